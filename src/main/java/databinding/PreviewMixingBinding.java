/*
 * Holds the mixing preview's views as final fields set once by the constructor. There are two
 * parallel sets of title, duration and volume SeekBar, for a first and a second song, plus two
 * radio buttons, a cancel row, a mix row and a WaveAnimation visualizer. There is no getRoot
 * method, so callers read rootView directly.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.WaveAnimation;

/**
 * View binding of layout activity_preview_mixing (PreviewMixing).
 */
public final class PreviewMixingBinding {
    public final LinearLayout rootView;
    /**
     * Most field names start with a capital letter while the parameters do not, so each assignment
     * maps a lowercase parameter onto its capitalized field.
     */
    public final LinearLayout CancelLinearlayout;
    public final TextView FirstSongDurationTextView;
    public final TextView FirstSongTitle;
    /**
     * A plain platform SeekBar, unlike the RangeProgressBar on the editing screens; the second
     * song has its own.
     */
    public final SeekBar FirstVolumeSeekbar;
    /**
     * The two radio buttons are separate fields, and this binding holds no group for them.
     */
    public final RadioButton LongestRadioButton;
    public final ImageView PreviewSecondImageView;
    public final TextView SecondSongDurationTextView;
    public final TextView SecondSongTitle;
    public final SeekBar SecondVolumeSeekbar;
    public final RadioButton ShortRadioButton;
    public final AppCompatImageView ToolbarBackImageView;
    public final LinearLayout mixLinearlayout;
    /**
     * previewImageFirst keeps a lowercase first letter, unlike its partner PreviewSecondImageView.
     */
    public final ImageView previewImageFirst;
    public final WaveAnimation visualizer;

    /**
     * Several arguments share a type, such as the four TextViews and three LinearLayouts, so a
     * swapped pair still compiles; callers must pass them in the order of the field list.
     */
    public PreviewMixingBinding(LinearLayout rootView, LinearLayout cancelLinearlayout,
                                TextView firstSongDurationTextView, TextView firstSongTitle, SeekBar firstVolumeSeekbar,
                                RadioButton longestRadioButton, ImageView previewSecondImageView,
                                TextView secondSongDurationTextView, TextView secondSongTitle,
                                SeekBar secondVolumeSeekbar, RadioButton shortRadioButton,
                                AppCompatImageView toolbarBackImageView, LinearLayout mixLinearlayout,
                                ImageView previewImageFirst, WaveAnimation visualizer) {
        this.rootView = rootView;
        this.CancelLinearlayout = cancelLinearlayout;
        this.FirstSongDurationTextView = firstSongDurationTextView;
        this.FirstSongTitle = firstSongTitle;
        this.FirstVolumeSeekbar = firstVolumeSeekbar;
        this.LongestRadioButton = longestRadioButton;
        this.PreviewSecondImageView = previewSecondImageView;
        this.SecondSongDurationTextView = secondSongDurationTextView;
        this.SecondSongTitle = secondSongTitle;
        this.SecondVolumeSeekbar = secondVolumeSeekbar;
        this.ShortRadioButton = shortRadioButton;
        this.ToolbarBackImageView = toolbarBackImageView;
        this.mixLinearlayout = mixLinearlayout;
        this.previewImageFirst = previewImageFirst;
        this.visualizer = visualizer;
    }
}
