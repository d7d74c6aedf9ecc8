/*
 * Holds the volume screen's views as final fields set once by the constructor, so callers reach
 * each view through a field rather than by lookup; getRoot hands out the top LinearLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * View binding of layout activity_audio_volume. Field order follows the VolumeActivity constructor
 * call.
 */
public final class ActivityAudioVolumeBinding {
    public final LinearLayout rootView;
    /**
     * Typed as RangeProgressBar, the same class whose getSelectedLeftValue and
     * getSelectedRightValue the cut screen reads.
     */
    public final RangeProgressBar volumeSeekbar;
    public final LinearLayout saveLayout;
    /**
     * Held as a LayoutSongPreviewBinding rather than a single view, so its child views are reached
     * through that object.
     */
    public final LayoutSongPreviewBinding songPreviewLayout;
    public final ImageView volumeDownImageView;
    public final ImageView volumeUpImageView;
    /**
     * Text view for the volume value; this binding only holds it and sets no text.
     */
    public final TextView volumeValueTextView;

    public ActivityAudioVolumeBinding(LinearLayout rootView,
            RangeProgressBar volumeSeekbar,
            LinearLayout saveLayout,
            LayoutSongPreviewBinding songPreviewLayout,
            ImageView volumeDownImageView,
            ImageView volumeUpImageView,
            TextView volumeValueTextView) {
        this.rootView = rootView;
        this.volumeSeekbar = volumeSeekbar;
        this.saveLayout = saveLayout;
        this.songPreviewLayout = songPreviewLayout;
        this.volumeDownImageView = volumeDownImageView;
        this.volumeUpImageView = volumeUpImageView;
        this.volumeValueTextView = volumeValueTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
