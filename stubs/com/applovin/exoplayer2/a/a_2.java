// Stand-in for AnalyticsCollector of AppLovin's shaded ExoPlayer (com.applovin.exoplayer2.a.a), which is not served:
// its static event lambdas, each handing one event to an AnalyticsListener (b_2). Called only by the unreachable invoke() of
// ConvertSaveHandler, VideoDeleteConfirmCallback and WarningConfirmCallback.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.m.o;

public final class a_2 {

    private a_2() {
    }

    public static void q(b_2.a_2 eventTime, b_2 listener) {
        listener.onEvent(eventTime);
    }

    public static void f0(b_2.a_2 eventTime, int reason, an.e_2 oldPosition, an.e_2 newPosition, b_2 listener) {
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    public static void v(b_2.a_2 eventTime, o videoSize, b_2 listener) {
        listener.onVideoSizeChanged(eventTime, videoSize);
    }
}
