// Stand-in for ExoPlayer's VideoFrameReleaseHelper under an invented name (its timing fields are private in the served
// library). Used only by the unreachable display callback of com.applovin.exoplayer2.a.ConvertSaveHandler.
package video;

import android.view.Display;

import com.google.android.exoplayer2.C;

public final class FrameTimingHelper {

    /** Duration of one display frame in ns, or C.TIME_UNSET when unknown. */
    public long frameDurationNs = C.TIME_UNSET;
    /** How long before the vsync a frame is released, in ns, or C.TIME_UNSET when unknown. */
    public long releaseOffsetNs = C.TIME_UNSET;

    public static final class DisplayHelper {

        public interface Listener {
            void onDisplayChanged(Display display);
        }

        private DisplayHelper() {
        }
    }
}
