/*
 * Stores a caseId, a target and a boolean so a listener notification can run later: caseId 0
 * passes the target, the flag and the listener to a_2.i, and any other caseId only calls
 * onLoadEvent on the listener.
 */
package com.applovin.exoplayer2.a;

import analytics.AnalyticsEvents;

import com.applovin.exoplayer2.l.p_2;

import util.ListenerList;

public final class s0_2 implements p_2.a_2, ListenerList.Event {

    public final int caseId;

    public final Object target;

    public final boolean flag;

    public s0_2(int caseId, Object target, boolean flag) {
        this.caseId = caseId;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                a_2.i((b_2.a_2) this.target, this.flag, (b_2) obj);
                return;
            default:
                ((AnalyticsEvents) obj).onLoadEvent();
                return;
        }
    }
}
