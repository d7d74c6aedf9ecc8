/*
 * Gathers several unrelated single-method callbacks into one object, so one instance can act as an
 * extractor factory, a codec scorer, a task continuation, a feature switch, or a number, string or
 * list validator. Only check and isValid read caseId. Each other method ignores it and either
 * forwards its arguments to a static helper or returns a constant. The validators return false for
 * an out-of-range value instead of throwing, so callers get a plain yes or no, but a value of the
 * wrong boxed type still fails at its cast.
 */
package com.applovin.exoplayer2.a;

import android.net.Uri;

import checks.NullChecks;

import codec.CodecInfo;
import codec.CodecUtil;

import com.applovin.exoplayer2.e.c0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g.e.g_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import expressions.Expression;

import features.FeatureCheck;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import schema.ActionsTemplate;
import schema.ChildrenTemplate;
import schema.ColumnsTemplate;
import schema.CountTemplate;
import schema.DelayTemplate;
import schema.DurationTemplate;
import schema.ElementsTemplate;
import schema.EntriesTemplate;
import schema.FieldHelper;
import schema.IdentifierTemplate;
import schema.InputTemplate;
import schema.IntervalTemplate;
import schema.ItemsTemplate;
import schema.OffsetTemplate;
import schema.OptionsTemplate;
import schema.RowsTemplate;
import schema.SpacingTemplate;
import schema.StateTemplate;
import schema.TextTemplate;
import schema.ValuesTemplate;
import schema.VariableTemplate;

import validation.ListCheck;
import validation.ValueCheck;

// Shared callback object; caseId selects which check is performed.
public final class r_2 implements p_2.b_2, l_2, g_2.a_2, CodecUtil.ScoreProvider, SuccessContinuation, FeatureCheck, ValueCheck, ListCheck {

    /**
     * Set once at construction and never changed, it picks the rule in check and isValid; any
     * value not named in a switch falls to that switch's default branch.
     */
    public final int caseId;

    public r_2(int caseId) {
        this.caseId = caseId;
    }

    /**
     * Hands this object itself to c0_2.a together with the uri and map, so the extractors come
     * from that helper rather than from this class.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return c0_2.a(this, uri, map);
    }

    /**
     * Returns false for every caseId, so whatever this switch gates stays off.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean check(Object obj) {
        // Numeric cases expect a Long and text cases a String; passing the other type throws
        // ClassCastException, and a null Long throws NullPointerException when it is unboxed.
        switch (this.caseId) {
            case 6:
                long longValue = ((Long) obj).longValue();
                Expression<Long> durationDefault = DurationTemplate.DEFAULT_VALUE;
                // Zero passes and only negatives fail: -1 gives false, while 0 and 500 give true.
                if (longValue < 0) {
                    return false;
                }
                return true;
            case 7:
                String str = (String) obj;
                com.applovin.exoplayer2.e.i.a0 spanReader = TextTemplate.Span.READER;
                // Null is checked before length() is read; a string of one space has length 1 and
                // passes, so only the empty string fails.
                NullChecks.checkNotNull(str, "it");
                if (str.length() < 1) {
                    return false;
                }
                return true;
            case 11:
                String str2 = (String) obj;
                com.applovin.exoplayer2.e.i.c0_2 identifierReader = IdentifierTemplate.READER;
                NullChecks.checkNotNull(str2, "it");
                if (str2.length() < 1) {
                    return false;
                }
                return true;
            case 13:
                long longValue2 = ((Long) obj).longValue();
                Expression<Long> delayDefault = DelayTemplate.DEFAULT_VALUE;
                if (longValue2 < 0) {
                    return false;
                }
                return true;
            case 14:
                long longValue3 = ((Long) obj).longValue();
                Expression<Long> spacingDefault = SpacingTemplate.DEFAULT_VALUE;
                if (longValue3 < 0) {
                    return false;
                }
                return true;
            case 15:
                String str3 = (String) obj;
                Expression<Boolean> inputFlag = InputTemplate.DEFAULT_FLAG;
                NullChecks.checkNotNull(str3, "it");
                if (str3.length() < 1) {
                    return false;
                }
                return true;
            case 19:
                String str4 = (String) obj;
                FieldHelper stateHelper = StateTemplate.HELPER;
                NullChecks.checkNotNull(str4, "it");
                if (str4.length() < 1) {
                    return false;
                }
                return true;
            case 26:
                long longValue4 = ((Long) obj).longValue();
                FieldHelper offsetHelper = OffsetTemplate.HELPER;
                if (longValue4 < 0) {
                    return false;
                }
                return true;
            case 27:
                long longValue5 = ((Long) obj).longValue();
                FieldHelper intervalHelper = IntervalTemplate.HELPER;
                if (longValue5 < 0) {
                    return false;
                }
                return true;
            case 28:
                long longValue6 = ((Long) obj).longValue();
                FieldHelper countHelper = CountTemplate.HELPER;
                // Unlike the other Long cases, zero is rejected here as well: 0 gives false and 1
                // gives true.
                if (longValue6 <= 0) {
                    return false;
                }
                return true;
            // Any caseId not listed above, for example 0 or 8, is treated as a non-empty-string
            // check.
            default:
                String str5 = (String) obj;
                Expression<Boolean> variableFlag = VariableTemplate.DEFAULT_FLAG;
                NullChecks.checkNotNull(str5, "it");
                if (str5.length() < 1) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Ignores caseId and returns whatever e_2.b builds.
        return com.applovin.exoplayer2.e.i.e_2.b();
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Passes all five ints unchanged to g_2.c and returns its answer.
        return g_2.c(first, second, third, fourth, fifth);
    }

    @Override
    public int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecUtil.CODEC_PATTERN;
        // The prefix match is case sensitive: a name such as OMX.google.aac.decoder scores 1,
        // while a differently cased name or one from another vendor scores 0, so only names with
        // that exact prefix get the higher score.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void invoke(Object obj, com.applovin.exoplayer2.l.m flags) {
        // Casts the listener to b_2 and forwards it with the flags to a_2.i0.
        a_2.i0((b_2) obj, flags);
    }

    @Override
    public boolean isValid(List list) {
        // Every branch applies the same rule of at least one element: an empty list gives false
        // and a one-element list gives true; a null list reaches checkNotNull first.
        switch (this.caseId) {
            case 9:
                FieldHelper itemsHelper = ItemsTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 10:
                FieldHelper childrenHelper = ChildrenTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 12:
                FieldHelper actionsHelper = ActionsTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 17:
                FieldHelper rowsHelper = RowsTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 18:
                FieldHelper columnsHelper = ColumnsTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 20:
                FieldHelper optionsHelper = OptionsTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 21:
                FieldHelper entriesHelper = EntriesTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            case 22:
                FieldHelper elementsHelper = ElementsTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
            // Any caseId not listed above lands here and gets the same non-empty rule, including
            // the numeric and string cases used by check.
            default:
                FieldHelper valuesHelper = ValuesTemplate.HELPER;
                NullChecks.checkNotNull(list, "it");
                if (list.size() < 1) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public Task then(Object obj) {
        // Ignores its input and returns a task already completed with a null result, so a chained
        // continuation proceeds at once.
        return Tasks.forResult(null);
    }
}
