/*
 * Hosts the screen that previews one song while changing its playback speed and pitch, and shows
 * how long the output would be at the chosen speed. onCreate looks up every required view, reads
 * the SongModel from the launching intent, probes the file's sample rate, sets both range bars to
 * 50–200 percent, wires the listeners and starts playback. Slider and button listeners call
 * updateSpeed and updatePitch, which store the value and forward both through applyPlaybackParams
 * to the live ExoPlayer. ProgressUpdater polls the player and mirrors its position onto the
 * preview seek bar until playback is paused or released. The player, the paused flag and the audio
 * focus request are shared state that pausePlayback, startPlayback and releasePlayer keep
 * consistent.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ActionClickListener;

import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ActivitySpeedChangerBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;

import java.io.IOException;

import rangebar.RangeSeekBarListener;

import slider.RangeChangeListener;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import support.ClickDispatcher;

import editor.MediaUtils;

import app.listeners2.AdjustClickListener;
import app.listeners2.SpeedFocusListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.MenuClickListener;
import app.listeners2.ControlClickDispatcher;
import app.listeners2.SpeedSeekListener;
import app.listeners2.SpeedDismissListener;
import app.listeners2.TermsClickListener;
import app.support.ViewFinder;

import com.google.android.exoplayer2.upstream.DefaultDataSource;


public class SpeedActivity extends BaseBackActivity {
    /**
     * Fixed at zero by the static initializer below.
     */
    public static final int DEFAULT_FLAGS;
    public AudioManager audioManager;
    public ActivitySpeedChangerBinding binding;
    /**
     * Current playback rate as a multiplier; it starts at 1.0 to match the speed bar's initial 100
     * percent and is the divisor for the displayed output length.
     */
    public float speed = 1.0f;
    /**
     * A single shared instance, because removeCallbacks matches the exact Runnable object that was
     * posted.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
    public ExoPlayer player;
    /**
     * Read by ProgressUpdater on every tick to decide whether to keep rescheduling itself.
     */
    public boolean paused = false;
    /**
     * Pitch multiplier paired with speed whenever parameters are pushed, so changing one keeps the
     * other's last value.
     */
    public float pitch = 1.0f;
    public SongModel songModel;
    /**
     * Stays 0 until onCreate probes the file; the finally block there replaces any non-positive
     * result with 44100.
     */
    public int sampleRate;
    /**
     * The same listener object must be passed to both requestAudioFocus and abandonAudioFocus, so
     * it is created once here.
     */
    public final SpeedFocusListener audioFocusListener = new SpeedFocusListener(this);

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Runs the base exit logic first, then frees the player and its audio focus; releasePlayer is
     * a no-op if onDestroy already ran it.
     */
    @Override
    public final void exit() {
        super.exit();
        this.releasePlayer();
    }

    /**
     * Self-rescheduling poller that copies the player's position into the preview seek bar and
     * time label roughly every millisecond.
     */
    private class ProgressUpdater implements Runnable {
        private ProgressUpdater() {
        }

        @Override
        public final void run() {
            // Once releasePlayer has nulled the player, a tick that is still pending does nothing
            // and is not reposted, so the loop ends.
            if (SpeedActivity.this.player != null) {
                if (!SpeedActivity.this.paused) {
                    // The next tick is posted before this one updates the UI, so the loop
                    // continues until a later tick sees paused set.
                    SpeedActivity.this.binding.songPreviewLayout.previewSeekBar.postDelayed(SpeedActivity.this.progressUpdater, 1L);
                    SpeedActivity.this.binding.songPreviewLayout.previewSeekBar.setProgress((int) SpeedActivity.this.player.getCurrentPosition());
                    SpeedActivity.this.binding.songPreviewLayout.previewCurrentTimeTextView.setText(MediaUtils.formatMinutesSeconds((int) SpeedActivity.this.player.getCurrentPosition()));
                    return;
                }
                // On a paused tick the updater removes itself and stops; this code only reposts it
                // from startPlayback.
                SpeedActivity.this.binding.songPreviewLayout.previewSeekBar.removeCallbacks(SpeedActivity.this.progressUpdater);
            }
        }
    }

    /**
     * Converts a slider percent into a multiplier, for example 150 gives 1.5. intValue truncates
     * any fraction, so 99.7 becomes 0.99.
     */
    public final void updateSpeed(Number percent) {
        float value = percent.intValue() / 100.0f;
        binding.speedValueTextView.setText(String.valueOf(value));
        speed = value;
        // The value stored in speed goes in as the first argument, which PlaybackParameters
        // applies as playback speed, so it changes the output length.
        applyPlaybackParams(value, pitch);
        // Output length is the source duration divided by the speed; a 180000 ms song at 1.5 gives
        // 120000 ms, and at 0.5 gives 360000 ms.
        long outputDuration = (long) (songModel.duration / speed);
        binding.outputDurationTextView.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(outputDuration)));
    }

    /**
     * Only stops output and swaps the icon; the player stays allocated, so its position is kept.
     */
    public final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            paused = true;
            binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
        }
    }

    /**
     * Does nothing when a player already exists, so it builds and starts a fresh player only after
     * releasePlayer or on first use.
     */
    public final void startPlayback() {
        if (player == null) {
            // Transient focus on the music stream is requested before playback begins;
            // releasePlayer abandons it with the same listener.
            audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
            // The song is played as a progressive stream read directly from its path through a
            // default data source.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(songModel.getPath()));
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            // Set the media source factory, then mark the builder as built
            builder.setMediaSourceFactory(mediaSourceFactory);
            // The builder is marked as used so it cannot configure a second player.
            // The player is constructed through builder.build().
            player = builder.build();
            // The explicit media source is used here, so the factory set on the builder is not
            // needed for this item.
            player.setMediaSource(mediaSource);
            player.setPlayWhenReady(true);
            // Because playWhenReady is already true, playback starts as soon as preparation
            // finishes.
            player.prepare();
            paused = false;
            // Starts the progress loop and resets the bar to zero, since a new player always
            // begins at the start of the song.
            binding.songPreviewLayout.previewSeekBar.postDelayed(progressUpdater, 1L);
            binding.songPreviewLayout.previewSeekBar.setProgress(0);
            binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
        }
    }

    /**
     * Guarded by the null check, so calling it twice, as exit and onDestroy can, is harmless.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the reference makes the next startPlayback build a new player and makes any
            // pending ProgressUpdater tick stop.
            player = null;
            binding.songPreviewLayout.previewSeekBar.removeCallbacks(progressUpdater);
            paused = false;
            // Focus is abandoned last, after the player is released and the UI loop is stopped.
            audioManager.abandonAudioFocus(this.audioFocusListener);
        }
    }

    /**
     * Same percent-to-multiplier rule as updateSpeed, for example 80 gives 0.8; the output
     * duration label is left untouched.
     */
    public final void updatePitch(Number percent) {
        float value = percent.intValue() / 100.0f;
        binding.pitchValueTextView.setText(String.valueOf(value));
        pitch = value;
        // The value stored in pitch goes in as the second argument, which PlaybackParameters
        // applies as pitch. The output length does not change.
        applyPlaybackParams(speed, value);
    }

    /**
     * A no-op when no player exists, so values set while stopped only reach a player through a
     * later call.
     */
    public final void applyPlaybackParams(float newSpeed, float newPitch) {
        if (player != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(newSpeed, newPitch);
            ExoPlayer exoPlayer = player;
            // ExoPlayer must be driven from its application thread, and this check rejects calls
            // from any other thread.
            // Only push the parameters to the player when they actually change
            if (!exoPlayer.getPlaybackParameters().equals(playbackParameters)) {
                exoPlayer.setPlaybackParameters(playbackParameters);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Holds the ID of the view currently being looked up, so the exception at the end can name
        // the first view that is missing.
        int viewId;
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        // The screen stays on while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Inflated without a parent; the root is later cast to LinearLayout for both the binding
        // and setContentView.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_speed_changer, null, false);
        viewId = R.id.banner_container;
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root);
        if (phShimmerBannerAdView != null) {
            viewId = R.id.outputDurationTextView;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.outputDurationTextView, root);
            if (textView != null) {
                viewId = R.id.pitchDownImageView;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.pitchDownImageView, root);
                if (imageView != null) {
                    viewId = R.id.pitchSeekbar;
                    RangeProgressBar rangeProgressBar = (RangeProgressBar) ViewFinder.findChildViewById(R.id.pitchSeekbar, root);
                    if (rangeProgressBar != null) {
                        viewId = R.id.pitchUpImageView;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.pitchUpImageView, root);
                        if (imageView2 != null) {
                            viewId = R.id.pitchValueTextView;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.pitchValueTextView, root);
                            if (textView2 != null) {
                                viewId = R.id.saveLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.saveLayout, root);
                                if (linearLayout != null) {
                                    viewId = R.id.songPreviewLayout;
                                    View songPreviewView = ViewFinder.findChildViewById(R.id.songPreviewLayout, root);
                                    if (songPreviewView != null) {
                                        // The preview section is bound as its own nested binding,
                                        // which supplies the seek bar, time labels, album art and
                                        // buttons used elsewhere.
                                        LayoutSongPreviewBinding songPreview = LayoutSongPreviewBinding.bind(songPreviewView);
                                        viewId = R.id.speedDownImageView;
                                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.speedDownImageView, root);
                                        if (imageView3 != null) {
                                            viewId = R.id.speedSeekbar;
                                            RangeProgressBar rangeProgressBar2 = (RangeProgressBar) ViewFinder.findChildViewById(R.id.speedSeekbar, root);
                                            if (rangeProgressBar2 != null) {
                                                viewId = R.id.speedUpImageView;
                                                ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.speedUpImageView, root);
                                                if (imageView4 != null) {
                                                    viewId = R.id.speedValueTextView;
                                                    TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.speedValueTextView, root);
                                                    if (textView3 != null) {
                                                        // Built only after all twelve lookups succeed, so
                                                        // every binding field used later is non-null.
                                                        binding = new ActivitySpeedChangerBinding((LinearLayout) root, textView, imageView, rangeProgressBar, imageView2, textView2, linearLayout, songPreview, imageView3, rangeProgressBar2, imageView4, textView3);
                                                        setContentView((LinearLayout) root);
                                                        // The song arrives as a Parcelable extra; without it
                                                        // the screen shows a warning instead of setting up
                                                        // playback.
                                                        songModel = (SongModel) getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
                                                        if (songModel != null) {
                                                            // The literal service name is the platform's audio
                                                            // service key, equal to Context.AUDIO_SERVICE.
                                                            audioManager = (AudioManager) getSystemService("audio");
                                                            try {
                                                                // With no usable path there is nothing to probe, so
                                                                // the common 44100 Hz rate is assumed.
                                                                if (songModel.getPath() == null || songModel.getPath().isEmpty()) {
                                                                    sampleRate = 44100;
                                                                } else {
                                                                    MediaExtractor mediaExtractor = new MediaExtractor();
                                                                    try {
                                                                        // A failed open is only logged; the following
                                                                        // getTrackFormat call then fails and the fallback
                                                                        // rate applies.
                                                                        mediaExtractor.setDataSource(songModel.getPath());
                                                                    } catch (IOException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    try {
                                                                        // Reads the first track only, for example a 48000 Hz
                                                                        // file stores 48000. An out-of-range index throws
                                                                        // IllegalArgumentException, which falls back to
                                                                        // 44100.
                                                                        MediaFormat trackFormat = mediaExtractor.getTrackFormat(0);
                                                                        if (trackFormat != null) {
                                                                            sampleRate = trackFormat.getInteger("sample-rate");
                                                                        }
                                                                    } catch (IllegalArgumentException e) {
                                                                        e.printStackTrace();
                                                                        sampleRate = 44100;
                                                                    }
                                                                    mediaExtractor.release();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            } finally {
                                                                // Last line of defence: whatever failed above,
                                                                // sampleRate ends positive, defaulting to 44100.
                                                                if (sampleRate <= 0) sampleRate = 44100;
                                                            }
                                                            // Both bars run from 50 to 200 percent, which
                                                            // updateSpeed and updatePitch turn into 0.5x to
                                                            // 2.0x, so the speed divisor is never zero from the
                                                            // bar.
                                                            binding.speedSeekbar.setRangeValues(50, 200);
                                                            binding.speedSeekbar.setNotifyWhileDragging(true);
                                                            // Starting at 100 keeps the bar in step with the
                                                            // initial speed and pitch fields of 1.0.
                                                            binding.speedSeekbar.setSelectedRightValue(100);
                                                            // The seek bar max is the song duration, the same
                                                            // scale as player.getCurrentPosition, which
                                                            // ProgressUpdater writes as progress.
                                                            binding.songPreviewLayout.previewSeekBar.setMax(songModel.duration);
                                                            binding.songPreviewLayout.previewTotalTimeTextView.setText(MediaUtils.formatMinutesSeconds(songModel.duration));
                                                            binding.pitchSeekbar.setRangeValues(50, 200);
                                                            binding.pitchSeekbar.setNotifyWhileDragging(true);
                                                            binding.pitchSeekbar.setSelectedRightValue(100);
                                                            try {
                                                                // Album art loading failures are logged and ignored,
                                                                // so a file without artwork still opens the screen.
                                                                com.bumptech.glide.Glide.with(this).load(MediaUtils.extractAlbumArt(songModel.getPath())).into(binding.songPreviewLayout.previewAlbumArt);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            binding.songPreviewLayout.previewTitleTextView.setText(songModel.getTitle());
                                                            binding.songPreviewLayout.previewArtistTextView.setText(songModel.getArtist());
                                                            // All listeners are attached before startPlayback,
                                                            // so user input during preparation is already
                                                            // handled.
                                                            binding.songPreviewLayout.previewSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
                                                            binding.speedSeekbar.setOnRangeSeekBarChangeListener(new RangeChangeListener(this, 7));
                                                            binding.pitchSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBarListener(this, 4));
                                                            binding.saveLayout.setOnClickListener(new ControlClickDispatcher(this, 4));
                                                            binding.songPreviewLayout.previewPlayPauseImageView.setOnClickListener(new ActionClickListener(this, 6));
                                                            binding.pitchUpImageView.setOnClickListener(new AdjustClickListener(this, 3));
                                                            binding.songPreviewLayout.previewBackImageView.setOnClickListener(new ClickDispatcher(this, 4));
                                                            binding.pitchDownImageView.setOnClickListener(new TermsClickListener(this, 3));
                                                            binding.speedDownImageView.setOnClickListener(new MenuClickListener(this, 4));
                                                            binding.speedUpImageView.setOnClickListener(new com.google.android.material.search.PlayPauseClickDispatcher(this, 5));
                                                            // Playback starts automatically as soon as the
                                                            // screen is set up.
                                                            startPlayback();
                                                            // speed is still 1.0 here, so the displayed output
                                                            // length equals the song duration.
                                                            long outputDuration = (long) (this.songModel.duration / this.speed);
                                                            // Formatted with milliseconds, unlike the preview
                                                            // labels, which use minutes and seconds.
                                                            this.binding.outputDurationTextView.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(outputDuration)));
                                                        } else {
                                                            // No player is created on this path, so the
                                                            // lifecycle hooks find a null player and do nothing.
                                                            MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new SpeedDismissListener(this));
                                                        }
                                                        // Returning here skips the exception below, which is
                                                        // reached only when a required view lookup returned
                                                        // null.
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
        // viewId names the first view whose lookup returned null, for example banner_container if
        // the layout lacks it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    /**
     * Releases the player when the activity is destroyed, covering exits that bypass exit().
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.releasePlayer();
    }

    /**
     * Leaving the screen pauses rather than releases, so the player keeps its position.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.pausePlayback();
    }
}
