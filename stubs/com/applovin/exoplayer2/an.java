// Stand-in for Player of AppLovin's shaded ExoPlayer (com.applovin.exoplayer2.an), which is not served; only its
// nested e_2 (= Player.PositionInfo) is used, by the unreachable parts of com.applovin.exoplayer2.a.VideoDeleteConfirmCallback.
package com.applovin.exoplayer2;

public interface an {

    final class e_2 {
        public final int mediaItemIndex;
        public final long positionMs;

        public e_2(int mediaItemIndex, long positionMs) {
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }
}
