/*
 * Holds the views of the video-to-audio screen as final references set once by the constructor.
 * The screen has a video preview, four output-format radio buttons, a range bar with up/down
 * buttons for each end, and start, end and gap labels. Any code that reads the range goes through
 * videoAudioPointProgressSeekbar.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ui.PlayerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * View binding of layout activity_video_to_audio (VideoToAudioActivity).
 */
public final class ActivityVideoToAudioBinding {
    public final LinearLayout rootView;
    /**
     * The four format radio buttons are flac, aac, mp3 and wav. The binding only stores them;
     * whichever one is checked is read by other code.
     */
    public final RadioButton flacRadioButton;
    public final RadioButton aacRadioButton;
    public final AppCompatImageView backImageView;
    public final TextView durationGapTextView;
    public final TextView endPointTextview;
    public final RadioButton mp3RadioButton;
    /**
     * PlayerView for the video preview; PlayerEventListener logs its playback errors.
     */
    public final PlayerView playerView;
    public final LinearLayout saveLayout;
    public final TextView startPointTextview;
    public final ImageView videoAudioEndDownImageView;
    public final ImageView videoAudioEndUpImageView;
    /**
     * ControlClickDispatcher kind 5 reads this bar's left and right values, moves the left one
     * earlier by one adjustment step while it stays above zero, and writes it back.
     */
    public final RangeProgressBar videoAudioPointProgressSeekbar;
    public final ImageView videoAudioStartDownImageView;
    public final ImageView videoAudioStartUpImageView;
    public final RadioButton wavRadioButton;

    /**
     * The parameters do not follow field-name order: flac comes before aac, so callers must pass
     * the views in exactly this sequence, since the same types would compile if swapped.
     */
    public ActivityVideoToAudioBinding(LinearLayout rootView, RadioButton flacRadioButton, RadioButton aacRadioButton,
                                       AppCompatImageView backImageView, TextView durationGapTextView,
                                       TextView endPointTextview, RadioButton mp3RadioButton, PlayerView playerView,
                                       LinearLayout saveLayout, TextView startPointTextview,
                                       ImageView videoAudioEndDownImageView, ImageView videoAudioEndUpImageView,
                                       RangeProgressBar videoAudioPointProgressSeekbar,
                                       ImageView videoAudioStartDownImageView, ImageView videoAudioStartUpImageView,
                                       RadioButton wavRadioButton) {
        this.rootView = rootView;
        this.flacRadioButton = flacRadioButton;
        this.aacRadioButton = aacRadioButton;
        this.backImageView = backImageView;
        this.durationGapTextView = durationGapTextView;
        this.endPointTextview = endPointTextview;
        this.mp3RadioButton = mp3RadioButton;
        this.playerView = playerView;
        this.saveLayout = saveLayout;
        this.startPointTextview = startPointTextview;
        this.videoAudioEndDownImageView = videoAudioEndDownImageView;
        this.videoAudioEndUpImageView = videoAudioEndUpImageView;
        this.videoAudioPointProgressSeekbar = videoAudioPointProgressSeekbar;
        this.videoAudioStartDownImageView = videoAudioStartDownImageView;
        this.videoAudioStartUpImageView = videoAudioStartUpImageView;
        this.wavRadioButton = wavRadioButton;
    }
}
