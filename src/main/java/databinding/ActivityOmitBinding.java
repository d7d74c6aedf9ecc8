/*
 * Holds the omit screen's views as final fields set once by the constructor, including a waveform
 * seek bar, a RangeProgressBar, a RangeView and step images and texts for both omit points. There
 * is no rootView field; getRoot returns rootLayout, which is the seventh argument, not the first.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.masoudss.lib.WaveformSeekBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.widget.RangeView;

/**
 * View binding of layout activity_omit. Field order follows the OmitActivity constructor call.
 */
public final class ActivityOmitBinding {
    /**
     * The fields start with the album art rather than the root, unlike the cut binding.
     */
    public final ImageView audioAlbumArt;
    /**
     * Same four-image set as the cut binding: down and up for the end point and for the start
     * point.
     */
    public final ImageView omitEndDownImageView;
    public final ImageView omitEndUpImageView;
    public final ImageView omitStartDownImageView;
    public final ImageView omitStartUpImageView;
    public final ImageView playPauseImageView;
    public final LinearLayout rootLayout;
    public final LinearLayout saveLayout;
    /**
     * The current and total times are separate from the point and gap texts.
     */
    public final TextView currentTimeTextView;
    public final TextView omitEndPointTextview;
    public final TextView omitGapTextView;
    public final TextView omitStartPointTextview;
    public final TextView songNameTextView;
    public final TextView songSubTitleTextView;
    public final TextView totalTimeTextView;
    public final AppCompatImageView toolbarBackImageView;
    /**
     * The waveform seek bar, range bar and RangeView are separate fields, so each view is updated
     * on its own.
     */
    public final WaveformSeekBar waveSeekBar;
    /**
     * Same field name and type as in CutActivityBinding, where the selected left and right values
     * are read as milliseconds.
     */
    public final RangeProgressBar rangeProgressBar;
    public final RangeView waveRangeView;

    public ActivityOmitBinding(ImageView audioAlbumArt,
            ImageView omitEndDownImageView,
            ImageView omitEndUpImageView,
            ImageView omitStartDownImageView,
            ImageView omitStartUpImageView,
            ImageView playPauseImageView,
            LinearLayout rootLayout,
            LinearLayout saveLayout,
            TextView currentTimeTextView,
            TextView omitEndPointTextview,
            TextView omitGapTextView,
            TextView omitStartPointTextview,
            TextView songNameTextView,
            TextView songSubTitleTextView,
            TextView totalTimeTextView,
            AppCompatImageView toolbarBackImageView,
            WaveformSeekBar waveSeekBar,
            RangeProgressBar rangeProgressBar,
            RangeView waveRangeView) {
        this.audioAlbumArt = audioAlbumArt;
        this.omitEndDownImageView = omitEndDownImageView;
        this.omitEndUpImageView = omitEndUpImageView;
        this.omitStartDownImageView = omitStartDownImageView;
        this.omitStartUpImageView = omitStartUpImageView;
        this.playPauseImageView = playPauseImageView;
        this.rootLayout = rootLayout;
        this.saveLayout = saveLayout;
        this.currentTimeTextView = currentTimeTextView;
        this.omitEndPointTextview = omitEndPointTextview;
        this.omitGapTextView = omitGapTextView;
        this.omitStartPointTextview = omitStartPointTextview;
        this.songNameTextView = songNameTextView;
        this.songSubTitleTextView = songSubTitleTextView;
        this.totalTimeTextView = totalTimeTextView;
        this.toolbarBackImageView = toolbarBackImageView;
        this.waveSeekBar = waveSeekBar;
        this.rangeProgressBar = rangeProgressBar;
        this.waveRangeView = waveRangeView;
    }

    /**
     * Returns rootLayout, which plays the root role in this binding.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
