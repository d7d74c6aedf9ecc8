// Stand-in for ListenerSet of AppLovin's shaded ExoPlayer (com.applovin.exoplayer2.l.p), which is not served.
// Its nested a_2 is ListenerSet.Event; only unreachable parts of ConvertSaveHandler, VideoDeleteConfirmCallback and WarningConfirmCallback implement it.
package com.applovin.exoplayer2.l;

public final class p_2 {

    public interface a_2 {
        void invoke(Object listener);
    }

    private p_2() {
    }
}
