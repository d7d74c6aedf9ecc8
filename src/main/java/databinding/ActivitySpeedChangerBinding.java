/*
 * Holds the speed-changer screen's views as final fields set once by the constructor, with a
 * parallel set of down image, bar, up image and value text for speed and for pitch. getRoot
 * returns the top LinearLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * View binding of layout activity_speed_changer. speedSeekbar sets the playback speed and
 * pitchSeekbar the pitch.
 */
public final class ActivitySpeedChangerBinding {
    public final LinearLayout rootView;
    /**
     * The output duration text is separate from the value texts of the two bars.
     */
    public final TextView outputDurationTextView;
    /**
     * The pitch controls come in the order down image, bar, up image, value text, and the speed
     * controls below follow the same order.
     */
    public final ImageView pitchDownImageView;
    /**
     * Both bars are RangeProgressBar, the type whose left and right values the cut screen reads.
     */
    public final RangeProgressBar pitchSeekbar;
    public final ImageView pitchUpImageView;
    public final TextView pitchValueTextView;
    public final LinearLayout saveLayout;
    /**
     * The song-preview part is held as its own binding object.
     */
    public final LayoutSongPreviewBinding songPreviewLayout;
    public final ImageView speedDownImageView;
    public final RangeProgressBar speedSeekbar;
    public final ImageView speedUpImageView;
    public final TextView speedValueTextView;

    /**
     * After the root, the arguments follow the alphabetical order of the field names. Arguments of
     * the same type, such as pitchSeekbar and speedSeekbar, can be passed in each other's place
     * without a compile error, so callers must keep this order.
     */
    public ActivitySpeedChangerBinding(LinearLayout rootView,
            TextView outputDurationTextView,
            ImageView pitchDownImageView,
            RangeProgressBar pitchSeekbar,
            ImageView pitchUpImageView,
            TextView pitchValueTextView,
            LinearLayout saveLayout,
            LayoutSongPreviewBinding songPreviewLayout,
            ImageView speedDownImageView,
            RangeProgressBar speedSeekbar,
            ImageView speedUpImageView,
            TextView speedValueTextView) {
        this.rootView = rootView;
        this.outputDurationTextView = outputDurationTextView;
        this.pitchDownImageView = pitchDownImageView;
        this.pitchSeekbar = pitchSeekbar;
        this.pitchUpImageView = pitchUpImageView;
        this.pitchValueTextView = pitchValueTextView;
        this.saveLayout = saveLayout;
        this.songPreviewLayout = songPreviewLayout;
        this.speedDownImageView = speedDownImageView;
        this.speedSeekbar = speedSeekbar;
        this.speedUpImageView = speedUpImageView;
        this.speedValueTextView = speedValueTextView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
