package app.support;

import af.g0_2;
import af.v1_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import app.support.p_2;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.internal.ads.a12;
import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.ak1;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.b12;
import com.google.android.gms.internal.ads.c82;
import com.google.android.gms.internal.ads.dj0;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.ei1;
import com.google.android.gms.internal.ads.j52;
import com.google.android.gms.internal.ads.l42;
import com.google.android.gms.internal.ads.lx;
import com.google.android.gms.internal.ads.ly;
import com.google.android.gms.internal.ads.m12;
import com.google.android.gms.internal.ads.m22;
import com.google.android.gms.internal.ads.mj1;
import com.google.android.gms.internal.ads.my1;
import com.google.android.gms.internal.ads.n22;
import com.google.android.gms.internal.ads.n42;
import com.google.android.gms.internal.ads.nj1;
import com.google.android.gms.internal.ads.o22;
import com.google.android.gms.internal.ads.p22;
import com.google.android.gms.internal.ads.pj_2;
import com.google.android.gms.internal.ads.qy1;
import com.google.android.gms.internal.ads.r42;
import com.google.android.gms.internal.ads.r72;
import com.google.android.gms.internal.ads.r82;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.s2_2;
import com.google.android.gms.internal.ads.s42;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.tf_2;
import com.google.android.gms.internal.ads.tj1;
import com.google.android.gms.internal.ads.v3_2;
import com.google.android.gms.internal.ads.w50;
import com.google.android.gms.internal.ads.wj_2;
import com.google.android.gms.internal.ads.y02;
import com.google.android.gms.internal.measurement.ha_2;
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;

import g6.h0_2;

import java.security.GeneralSecurityException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlinx.coroutines.s1;

import o8.k1_2;
import o8.n1_2;
import o8.y2_2;

import org.json.JSONObject;

/**
 * Each static instance below is a stateless object; it holds no fields, so any of them can serve
 * any of the implemented interfaces.
 */
