// Stand-in for AnalyticsListener of AppLovin's shaded ExoPlayer (com.applovin.exoplayer2.a.b), which is not served;
// its nested a_2 is AnalyticsListener.EventTime. Used only by the unreachable invoke() of ConvertSaveHandler, VideoDeleteConfirmCallback and WarningConfirmCallback. Like the real
// listener, every callback does nothing unless overridden.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.m.o;

public interface b_2 {

    final class a_2 {
        /** Elapsed realtime of the event, in ms. */
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void onEvent(a_2 eventTime) {
    }

    default void onPositionDiscontinuity(a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason) {
    }

    default void onVideoSizeChanged(a_2 eventTime, o videoSize) {
    }
}
