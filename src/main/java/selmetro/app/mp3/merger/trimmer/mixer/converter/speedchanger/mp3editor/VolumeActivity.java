/*
 * Shows a volume screen for one song passed in the launching intent and plays a preview of it with
 * ExoPlayer, keeping a seek bar and a time label in step with playback. onCreate builds the view
 * binding, reads the song, wires the controls to listener objects and starts playback. applyVolume
 * turns a percent into the player gain and the on-screen label. The player, the paused flag and
 * the audio focus listener are shared state: startPlayback creates the player and requests focus
 * only when none exists, pausePlayback stops it, and releasePlayer tears it all down on exit and
 * on destroy.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.VolumeRangeListener;

import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ActivityAudioVolumeBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import editor.MediaUtils;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import app.ui.listeners.ActionClickListener;
import app.ui.listeners.ControlClickListener;

import app.listeners.MainClickListener;
import app.listeners.MenuClickListener;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import app.listeners2.BaseBackActivity;
import app.listeners2.ViewClickDispatcher;
import app.listeners2.VolumeDismissListener;
import app.listeners2.VolumeFocusListener;
import app.listeners2.VolumeSeekListener;

import app.support.ViewFinder;

public class VolumeActivity extends BaseBackActivity {

    /**
     * Read from the intent in onCreate; its path feeds both the album art lookup and the media
     * source.
     */
    public SongModel song;
    public ActivityAudioVolumeBinding binding;
    /**
     * Gain for the player, where 1.0 leaves the level unchanged; this matches the 100 selected on
     * the range bar at start.
     */
    public float volume = 1.f;
    public ExoPlayer player;
    /**
     * Set by pausePlayback and cleared whenever a player is built or released; progressUpdater
     * reads it to decide whether to keep rescheduling itself.
     */
    public boolean paused = false;
    /**
     * While a player exists and is not paused, reposts itself on the seek bar's handler with a 1
     * ms delay and copies the player position into the bar and the time label. Once paused, it
     * removes its pending posts and stops.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null) {

                if (!paused) {
                    binding.songPreviewLayout.previewSeekBar.postDelayed(this, 1);
                    binding.songPreviewLayout.previewSeekBar.setProgress((int) player.getCurrentPosition());
                    binding.songPreviewLayout.previewCurrentTimeTextView.setText(MediaUtils.formatMinutesSeconds((int) player.getCurrentPosition()));
                } else {
                    binding.songPreviewLayout.previewSeekBar.removeCallbacks(this);
                }
            }
        }
    };

    public AudioManager audioManager;
    /**
     * The same instance is passed to requestAudioFocus and abandonAudioFocus, so the release
     * matches the earlier request.
     */
    public final VolumeFocusListener focusListener = new VolumeFocusListener(this);

    @Override
    public final void exit() {
        // The base exit runs first, then the player is released so no audio keeps playing after
        // leaving.
        super.exit();
        releasePlayer();
    }

    public final void pausePlayback() {
        if (player != null) {
            // The flag is set before playback stops, so the next progressUpdater run removes
            // itself instead of reposting.
            paused = true;
            player.setPlayWhenReady(false);
            binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
        }
    }

    /**
     * Does nothing when a player already exists, so repeated calls never build a second player or
     * request focus twice.
     */
    public final void startPlayback() {
        if (player == null) {

            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
            // This progressive source, built from the song path, is the one passed to
            // setMediaSource; the factory set on the builder is only the player's default.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(song.getPath()));

            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            builder.setMediaSourceFactory(mediaSourceFactory);
            player = builder.build();

            player.setMediaSource(mediaSource);
            // Play-when-ready is set before prepare, so playback starts as soon as the source is
            // ready.
            player.setPlayWhenReady(true);

            player.prepare();

            paused = false;

            // Starts the progress loop for the new player, with the bar reset to 0.
            binding.songPreviewLayout.previewSeekBar.postDelayed(progressUpdater, 1);
            binding.songPreviewLayout.previewSeekBar.setProgress(0);
            binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            // Callbacks are removed before release and the field is set to null, so the updater
            // neither reads a released player nor keeps rescheduling.
            binding.songPreviewLayout.previewSeekBar.removeCallbacks(progressUpdater);
            player.release();
            player = null;
            paused = false;
            // Gives back the focus taken in startPlayback; this is skipped when there is no
            // player, which also covers the case where audioManager was never set.
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public final void applyVolume(Number percent) {
        // intValue truncates before scaling. For example, 150 gives 1.5 and 150.9 also gives 1.5,
        // and the label then shows the float text 1.5.
        this.volume = percent.intValue() / 100.0F;
        binding.volumeValueTextView.setText(String.valueOf(this.volume));
        // With no player, only the field and the label change; startPlayback does not read this
        // field.
        if (player != null) {
            player.setVolume(this.volume);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        // Inflated with no parent; the root becomes the content view below once every child is
        // found.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_audio_volume, null, false);

        // Each required child view is looked up in turn; the first missing one is reported.
        int missingId = R.id.VolumeSeekbar;
        RangeProgressBar volumeSeekbar = (RangeProgressBar) ViewFinder.findChildViewById(R.id.VolumeSeekbar, root);
        if (volumeSeekbar != null) {
            missingId = R.id.banner_container;
            if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
                missingId = R.id.saveLayout;
                LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.saveLayout, root);
                if (saveLayout != null) {
                    missingId = R.id.songPreviewLayout;
                    View songPreviewView = ViewFinder.findChildViewById(R.id.songPreviewLayout, root);
                    if (songPreviewView != null) {
                        // The preview section is bound as a nested binding, which gives access to
                        // its seek bar, labels, play button and album art.
                        LayoutSongPreviewBinding songPreviewLayout = LayoutSongPreviewBinding.bind(songPreviewView);
                        missingId = R.id.volumeDownImageView;
                        ImageView volumeDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.volumeDownImageView, root);
                        if (volumeDownImageView != null) {
                            missingId = R.id.volumeUpImageView;
                            ImageView volumeUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.volumeUpImageView, root);
                            if (volumeUpImageView != null) {
                                missingId = R.id.volumeValueTextView;
                                TextView volumeValueTextView = (TextView) ViewFinder.findChildViewById(R.id.volumeValueTextView, root);
                                if (volumeValueTextView != null) {
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new ActivityAudioVolumeBinding(rootLayout, volumeSeekbar, saveLayout, songPreviewLayout,
                                            volumeDownImageView, volumeUpImageView, volumeValueTextView);
                                    setContentView(rootLayout);

                                    // A missing extra gives null and leads to the warning dialog
                                    // instead of the player setup.
                                    song = getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
                                    if (song != null) {
                                        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                                        // The range bar spans 50 to 200 with 100 selected, which
                                        // matches the initial volume of 1.0.
                                        binding.volumeSeekbar.setRangeValues(50, 200);
                                        binding.volumeSeekbar.setNotifyWhileDragging(true);
                                        binding.volumeSeekbar.setSelectedRightValue(100);

                                        // Errors while loading the album art are caught and
                                        // logged, so the rest of the preview is still filled in.
                                        try {
                                            com.bumptech.glide.Glide.with(this)
                                                    .load(MediaUtils.extractAlbumArt(song.getPath()))
                                                    .into(binding.songPreviewLayout.previewAlbumArt);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        binding.songPreviewLayout.previewTitleTextView.setText(song.getTitle());
                                        binding.songPreviewLayout.previewArtistTextView.setText(song.getArtist());
                                        // progressUpdater writes the player position, which
                                        // ExoPlayer reports in milliseconds, against this maximum.
                                        binding.songPreviewLayout.previewSeekBar.setMax(song.duration);
                                        binding.songPreviewLayout.previewTotalTimeTextView.setText(MediaUtils.formatMinutesSeconds(song.duration));

                                        binding.songPreviewLayout.previewSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

                                        binding.volumeSeekbar.setOnRangeSeekBarChangeListener(new VolumeRangeListener(this));

                                        binding.volumeUpImageView.setOnClickListener(new ActionClickListener(this, 4));
                                        binding.songPreviewLayout.previewPlayPauseImageView.setOnClickListener(new ViewClickDispatcher(this, 4));

                                        binding.songPreviewLayout.previewBackImageView.setOnClickListener(new MainClickListener(this, 5));
                                        binding.volumeDownImageView.setOnClickListener(new ControlClickListener(this, 6));

                                        binding.saveLayout.setOnClickListener(new MenuClickListener(this, 5));
                                        // Playback begins right away, after every listener is
                                        // attached.
                                        startPlayback();
                                    } else {
                                        MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new VolumeDismissListener(this));
                                    }
                                    // Both branches return here, so the missing-view error below
                                    // runs only when a lookup fails.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the lookup that failed, so the message names that view's
        // resource.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        // Release runs on destroy as well as on exit; releasePlayer does nothing once the player
        // is null, so the second call has no effect.
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and ends the progress loop but keeps the player, so
        // its position is retained.
        pausePlayback();
    }
}
