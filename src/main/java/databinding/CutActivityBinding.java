/*
 * Holds the cut screen's views as final fields set once by the constructor; getRoot returns
 * rootView. Two of them feed CutSaveOrRingtoneListener's save path: fadeCheckBox decides between
 * the direct command and the temporary-file command, and rangeProgressBar supplies the start and
 * end of the cut.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.masoudss.lib.WaveformSeekBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.widget.RangeView;

/**
 * View binding of layout activity_cut. Field order follows the CutActivity constructor call.
 */
public final class CutActivityBinding {
    public final LinearLayout rootView;
    public final ImageView albumArtImageView;
    /**
     * The save path reads only its checked state, at the moment onSave runs, not when the dialog
     * opens.
     */
    public final CheckBox fadeCheckBox;
    public final AppCompatImageView toolbarBackImageView;
    public final TextView currentTimeTextView;
    /**
     * Down and up images for each end point, each next to its point text.
     */
    public final ImageView cutEndDownImageView;
    public final TextView cutEndPointTextview;
    public final ImageView cutEndUpImageView;
    /**
     * The gap text sits between the end and start controls; the save path computes its own
     * duration as end minus start.
     */
    public final TextView cutGapTextView;
    /**
     * The save control is a LinearLayout rather than a Button, so its click listener is set on the
     * layout.
     */
    public final LinearLayout cutSaveLayout;
    public final ImageView cutStartDownImageView;
    public final TextView cutStartPointTextview;
    public final ImageView cutStartUpImageView;
    public final ImageView playPauseImageView;
    /**
     * Holds values in milliseconds: onSave reads both thumbs, and the start-step click reads both
     * but moves only the left one.
     */
    public final RangeProgressBar rangeProgressBar;
    public final TextView songNameTextView;
    public final TextView songSubTitleTextView;
    public final TextView totalTimeTextView;
    /**
     * RangeView and WaveformSeekBar are separate from rangeProgressBar, and this binding does
     * nothing to link a change on one to the others.
     */
    public final RangeView waveRangeView;
    public final WaveformSeekBar waveSeekBar;

    public CutActivityBinding(LinearLayout rootView,
            ImageView albumArtImageView,
            CheckBox fadeCheckBox,
            AppCompatImageView toolbarBackImageView,
            TextView currentTimeTextView,
            ImageView cutEndDownImageView,
            TextView cutEndPointTextview,
            ImageView cutEndUpImageView,
            TextView cutGapTextView,
            LinearLayout cutSaveLayout,
            ImageView cutStartDownImageView,
            TextView cutStartPointTextview,
            ImageView cutStartUpImageView,
            ImageView playPauseImageView,
            RangeProgressBar rangeProgressBar,
            TextView songNameTextView,
            TextView songSubTitleTextView,
            TextView totalTimeTextView,
            RangeView waveRangeView,
            WaveformSeekBar waveSeekBar) {
        this.rootView = rootView;
        this.albumArtImageView = albumArtImageView;
        this.fadeCheckBox = fadeCheckBox;
        this.toolbarBackImageView = toolbarBackImageView;
        this.currentTimeTextView = currentTimeTextView;
        this.cutEndDownImageView = cutEndDownImageView;
        this.cutEndPointTextview = cutEndPointTextview;
        this.cutEndUpImageView = cutEndUpImageView;
        this.cutGapTextView = cutGapTextView;
        this.cutSaveLayout = cutSaveLayout;
        this.cutStartDownImageView = cutStartDownImageView;
        this.cutStartPointTextview = cutStartPointTextview;
        this.cutStartUpImageView = cutStartUpImageView;
        this.playPauseImageView = playPauseImageView;
        this.rangeProgressBar = rangeProgressBar;
        this.songNameTextView = songNameTextView;
        this.songSubTitleTextView = songSubTitleTextView;
        this.totalTimeTextView = totalTimeTextView;
        this.waveRangeView = waveRangeView;
        this.waveSeekBar = waveSeekBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
