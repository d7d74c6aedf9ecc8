/*
 * Holds the bitrate screen's views as final fields set once by the constructor; getRoot returns
 * the top LinearLayout.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * View binding of layout activity_audio_bitrate. Field order follows the BitrateActivity
 * constructor call.
 */
public final class ActivityBitrateBinding {
    public final LinearLayout rootView;
    /**
     * The new and original bitrate texts are two separate fields and are set independently.
     */
    public final TextView newBitrateTextView;
    public final TextView originalBitrateTextView;
    /**
     * RangeProgressBar again, the same type as on the volume and cut screens.
     */
    public final RangeProgressBar bitrateRangeSeekbar;
    public final LinearLayout saveLayout;
    /**
     * The song-preview part is held as its own binding object, as in the volume and speed
     * bindings.
     */
    public final LayoutSongPreviewBinding songPreviewLayout;

    public ActivityBitrateBinding(LinearLayout rootView,
            TextView newBitrateTextView,
            TextView originalBitrateTextView,
            RangeProgressBar bitrateRangeSeekbar,
            LinearLayout saveLayout,
            LayoutSongPreviewBinding songPreviewLayout) {
        this.rootView = rootView;
        this.newBitrateTextView = newBitrateTextView;
        this.originalBitrateTextView = originalBitrateTextView;
        this.bitrateRangeSeekbar = bitrateRangeSeekbar;
        this.saveLayout = saveLayout;
        this.songPreviewLayout = songPreviewLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