public final class MiscHelpers implements p_2, lx, com.google.android.gms.internal.ads.u_2,
        dk0, rs, y02, b12, RateBarDialog.b_2, k1_2 {
    public static final MiscHelpers primary = new MiscHelpers();
    public static final s80 sentinelSink = new s80(0);
    public static final MiscHelpers secondary = new MiscHelpers();
    public static final ei1 ei1Helper = new ei1(2);
    public static final MiscHelpers tertiary = new MiscHelpers();
    public static final MiscHelpers quaternary = new MiscHelpers();
    public static final MiscHelpers quinary = new MiscHelpers();
    public static final MiscHelpers senary = new MiscHelpers();

    public static final void applyBlurWhenLaidOut(
            Bitmap bitmap, final View target,
            tc.b_2 component, xe.d resolver,
            List list, kh.l_2 callback
    ) {
        lh.k_2.f(target, "target");
        lh.k_2.f(component, "component");
        lh.k_2.f(resolver, "resolver");
        // With no filter list the original bitmap is passed on unchanged, without scaling.
        if (list == null) { callback.invoke(bitmap); return; }

        // Sizes are read only once the view is laid out; otherwise the same arguments are handed
        // to a layout listener and the work runs after layout.
        if (androidx.activity.p_2.l(target) && !target.isLayoutRequested()) {
            // Uses the larger ratio so the scaled bitmap covers the view on both axes: a 100x100
            // bitmap on a 200x100 view scales by 2 to 200x200.
            final float height = Math.max(
                    (target.getHeight() / (float) bitmap.getHeight()),
                    (target.getWidth() / (float) bitmap.getWidth())
            );
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (int) (bitmap.getWidth() * height),
                    (int) (height * bitmap.getHeight()),
                    false
            );
            // Only v1_2.a_2 entries add a blur; other filter types are skipped. Each blur takes
            // the previous result as input.
            for (v1_2 filter : (List<v1_2>) list) {
                if (filter instanceof v1_2.a_2) scaledBitmap = applyBlur(scaledBitmap, ((v1_2.a_2) filter).b, component, resolver);
            }
            lh.k_2.e(scaledBitmap, "bitmap");
            callback.invoke(scaledBitmap);
        } else {
            target.addOnLayoutChangeListener(new qd.u_2(
                    bitmap, target, component, resolver, list, callback
            ));
        }
    }

    /**
     * Integer.toHexString sign-extends the byte, so (byte) -1 gives "0xffffffff", not "0xff".
     */
    public static String toHexByte(byte value) {
        return "0x" + Integer.toHexString(value);
    }

    public static String toHexLong(long value) {
        return "0x" + Long.toHexString(value);
    }

    public static void require(boolean value) {
        if (!value) throw new IllegalArgumentException();
    }

    public static final ah.g_2.a_2 failureOf(Throwable th) {
        lh.k_2.f(th, "exception");
        return new ah.g_2.a_2(th);
    }

    public static final Bitmap applyBlur(
            Bitmap bitmap, g0_2 blur,
            tc.b_2 component, xe.d resolver
    ) {
        lh.k_2.f(blur, "blur");
        lh.k_2.f(component, "component");
        lh.k_2.f(resolver, "resolver");
        // Stays 25 when the bitmap is shrunk below; replaced by the converted value only when that
        // value is 25 or less.
        int radius = 25;
        long rawValue = ((Number) blur.a.a(resolver)).longValue();
        // clamp the long value into the int range
        long high = rawValue >> 31;
        int blurValue;
        // The shift leaves 0 or -1 only when the value fits in 31 bits plus sign; 3000000000 >> 31
        // is 1, so it becomes Integer.MAX_VALUE.
        if (high != 0L && high != -1L) {
            blurValue = rawValue > 0L ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        } else {
            blurValue = (int) rawValue;
        }
        // Zero blur returns the same bitmap instance, untouched.
        if (blurValue == 0) return bitmap;

        int radiusPx = me.d.a(blurValue);
        float scaleFactor;
        // the blur radius is capped at 25; larger radii shrink the bitmap instead
        if (radiusPx > 25) { scaleFactor = radiusPx * 1.0f / 25; }
        else { scaleFactor = 1.0f; radius = radiusPx; }

        // A converted value of 50 gives a factor of 2: a 400x300 bitmap is blurred at 200x150 with
        // radius 25.
        if (!(scaleFactor == 1.0f)) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    (int) (bitmap.getWidth() / scaleFactor), (int) (bitmap.getHeight() / scaleFactor), false);
        }
        RenderScript renderScript = (RenderScript) ((tc.a_2.a_3) component).i0.get();
        lh.k_2.e(renderScript, "component.renderScript");

        Allocation from = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, from.getType());
        // ScriptIntrinsicBlur accepts radii only up to 25, which is why larger values shrink the
        // bitmap instead. U8_4 matches four 8-bit channels per pixel.
        ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        create.setRadius(radius);
        create.setInput(from);
        create.forEach(output);
        // Writes the result back into the pixels. When no scaling happened this is the caller's
        // bitmap, which is changed in place.
        output.copyTo(bitmap);

        lh.k_2.e(bitmap, "bitmap");
        return bitmap;
    }

    /**
     * Returns one scope per lifecycle, cached in lifecycle.a. Racing callers all receive the
     * instance that won the compare-and-set.
     */
    public static final androidx.lifecycle.LifecycleCoroutineScopeImpl lifecycleScopeOf(
            androidx.lifecycle.s_2 receiver
    ) {
        lh.k_2.f(receiver, "<this>");
        androidx.lifecycle.j_2 lifecycle = receiver.getLifecycle();
        lh.k_2.f(lifecycle, "<this>");
        androidx.lifecycle.LifecycleCoroutineScopeImpl existing;
        boolean added;
        do {
            existing = (androidx.lifecycle.LifecycleCoroutineScopeImpl) lifecycle.a.get();
            if (existing != null) return existing;

            LifecycleCoroutineScopeImpl impl = new androidx.lifecycle.LifecycleCoroutineScopeImpl(
                    lifecycle, new s1(null).E(kotlinx.coroutines.internal.k_2.a.W()));

            // Retries the compare-and-set only while the slot is still empty. If another thread
            // filled it, the outer loop rereads and returns that instance.
            do {
                added = lifecycle.a.compareAndSet(null, impl);
                if (added) break;
            } while (!((lifecycle.a.get()) != null));

            // Only the winning instance reaches the launch call, so it runs at most once per
            // lifecycle.
            if (added) {
                com.google.android.gms.common.api.internal.a_2.i(impl, kotlinx.coroutines.internal.k_2.a.W(),
                        new androidx.lifecycle.o(impl, null), 2);
                return impl;
            }
        } while (true);
    }

    /**
     * Rounds down to a step that grows with size: 99 -> 80, 150 -> 100, 1999 -> 1800, 12345 ->
     * 12000. Negatives give 0, and anything from 50000 up gives 50000.
     */
    public static final long roundToStep(long value) {
        if (value < 0L) return 0L;
        if (value < 100L) { return 20L * (value / 20); }
        else if (value < 1000L) { return 100L * (value / 100); }
        else if (value < 2000L) { return 200L * (value / 200); }
        else if (value < 5000L) { return 500L * (value / 500); }
        else if (value < 10000L) { return 1000L * (value / 1000); }
        else if (value < 20000L) { return 2000L * (value / 2000); }
        else if (value < 50000L) { return 5000L * (value / 5000); }
        else {
            return 50000L; }
    }

    public static final void throwIfFailure(Object obj) {
        // The stored throwable is rethrown as is, checked or not, without wrapping. Any other
        // object is a no-op.
        try { if (obj instanceof ah.g_2.a_2) throw ((ah.g_2.a_2) obj).c;
        } catch (Throwable th) { throw rethrowUnchecked(th); }
    }

    public static final ah.f_2 pairOf(String str, String second) {
        return new ah.f_2<>(str, second);
    }

    /**
     * Alpha becomes a 0..1 fraction with three decimals: alpha 128 gives 128/255 ≈ 0.502.
     */
    public static String toRgbaString(int color) {
        return h0_2.j(
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0);
    }

    /**
     * kind is offset by 2 before the switch. For example, kind 7 hits case 5 and reads al.b. Kinds
     * with no case, or a false flag, fall back to ak1.
     */
    public static mj1 createBackend(Context context, int kind) {
        boolean enabled;
        enabled = tj1.a();
        if (enabled) {
            boolean booleanValue = false;
            switch(kind - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    booleanValue = (Boolean) al.c.d();
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    booleanValue = (Boolean) al.d.d();
                    break;
                case 5:
                    booleanValue = (Boolean) al.b.d();
                    break;
                case 20:
                case 21:
                    booleanValue = (Boolean) al.e.d();
                    break;
                default:
                    break;
            }
            if (booleanValue) return new nj1(context, kind);
        }
        return new ak1();
    }

    public static void requireNonNullProvided(Object instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static mj1 configureBackend(Context context, int kind, int code, zzl zzl) {
        String str;
        boolean matches;
        mj1 createBackend = createBackend(context, kind);
        // Only nj1 backends are configured; an ak1 is returned as created.
        if (!(createBackend instanceof nj1)) {
            return createBackend;
        }

        createBackend.b0();
        createBackend.b(code);

        str = zzl.r;
        matches = TextUtils.isEmpty(str);
        if (!matches) {
            pj_2 pattern = wj_2.z7;
            String regex = (String) q6.r_2.d.c.a(pattern);
            // Pattern.matches requires the whole string to match, not just a substring. Empty or
            // null values are never passed on.
            matches = Pattern.matches(regex, str);
            if (matches) {
                createBackend.a(zzl.r);
            }
        }
        return createBackend;
    }

    /**
     * Pairs the arrays by index, only up to the shorter length. The first match wins, and a null
     * key matches a null entry. Returns null when nothing matches.
     */
    public static String findMatchingValue(
            String str,
            String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int index = 0; index < min; index++) {
            String str3 = strArr[index];
            if ((str == null && str3 == null) || (str != null && str.equals(str3))) {
                return strArr2[index];
            }
        }
        return null;
    }

    public static String readGoogleAppId(Context context, String str) {
        p7.i_2.h(context);
        Resources resources = context.getResources();
        // A null or empty package name falls back to the one y2_2.a derives from the context.
        if (TextUtils.isEmpty(str)) {
            str = y2_2.a(context);
        }
        int identifier = resources.getIdentifier(
                "google_app_id", "string", str);
        // getIdentifier returns 0 when no such resource exists; both that case and a lookup
        // failure yield null.
        if (identifier != 0) {
            try { return resources.getString(identifier); }
            catch (Resources.NotFoundException unused) {}
        }
        return null;
    }

    @Override
    public void a(Object obj) { ((dj0) obj).zza(); }

    @Override
    public Object b(JSONObject jSONObject) { return new ly(jSONObject); }

    @Override
    public void c(String str, Throwable th) {}

    @Override
    public com.google.android.gms.internal.ads.p_2[] d(Uri uri, Map map) {
        int ignored = com.google.android.gms.internal.ads.t_2.a;
        int alsoIgnored = w50.y;
        return new com.google.android.gms.internal.ads.p_2[]{
                new v3_2(), new s2_2()
        };
    }

    @Override
    public m12 e(tf_2 parameters) {
        try {
            o22 hmacParameters = (o22) parameters;
            a12 serialization = p22.a;
            r42 templateBuilder = s42.w();
            templateBuilder.k("type.googleapis.com/google.crypto.tink.HmacKey");

            c82 formatBuilder = l42.y();

            c82 paramsBuilder = n42.x();
            paramsBuilder.g();
            n42.B((n42) paramsBuilder.d, hmacParameters.h);

            int hashType;

            m22 hash = hmacParameters.j;
            // Maps the hash type to its numeric code; any other hash fails with
            // GeneralSecurityException.
            if (!m22.b.equals(hash)) {
                if (!m22.c.equals(hash)) {
                    if (!m22.d.equals(hash)) {
                        if (!m22.e.equals(hash)) {
                            if (!m22.f.equals(hash)) {
                                String valueOf = String.valueOf(hash);
                                throw new GeneralSecurityException("Unable to serialize HashType ".concat(valueOf));
                            }
                            hashType = 6;
                        } else {
                            hashType = 4;
                        }
                    } else {
                        hashType = 5;
                    }
                } else hashType = 7;
            } else hashType = 3;

            paramsBuilder.g();
            n42.D((n42) paramsBuilder.d, hashType);

            n42 hmacParams = (n42) paramsBuilder.e();
            formatBuilder.g();
            l42.E((l42) formatBuilder.d, hmacParams);
            formatBuilder.g();
            l42.F((l42) formatBuilder.d, hmacParameters.g);

            templateBuilder.l(((l42) formatBuilder.e()).a());

            j52 outputPrefix;
            n22 variant = hmacParameters.i;
            // Maps the variant to an output prefix type; an unmapped variant fails the same way.
            if (n22.b.equals(variant)) {
                outputPrefix = j52.TINK;
            } else {
                if (n22.c.equals(variant)) {
                    outputPrefix = j52.CRUNCHY;
                } else {
                    if (n22.e.equals(variant)) {
                        outputPrefix = j52.RAW;
                    } else {
                        if (n22.d.equals(variant)) {
                            outputPrefix = j52.LEGACY;
                        } else {
                            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                        }
                    }
                }
            }

            templateBuilder.i(outputPrefix);

            return new m12((s42) templateBuilder.e());
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public boolean f(int first, int second) { return first == second; }

    @Override
    public void g(Throwable th, String str, float value) {}

    @Override
    public tf_2 h(m12 serialized) {
        try {
            a12 serialization = qy1.a;
            s42 keyTemplate = serialized.b;
            String typeUrl = keyTemplate.D();
            // Rejects any template whose type URL is not the AES-GCM key type before parsing the
            // value.
            boolean equals = typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey");
            if (!equals) {
                typeUrl = keyTemplate.D();
                throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters: ".concat(String.valueOf(typeUrl)));
            }

            a42 keyFormat;
            try {
                keyFormat = a42.A(keyTemplate.C(), r72.c);
            } catch (r82 parseError) {
                throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", parseError);
            }

            my1 builder = new my1();
            builder.a(keyFormat.w());
            // These two values are fixed; only the value from keyFormat.w() and the output prefix
            // come from the template.
            builder.b = 12;
            builder.c = 16;
            builder.d = qy1.a(keyTemplate.B());
            return builder.b();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns a new set on every call; iteration keeps insertion order.
     */
    @Override
    public Object i() { return new LinkedHashSet<>(); }

    @Override
    public Object zza_2() {
        List ignored = n1_2.a;
        return ha_2.d.zza().h();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Never returns normally. The return type exists only so call sites can write "throw
        // rethrowUnchecked(th)" and end the branch.
        throw (T) th;
    }
}
