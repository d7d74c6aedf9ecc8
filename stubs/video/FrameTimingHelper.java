// Stand-in for ExoPlayer's VideoFrameReleaseHelper under an invented name (its timing fields are private in the served
// library). Used only by the junk display callback of com.applovin.exoplayer2.a.ConvertSaveHandler.
package video;

import android.view.Display;

public final class FrameTimingHelper {

    /** Duration of one display frame in ns, or C.TIME_UNSET when unknown. */
    public long frameDurationNs = -9223372036854775807L;
    /** How long before the vsync a frame is released, in ns, or C.TIME_UNSET when unknown. */
    public long releaseOffsetNs = -9223372036854775807L;

    public static final class DisplayHelper {

        public interface Listener {
            void onDisplayChanged(Display display);
        }

        private DisplayHelper() {
        }
    }
}
