/*
 * Holds the views of the audio split screen as final references that the constructor sets once.
 * The constructor parameters are positional, so swapping two views of the same type would compile
 * without error.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * View binding of layout activity_audio_split. Field order follows the SplitActivity constructor
 * call.
 */
public final class ActivityAudioSplitBinding {
    public final LinearLayout rootView;
    public final TextView durationGapTextView;
    public final LinearLayout saveLayout;
    /**
     * Nested binding for the included song preview layout, reached through this field instead of
     * through rootView.
     */
    public final LayoutSongPreviewBinding songPreviewLayout;
    public final ImageView splitPointDownImageView;
    public final TextView splitPointDurationTextview;
    public final ImageView splitPointUpImageView;
    /**
     * ScreenClickDispatcher reads this bar's right value as the split cut point and removes the
     * activity's progress runnable from it before splitting.
     */
    public final RangeProgressBar splitProgressSeekbar;

    public ActivityAudioSplitBinding(LinearLayout rootView,
            TextView durationGapTextView,
            LinearLayout saveLayout,
            LayoutSongPreviewBinding songPreviewLayout,
            ImageView splitPointDownImageView,
            TextView splitPointDurationTextview,
            ImageView splitPointUpImageView,
            RangeProgressBar splitProgressSeekbar) {
        this.rootView = rootView;
        this.durationGapTextView = durationGapTextView;
        this.saveLayout = saveLayout;
        this.songPreviewLayout = songPreviewLayout;
        this.splitPointDownImageView = splitPointDownImageView;
        this.splitPointDurationTextview = splitPointDurationTextview;
        this.splitPointUpImageView = splitPointUpImageView;
        this.splitProgressSeekbar = splitProgressSeekbar;
    }

    /**
     * Returns the same LinearLayout that the constructor stored in rootView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
