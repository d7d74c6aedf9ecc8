/*
 * Holds the mute screen's views as final fields set once by the constructor: a waveform seek bar,
 * a RangeProgressBar, a RangeView, and step images and texts for both mute points. There is no
 * rootView field; getRoot returns rootLayout, which is the seventh argument.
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
 * View binding of layout activity_audio_mute. Field order follows the MuteActivity constructor
 * call.
 */
public final class MuteBinding {
    /**
     * Same set of view types as ActivityOmitBinding under different names, with titleTextView and
     * subTitleTextView in place of the song-name texts.
     */
    public final ImageView audioAlbumArt;
    public final ImageView muteEndDownImageView;
    public final ImageView muteEndUpImageView;
    public final ImageView muteStartDownImageView;
    public final ImageView muteStartUpImageView;
    public final ImageView playPauseImageView;
    public final LinearLayout rootLayout;
    public final LinearLayout saveLayout;
    public final TextView currentTimeTextView;
    /**
     * The gap text comes before the point texts here, while the omit binding places its gap
     * between them.
     */
    public final TextView durationGapTextView;
    public final TextView muteEndPointTextview;
    public final TextView muteStartPointTextview;
    public final TextView subTitleTextView;
    public final TextView titleTextView;
    public final TextView totalTimeTextView;
    /**
     * The back image is named backImageView here rather than toolbarBackImageView.
     */
    public final AppCompatImageView backImageView;
    public final WaveformSeekBar waveSeekBar;
    /**
     * The RangeProgressBar for the mute points, named differently from rangeProgressBar in the cut
     * and omit bindings.
     */
    public final RangeProgressBar mutePointProgressSeekbar;
    public final RangeView waveRangeView;

    /**
     * Seven TextView arguments in a row mean a swapped pair still compiles, so callers must follow
     * this exact order.
     */
    public MuteBinding(ImageView audioAlbumArt,
            ImageView muteEndDownImageView,
            ImageView muteEndUpImageView,
            ImageView muteStartDownImageView,
            ImageView muteStartUpImageView,
            ImageView playPauseImageView,
            LinearLayout rootLayout,
            LinearLayout saveLayout,
            TextView currentTimeTextView,
            TextView durationGapTextView,
            TextView muteEndPointTextview,
            TextView muteStartPointTextview,
            TextView subTitleTextView,
            TextView titleTextView,
            TextView totalTimeTextView,
            AppCompatImageView backImageView,
            WaveformSeekBar waveSeekBar,
            RangeProgressBar mutePointProgressSeekbar,
            RangeView waveRangeView) {
        this.audioAlbumArt = audioAlbumArt;
        this.muteEndDownImageView = muteEndDownImageView;
        this.muteEndUpImageView = muteEndUpImageView;
        this.muteStartDownImageView = muteStartDownImageView;
        this.muteStartUpImageView = muteStartUpImageView;
        this.playPauseImageView = playPauseImageView;
        this.rootLayout = rootLayout;
        this.saveLayout = saveLayout;
        this.currentTimeTextView = currentTimeTextView;
        this.durationGapTextView = durationGapTextView;
        this.muteEndPointTextview = muteEndPointTextview;
        this.muteStartPointTextview = muteStartPointTextview;
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
        this.totalTimeTextView = totalTimeTextView;
        this.backImageView = backImageView;
        this.waveSeekBar = waveSeekBar;
        this.mutePointProgressSeekbar = mutePointProgressSeekbar;
        this.waveRangeView = waveRangeView;
    }

    /**
     * Returns rootLayout; the only other LinearLayout in this binding is saveLayout.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
