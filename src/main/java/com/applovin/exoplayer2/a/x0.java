/*
 * Stores a caseId, a target and an int for a delayed listener call: caseId 0 forwards them with
 * the listener to a_2.w, and any other caseId reports the target's play-when-ready flag to the
 * listener.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import player.PlaybackState;
import player.PlayerApi;
import player.PlayerController;

import util.ListenerList;

public final class x0 implements p_2.a_2, ListenerList.Event {

    public final int caseId;

    public final Object target;

    public final int value;

    /**
     * The int value comes first and caseId second.
     */
    public x0(int value, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                a_2.w((b_2.a_2) this.target, this.value, (b_2) obj);
                return;
            default:
                PlaybackState playbackState = (PlaybackState) this.target;
                PlayerApi.Listener listener = (PlayerApi.Listener) obj;
                int defaultState = PlayerController.DEFAULT_STATE;
                // value goes through unchanged as the second argument, and the flag beside it is
                // read when invoke runs, not at construction.
                listener.onPlayWhenReadyChanged(playbackState.playWhenReady, this.value);
                return;
        }
    }
}
