/*
 * Stores a caseId, a target and an int for a delayed listener call: caseId 0 passes the target and
 * value with the listener to a_2.X, and other caseIds only call onVideoEvent.
 */
package com.applovin.exoplayer2.a;

import analytics.AnalyticsEvents;

import com.applovin.exoplayer2.l.p_2;

import util.ListenerList;

public final class u0_2 implements p_2.a_2, ListenerList.Event {

    public final int caseId;

    public final Object target;

    public final int value;

    /**
     * The int value comes first and caseId second.
     */
    public u0_2(int value, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                a_2.X((b_2.a_2) this.target, this.value, (b_2) obj);
                return;
            default:
                ((AnalyticsEvents) obj).onVideoEvent();
                return;
        }
    }
}
