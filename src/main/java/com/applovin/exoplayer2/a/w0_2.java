/*
 * Serves as several callbacks built from one pair of objects, whose roles depend on the method
 * called. The list method treats them as a po.c_2 and an int array for po.f, and the string method
 * treats them as an ae_2 and an o91 for ae_2.a. invoke picks by caseId among a_2.o, two
 * AnalyticsEvents hooks and kn.Z.
 */
package com.applovin.exoplayer2.a;

import analytics.AnalyticsEvents;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.ae_2;
import com.yandex.mobile.ads.impl.h71;
import com.yandex.mobile.ads.impl.kn;
import com.yandex.mobile.ads.impl.o91;
import com.yandex.mobile.ads.impl.po;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.we_2;
import com.yandex.mobile.ads.impl.wf1;
import com.yandex.mobile.ads.impl.x8_2;

import java.util.List;

import util.ListenerList;

public final class w0_2 implements p_2.a_2, ListenerList.Event, we_2, r80.a_2, po.g_2.a_2 {

    public final int caseId;

    public final Object first;

    public final Object second;

    /**
     * The argument order is first, caseId, second.
     */
    public w0_2(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public List a(int index, h71 group, int[] flags) {
        return po.f((po.c_2) this.first, (int[]) this.second, index, group, flags);
    }

    @Override
    public void a(String str) {
        ae_2.a((ae_2) this.first, (o91) this.second, str);
    }

    @Override
    public final void invoke(Object obj) {
        int caseId = this.caseId;
        Object second = this.second;
        Object first = this.first;
        switch (caseId) {
            case 0:
                a_2.o((b_2.a_2) first, (Exception) second, (b_2) obj);
                return;
            case 1:
                ((AnalyticsEvents) obj).onTrackEvent();
                return;
            case 2:
                ((AnalyticsEvents) obj).onSeekEvent();
                return;
            // Every caseId above 2, and any negative one, comes here, so first, second and the
            // listener must then be x8_2.a_2, wf1 and x8_2.
            default:
                kn.Z((x8_2.a_2) first, (wf1) second, (x8_2) obj);
                return;
        }
    }
}
