package app.support;

import af.y7_2;

import android.os.Trace;
import android.util.Log;
import android.view.ViewGroup;

import app.support.p_2;

import com.google.android.gms.internal.ads.a12;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.ei0;
import com.google.android.gms.internal.ads.ei1;
import com.google.android.gms.internal.ads.g22;
import com.google.android.gms.internal.ads.i02;
import com.google.android.gms.internal.ads.j42;
import com.google.android.gms.internal.ads.jl0;
import com.google.android.gms.internal.ads.l12;
import com.google.android.gms.internal.ads.l22;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.o12;
import com.google.android.gms.internal.ads.o22;
import com.google.android.gms.internal.ads.p22;
import com.google.android.gms.internal.ads.r72;
import com.google.android.gms.internal.ads.r82;
import com.google.android.gms.internal.measurement.ha_2;
import com.google.android.gms.internal.measurement.j9_2;

import g6.h0_2;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jg.c0_2;

import o8.k1_2;
import o8.n1_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless like the other helper class; each instance below can serve any of the implemented
 * interfaces.
 */
public final class CommonHelpers implements p_2, dk0, k6.p_2, i02, k1_2 {
    public static final CommonHelpers primary = new CommonHelpers();
    public static final CommonHelpers secondary = new CommonHelpers();
    public static final ei1 ei0Helper = new ei1(0);
    public static final CommonHelpers tertiary = new CommonHelpers();
    /**
     * Marker objects compared by identity; the label only shows in toString.
     */
    public static final kotlinx.coroutines.internal.p_2 removedTaskSentinel =
            new kotlinx.coroutines.internal.p_2("REMOVED_TASK");
    public static final kotlinx.coroutines.internal.p_2 closedEmptySentinel =
            new kotlinx.coroutines.internal.p_2("CLOSED_EMPTY");
    public static final CommonHelpers quaternary = new CommonHelpers();
    public static final CommonHelpers quinary = new CommonHelpers();

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public static final void copyLayoutParams(ViewGroup.LayoutParams dest, ViewGroup.LayoutParams src) {
        // A null source leaves dest untouched.
        if (src == null) return;

        dest.width = src.width;
        dest.height = src.height;

        // Margins are copied only when both sides carry them. Start and end are set only for
        // relative source margins, because setting them marks dest as relative too.
        if (dest instanceof ViewGroup.MarginLayoutParams && src instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dest;
            layoutParams.leftMargin = ((ViewGroup.MarginLayoutParams) src).leftMargin;
            layoutParams.topMargin = ((ViewGroup.MarginLayoutParams) src).topMargin;
            layoutParams.rightMargin = ((ViewGroup.MarginLayoutParams) src).rightMargin;
            layoutParams.bottomMargin = ((ViewGroup.MarginLayoutParams) src).bottomMargin;
            if (((ViewGroup.MarginLayoutParams) src).isMarginRelative()) {
                layoutParams.setMarginStart(((ViewGroup.MarginLayoutParams) src).getMarginStart());
                layoutParams.setMarginEnd(((ViewGroup.MarginLayoutParams) src).getMarginEnd());
            }
        }

        // These fields are copied only when both params are oe.d.
        if (dest instanceof oe.d && src instanceof oe.d) {
            ((oe.d) dest).h = ((oe.d) src).h;
            ((oe.d) dest).g = ((oe.d) src).g;
        }
    }

    public static void beginTrace(String name) {
        // Trace needs API 18. endTrace uses the same check, so begin and end calls stay paired.
        if (h0_2.a >= 18) Trace.beginSection(name);
    }

    public static final kd.g_2 buildLogEvent(
            kd.k_2 scope, y7_2 action
    ) {
        lh.k_2.f(scope, "scope");
        lh.k_2.f(action, "action");
        String logId = scope.getLogId();
        String dataTag = scope.getDataTag().a;
        lh.k_2.e(dataTag, "id");
        return new kd.g_2(logId, dataTag, action.a_6);
    }

    public static void endTrace() {
        if (h0_2.a >= 18) Trace.endSection();
    }

    public boolean d(int level) {
        // Levels below 4 (VERBOSE 2, DEBUG 3) follow the tag's loggable setting; INFO and above
        // always log.
        if (4 > level) {
            return Log.isLoggable("FirebaseCrashlytics", level);
        }
        return true;
    }

