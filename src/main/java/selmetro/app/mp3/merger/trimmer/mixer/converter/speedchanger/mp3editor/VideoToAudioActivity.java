/*
 * Previews a video with ExoPlayer and lets the user choose a start–end range on a range bar and an
 * output format from four radio buttons. onCreate looks up the required views, builds the binding
 * and reads the VideoItem from the intent. A missing item or a zero duration ends in a warning
 * dialog. Otherwise it wires the listeners, sets the range to the full duration and, on API levels
 * above M, builds, attaches and prepares the player. Range changes seek to the new start and
 * pause, and onPause pauses. exit and onDestroy both release the player and null it, so whichever
 * runs second skips it; onDestroy also abandons audio focus.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.click.ActionClickListener;
import app.databinding.ActivityVideoToAudioBinding;
import support.ClickDispatcher;
import app.listeners2.AdjustClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.MenuClickListener;
import app.listeners2.ControlClickDispatcher;
import app.listeners2.NavClickDispatcher;
import app.listeners2.OmitDismissListener;
import app.listeners2.PlayerEventListener;
import app.listeners2.TermsClickListener;
import app.listeners2.VideoToAudioDismissListener;
import app.models.VideoItem;
import app.support.ViewFinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import editor.MediaUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;

import s4.VideoToAudioRangeListener;

public class VideoToAudioActivity extends BaseBackActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityVideoToAudioBinding binding;
    public VideoItem videoModel;
    /**
     * Defaults to aac until a radio button is checked; after that it holds the checked button's
     * label text.
     */
    public String format = "aac";
    public AudioManager audioManager;
    /**
     * One instance is shared by all four format buttons, so it can uncheck the others.
     */
    public final FormatCheckedListener formatListener = new FormatCheckedListener();
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();
    public ExoPlayer exoPlayer;


    /**
     * Acts only when a button becomes checked. It copies that button's label into format, clears
     * all four buttons and re-checks the chosen one, so exactly one stays checked. Unchecking the
     * previous choice notifies this listener with false, which is ignored. For example, checking
     * wav after aac sets format to the wav label and unchecks aac.
     */
    private final class FormatCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                format = buttonView.getText().toString();
                binding.aacRadioButton.setChecked(false);
                binding.mp3RadioButton.setChecked(false);
                binding.wavRadioButton.setChecked(false);
                binding.flacRadioButton.setChecked(false);
                buttonView.setChecked(true);
            }
        }
    }

    /**
     * Both transient and permanent focus loss pause by clearing playWhenReady. Focus gains change
     * nothing, so playback is not resumed automatically.
     */
    private final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (exoPlayer != null) {
                        exoPlayer.setPlayWhenReady(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_video_to_audio, null, false);
        // Each lookup first stores its id here, so when a lookup returns null the exception below
        // names that view.
        int missingId = R.id.FlacRadioButton;
        RadioButton flacRadioButton = (RadioButton) ViewFinder.findChildViewById(R.id.FlacRadioButton, root);
        if (flacRadioButton != null) {
            missingId = R.id.aacRadioButton;
            RadioButton aacRadioButton = (RadioButton) ViewFinder.findChildViewById(R.id.aacRadioButton, root);
            if (aacRadioButton != null) {
                missingId = R.id.backImageView;
                AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, root);
                if (backImageView != null) {
                    missingId = R.id.banner_container;
                    // The banner is only required to exist; it is not kept in the binding.
                    if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
                        missingId = R.id.durationGapTextView;
                        TextView durationGapTextView = (TextView) ViewFinder.findChildViewById(R.id.durationGapTextView, root);
                        if (durationGapTextView != null) {
                            missingId = R.id.endPointTextview;
                            TextView endPointTextview = (TextView) ViewFinder.findChildViewById(R.id.endPointTextview, root);
                            if (endPointTextview != null) {
                                missingId = R.id.mp3RadioButton;
                                RadioButton mp3RadioButton = (RadioButton) ViewFinder.findChildViewById(R.id.mp3RadioButton, root);
                                if (mp3RadioButton != null) {
                                    missingId = R.id.player_view;
                                    PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(R.id.player_view, root);
                                    if (playerView != null) {
                                        missingId = R.id.saveLayout;
                                        LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.saveLayout, root);
                                        if (saveLayout != null) {
                                            missingId = R.id.startPointTextview;
                                            TextView startPointTextview = (TextView) ViewFinder.findChildViewById(R.id.startPointTextview, root);
                                            if (startPointTextview != null) {
                                                missingId = R.id.videoAudioEndDownImageView;
                                                ImageView videoAudioEndDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.videoAudioEndDownImageView,
                                                        root);
                                                if (videoAudioEndDownImageView != null) {
                                                    missingId = R.id.videoAudioEndUpImageView;
                                                    ImageView videoAudioEndUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.videoAudioEndUpImageView,
                                                            root);
                                                    if (videoAudioEndUpImageView != null) {
                                                        missingId = R.id.videoAudioPointProgressSeekbar;
                                                        RangeProgressBar videoAudioPointProgressSeekbar = (RangeProgressBar) ViewFinder.findChildViewById(R.id.videoAudioPointProgressSeekbar,
                                                                root);
                                                        if (videoAudioPointProgressSeekbar != null) {
                                                            missingId = R.id.videoAudioStartDownImageView;
                                                            ImageView videoAudioStartDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.videoAudioStartDownImageView,
                                                                    root);
                                                            if (videoAudioStartDownImageView != null) {
                                                                missingId = R.id.videoAudioStartUpImageView;
                                                                ImageView videoAudioStartUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.videoAudioStartUpImageView,
                                                                        root);
                                                                if (videoAudioStartUpImageView != null) {
                                                                    missingId = R.id.wavRadioButton;
                                                                    RadioButton wavRadioButton = (RadioButton) ViewFinder.findChildViewById(R.id.wavRadioButton,
                                                                            root);
                                                                    if (wavRadioButton != null) {
                                                                        // The layout's root must be a LinearLayout, or this
                                                                        // cast throws.
                                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                                        binding = new ActivityVideoToAudioBinding(rootLayout, flacRadioButton,
                                                                                aacRadioButton, backImageView, durationGapTextView,
                                                                                endPointTextview, mp3RadioButton, playerView, saveLayout,
                                                                                startPointTextview, videoAudioEndDownImageView,
                                                                                videoAudioEndUpImageView, videoAudioPointProgressSeekbar,
                                                                                videoAudioStartDownImageView, videoAudioStartUpImageView,
                                                                                wavRadioButton);
                                                                        setContentView(rootLayout);
                                                                        // Fetched before the video checks, so it is set for
                                                                        // onDestroy's unconditional abandonAudioFocus once
                                                                        // onCreate gets past the view lookups.
                                                                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                                                        videoModel = (VideoItem) getIntent().getSerializableExtra("_video_model");
                                                                        if (videoModel != null) {
                                                                            // A zero duration takes the warning path, so the
                                                                            // range bar is never given an empty 0 to 0 range.
                                                                            if (videoModel.duration != 0) {
                                                                                binding.aacRadioButton.setOnCheckedChangeListener(formatListener);
                                                                                binding.mp3RadioButton.setOnCheckedChangeListener(formatListener);
                                                                                binding.wavRadioButton.setOnCheckedChangeListener(formatListener);
                                                                                binding.flacRadioButton.setOnCheckedChangeListener(formatListener);
                                                                                binding.videoAudioPointProgressSeekbar.setNotifyWhileDragging(true);
                                                                                // The range covers the whole video at first. For a
                                                                                // duration of 125000, the start label shows 0 and
                                                                                // the end label shows 125000, both formatted with
                                                                                // milliseconds.
                                                                                binding.videoAudioPointProgressSeekbar.setRangeValues(DEFAULT_VALUE, videoModel.duration);
                                                                                binding.durationGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(this));
                                                                                binding.endPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(videoModel.duration)));
                                                                                binding.startPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(0L)));
                                                                                binding.videoAudioPointProgressSeekbar.setOnRangeSeekBarChangeListener(new VideoToAudioRangeListener(this));
                                                                                binding.durationGapTextView.setOnClickListener(new NavClickDispatcher(this, 2));
                                                                                binding.videoAudioStartDownImageView.setOnClickListener(new ControlClickDispatcher(this, 5));
                                                                                binding.videoAudioEndDownImageView.setOnClickListener(new ActionClickListener(this, 7));
                                                                                binding.videoAudioStartUpImageView.setOnClickListener(new AdjustClickListener(this, 4));
                                                                                binding.videoAudioEndUpImageView.setOnClickListener(new ClickDispatcher(this, 5));
                                                                                binding.backImageView.setOnClickListener(new TermsClickListener(this, 4));
                                                                                binding.saveLayout.setOnClickListener(new MenuClickListener(this, 5));
                                                                                // Util.SDK_INT above M means API 24 or higher. On
                                                                                // older levels no player is built here, and the null
                                                                                // checks in onRangeChanged, onPause, exit and
                                                                                // onDestroy skip it. The null check avoids building
                                                                                // a second player.
                                                                                if (Util.SDK_INT > Build.VERSION_CODES.M && exoPlayer == null) {
                                                                                    // Focus is requested before the player exists, and
                                                                                    // the result is not checked.
                                                                                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                                                                                    DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
                                                                                    // The video path is turned into a URI and wrapped in
                                                                                    // a progressive source, which is set on the player
                                                                                    // directly below.
                                                                                    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoModel.path));
                                                                                    DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
                                                                                    ExoPlayer.Builder exoPlayerBuilder = new ExoPlayer.Builder(this);
                                                                                    // The builder may only be configured and built once
                                                                                    exoPlayerBuilder.setMediaSourceFactory(mediaSourceFactory);
                                                                                    exoPlayer = exoPlayerBuilder.build();
                                                                                    exoPlayer.setMediaSource(mediaSource);
                                                                                    // Set before prepare, so playback starts by itself
                                                                                    // once the player is ready.
                                                                                    exoPlayer.setPlayWhenReady(true);
                                                                                    PlayerEventListener eventListener = new PlayerEventListener();
                                                                                    exoPlayer.addListener(eventListener);
                                                                                    binding.playerView.setPlayer(exoPlayer);
                                                                                    binding.playerView.requestFocus();
                                                                                    // Prepared last, after the source, listener and view
                                                                                    // are attached, so they are all in place before
                                                                                    // loading begins.
                                                                                    exoPlayer.prepare();
                                                                                }

                                                                            } else {
                                                                                // An item with zero duration gets the warning; the
                                                                                // player and listeners stay unset.
                                                                                MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new OmitDismissListener(this, 1));
                                                                            }
                                                                        } else {
                                                                            // A missing or null extra gets the warning with its
                                                                            // own dismiss listener; the player stays null.
                                                                            MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new VideoToAudioDismissListener(this));
                                                                        }
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The base exit runs first, then the player is released and the field is nulled. That way
     * the same block in onDestroy skips a player already handled here.
     */
    @Override
    public final void exit() {
        super.exit();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Both labels follow the thumbs, and the preview jumps to the range start and pauses. For min
     * 30000 and max 90000, the labels show those values formatted and the player seeks to 30000.
     */
    public final void onRangeChanged(Number minValue, Number maxValue) {
        binding.startPointTextview.setText(MediaUtils.formatTimeWithMillis(minValue.longValue()));
        binding.endPointTextview.setText(MediaUtils.formatTimeWithMillis(maxValue.longValue()));
        if (exoPlayer != null) {
            exoPlayer.seekTo(minValue.intValue());
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
    }
}
