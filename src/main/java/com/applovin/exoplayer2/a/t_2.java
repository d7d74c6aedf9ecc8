/*
 * Stores a caseId and three objects so a listener notification can run later: caseId 0 casts them
 * to b_2.a_2, v_2 and h_2 and passes them with the listener to a_2.l, and any other caseId only
 * calls onAudioEvent.
 */
package com.applovin.exoplayer2.a;

import analytics.AnalyticsEvents;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;

import util.ListenerList;

public final class t_2 implements p_2.a_2, ListenerList.Event {

    public final int caseId;

    public final Object first;

    public final Object second;
    public final Object third;

    public t_2(int caseId, Object first, Object second, Object third) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                a_2.l((b_2.a_2) this.first, (v_2) this.second, (com.applovin.exoplayer2.c.h_2) this.third, (b_2) obj);
                return;
            default:
                ((AnalyticsEvents) obj).onAudioEvent();
                return;
        }
    }
}