    @Override
    public lt f(o12 serialized) {
        try {
            l12 keySerialization = (l12) serialized;
            a12 serialization = p22.a;
            String type = "type.googleapis.com/google.crypto.tink.HmacKey";
            // This check sits outside the inner try, so a wrong type URL escapes as
            // IllegalArgumentException rather than GeneralSecurityException.
            if (!keySerialization.a.equals(type)) {
                throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
            }

            try {
                j42 keyProto = j42.B(keySerialization.c, r72.c);
                if (keyProto.w() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                } else {
                    l22 parametersBuilder = new l22();
                    parametersBuilder.a = keyProto.D().i();
                    parametersBuilder.b = keyProto.C().w();
                    parametersBuilder.c = p22.b(keyProto.C().C());
                    parametersBuilder.d = p22.a(keySerialization.e);
                    o22 parameters = parametersBuilder.a();
                    g22 keyBuilder = new g22();
                    keyBuilder.a = parameters;
                    keyBuilder.b = y2.q_2.f(keyProto.D().e());
                    keyBuilder.c = keySerialization.f;
                    return keyBuilder.a();
                }
            } catch (r82 | IllegalArgumentException parseError) {
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public void g(String str) {
        if (d(3)) Log.d("FirebaseCrashlytics", str, null);
    }

    /**
     * Returns a new list on every call.
     */
    @Override
    public Object i() { return new ArrayList<>(); }

    @Override
    public void onUserEarnedReward(a7.b_2 reward) {}

    public void q(String str) {
        if (d(2)) Log.v("FirebaseCrashlytics", str, null);
    }

    public void r(String str, Exception exc) {
        if (d(5)) Log.w("FirebaseCrashlytics", str, exc);
    }

    @Override
    public Object zza_2() {
        List ignored = n1_2.a;
        return (int) ha_2.d.zza().y();
    }

    public static final lh.b_2 wrapArray(Object[] array) {
        lh.k_2.f(array, "array");
        return new lh.b_2<>(array);
    }

    /**
     * c_2 is ignored and b_2 runs the action. Any other subtype throws j9_2.
     */
    public static final void runIfNotPending(c0_2 view, kh.l_2 action) {
        lh.k_2.f(action, "action");
        if (view instanceof c0_2.c_2) return;
        if (view instanceof c0_2.b_2) { action.invoke((c0_2.b_2) view); return; }
        throw new j9_2();
    }

    /**
     * The opposite split: c_2 passes its b field to the action, and b_2 is ignored.
     */
    public static final void runIfSuccess(c0_2 view, kh.l_2 action) {
        lh.k_2.f(view, "<this>");
        if (view instanceof c0_2.c_2) { action.invoke(((c0_2.c_2) view).b); return; }
        if (view instanceof c0_2.b_2) return;
        throw new j9_2();
    }

    public static final boolean isPending(c0_2 view) {
        lh.k_2.f(view, "<this>");
        return view instanceof c0_2.c_2;
    }

    public static a6.f_2 mergeTagged(a6.f_2 receiver, String[] strArr, Map map) {
        String str;

        if (receiver == null) {
            if (strArr == null) return null;
            // A single tag returns the map's entry itself, not a merged copy. An empty array falls
            // through and returns null.
            if (strArr.length == 1) return (a6.f_2) map.get(strArr[0]);
            else if (strArr.length > 1) {
                a6.f_2 merged = new a6.f_2();
                int length = strArr.length;
                for (int index = 0; index < length; index++) {
                    str = strArr[index];
                    a6.f_2 entry = (a6.f_2) map.get(str);
                    merged.a(entry);
                }
                return merged;
            }
            return receiver;
        }

        // With a receiver present, entries are merged into it in place and the same object is
        // returned.
        if (strArr != null && strArr.length == 1) {
            receiver.a((a6.f_2) map.get(strArr[0]));
            return receiver;
        }
        if (strArr != null && strArr.length > 1) {
            int length = strArr.length;
            for (int index = 0; index < length; index++) {
                str = strArr[index];
                a6.f_2 entry = (a6.f_2) map.get(str);
                receiver.a(entry);
            }
        }
        return receiver;
    }

    @Override
    public void a(Object obj) {
        jl0 jl0 = (jl0) obj;
        // Runs at most once per object. The flag is set only after the call, so if b.b throws, the
        // next call tries again.
        if (jl0.c) return;

        jl0.b.b(jl0.a);
        jl0.c = true;
    }

    public static String copyArrayToString(JSONArray jSONArray) {
        String valueOf = ei0.d(jSONArray, 1).toString();
        lh.k_2.e(valueOf, "copy.toString()");
        return valueOf;
    }

    public static String copyObjectToString(JSONObject jSONObject) {
        lh.k_2.f(jSONObject, "<this>");
        String valueOf = ei0.e(jSONObject, 1).toString();
        lh.k_2.e(valueOf, "copy.toString()");
        return valueOf;
    }

    /**
     * The byte is signed, and -65 is 0xBF. Continuation bytes 0x80..0xBF give false; 'A' (65) and
     * 0xC3 (-61) give true.
     */
    public static boolean isValidUtf8Start(byte current) {
        return current > -65;
    }
}
