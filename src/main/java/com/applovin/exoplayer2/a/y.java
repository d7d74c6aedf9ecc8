/*
 * Acts as two kinds of listener event over the same two objects: the two-argument invoke always
 * forwards them with the listener and flags to a_2.M, while the one-argument invoke branches on
 * caseId.
 */
package com.applovin.exoplayer2.a;

import analytics.AnalyticsEvents;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p_2;

import util.ListenerList;

public final class y implements p_2.b_2, p_2.a_2, ListenerList.Event {

    public final int caseId;

    public final Object first;

    public final Object second;

    public y(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj, m flags) {
        a_2.M((com.applovin.exoplayer2.a.a_2) this.first, (an) this.second, (b_2) obj, flags);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            // Only caseId 1 reaches a_2.x; 0 and every other value fall to onRendererEvent.
            case 1:
                a_2.x((b_2.a_2) this.first, (Exception) this.second, (b_2) obj);
                return;
            default:
                ((AnalyticsEvents) obj).onRendererEvent();
                return;
        }
    }
}
