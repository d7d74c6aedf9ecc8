/*
 * Lets the user select a span of one song, preview it and tune its two ends. onCreate builds the
 * screen from a fixed set of required views, shows the song's details, submits a waveform task and
 * starts playing at once. A range seek bar drives the selection: updateRange copies its two thumbs
 * into the labels, the waveform marker and the range view, and seeks the player to the start.
 * While the song plays, progressUpdater polls the player and, on reaching the end thumb, pauses
 * and returns to the start thumb. The player, the audio focus request and the polling loop are
 * shared state that releasePlayer tears down on exit and on destroy.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import ui.listener.ActionClickListener;
import ui.listener.NavigationClickListener;
import app.listeners2.ScreenClickDispatcher;
import app.listeners2.ActivityDismissListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.ButtonClickDispatcher;
import app.listeners2.ToolClickListener;
import app.ui.listeners.ControlClickListener;
import databinding.MuteBinding;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.widget.RangeView;
import editor.MediaUtils;
import handlers.MuteStartUpClickListener;
import app.listeners.MenuClickListener;
import seekbar.RangeSeekBarChangeHandler;
import app.support.ViewFinder;
import tasks.WaveformTask;

import com.masoudss.lib.WaveformSeekBar;
import com.zipoapps.ads.PhShimmerBannerAdView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MuteActivity extends BaseBackActivity {
    /**
     * Set only after every required view has been found in onCreate; every other method reaches
     * its views through it.
     */
    public MuteBinding binding;
    public SongModel songModel;
    /**
     * Runs submitted tasks one at a time on one background thread; onCreate submits one task and
     * onDestroy shuts the executor down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null before playback starts, after a failed prepare and after release; the other methods
     * check for null before using it.
     */
    public MediaPlayer mediaPlayer;
    public final static int DEFAULT_POSITION = 0;
    public AudioManager audioManager;
    /**
     * Set true whenever playback stops through pausePlayback or the polling loop, and back to
     * false only when the player is released.
     */
    public boolean paused;
    /**
     * Only a permanent focus loss pauses playback; transient losses and focus gains are ignored,
     * so regaining focus never resumes playback.
     */
    public final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS && (mediaPlayer != null)) {
            pausePlayback();
        }
    };

    @Override
    public final void exit() {
        // The player and the polling loop are stopped before the base class leaves the screen.
        releasePlayer();
        super.exit();
    }

    /**
     * Polling loop that moves the time label and the waveform marker along with playback,
     * reposting itself from the seek bar every millisecond while the player plays.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int finalPosition = binding.mutePointProgressSeekbar.getSelectedRightValue().intValue();
                    // Positions and thumb values are both milliseconds. With a selection of 2000
                    // to 5000, a poll at 5003 lands here: playback pauses, the label shows the end
                    // time, then the player seeks back to 2000.
                    if (currentPosition >= finalPosition) {
                        mediaPlayer.pause();
                        binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));
                        updateMarker(currentPosition);
                        if (mediaPlayer != null) {
                            int initial = binding.mutePointProgressSeekbar.getSelectedLeftValue().intValue();
                            mediaPlayer.seekTo(initial);
                            binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(initial));
                            updateMarker(initial);
                            // The end branch does not repost, so the loop ends here until
                            // startPlayback posts it again.
                            pausePlayback();
                        }
                    } else {
                        binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));
                        updateMarker(currentPosition);
                        // The loop continues only through this branch; the other branches leave
                        // nothing queued.
                        binding.mutePointProgressSeekbar.postDelayed(this, 1);
                    }
                } else {
                    // The player was stopped by some other path, so the loop records the paused
                    // state and drops any pending copy of itself.
                    paused = true;
                    binding.mutePointProgressSeekbar.removeCallbacks(this);
                }
            }
        }
    };

    /**
     * A fresh map is built each time, so the waveform shows exactly one marker, at the given
     * millisecond position, with an empty label.
     */
    public final void updateMarker(int position) {
        HashMap<Float, String> marker = new HashMap<>();
        marker.put((float) position, "");
        binding.waveSeekBar.setMarker(marker);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        // Inflated with no parent; it is attached later by setContentView once every lookup has
        // passed.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_audio_mute, null, false);
        // Every required view is looked up; a missing one ends in the exception below
        int missingId;
        // Each failed lookup breaks out of this block with missingId naming the absent view; a
        // complete set returns from inside the block.
        bind:
        {
            missingId = R.id.AudioAlbumArt;
            ImageView audioAlbumArt = (ImageView) ViewFinder.findChildViewById(R.id.AudioAlbumArt, root);
            if (audioAlbumArt == null) {
                break bind;
            }
            missingId = R.id.backImageView;
            AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, root);
            if (backImageView == null) {
                break bind;
            }
            missingId = R.id.banner_container;
            if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) == null) {
                break bind;
            }
            missingId = R.id.currentTimeTextView;
            TextView currentTimeTextView = (TextView) ViewFinder.findChildViewById(R.id.currentTimeTextView, root);
            if (currentTimeTextView == null) {
                break bind;
            }
            missingId = R.id.durationGapTextView;
            TextView durationGapTextView = (TextView) ViewFinder.findChildViewById(R.id.durationGapTextView, root);
            if (durationGapTextView == null) {
                break bind;
            }
            missingId = R.id.muteEndDownImageView;
            ImageView muteEndDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.muteEndDownImageView, root);
            if (muteEndDownImageView == null) {
                break bind;
            }
            missingId = R.id.muteEndPointTextview;
            TextView muteEndPointTextview = (TextView) ViewFinder.findChildViewById(R.id.muteEndPointTextview, root);
            if (muteEndPointTextview == null) {
                break bind;
            }
            missingId = R.id.muteEndUpImageView;
            ImageView muteEndUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.muteEndUpImageView, root);
            if (muteEndUpImageView == null) {
                break bind;
            }
            missingId = R.id.mutePointProgressSeekbar;
            RangeProgressBar mutePointProgressSeekbar = (RangeProgressBar) ViewFinder.findChildViewById(R.id.mutePointProgressSeekbar, root);
            if (mutePointProgressSeekbar == null) {
                break bind;
            }
            missingId = R.id.muteStartDownImageView;
            ImageView muteStartDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.muteStartDownImageView, root);
            if (muteStartDownImageView == null) {
                break bind;
            }
            missingId = R.id.muteStartPointTextview;
            TextView muteStartPointTextview = (TextView) ViewFinder.findChildViewById(R.id.muteStartPointTextview, root);
            if (muteStartPointTextview == null) {
                break bind;
            }
            missingId = R.id.muteStartUpImageView;
            ImageView muteStartUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.muteStartUpImageView, root);
            if (muteStartUpImageView == null) {
                break bind;
            }
            missingId = R.id.playPauseImageView;
            ImageView playPauseImageView = (ImageView) ViewFinder.findChildViewById(R.id.playPauseImageView, root);
            if (playPauseImageView == null) {
                break bind;
            }
            missingId = R.id.saveLayout;
            LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.saveLayout, root);
            if (saveLayout == null) {
                break bind;
            }
            missingId = R.id.subTitleTextView;
            TextView subTitleTextView = (TextView) ViewFinder.findChildViewById(R.id.subTitleTextView, root);
            if (subTitleTextView == null) {
                break bind;
            }
            missingId = R.id.titleTextView;
            TextView titleTextView = (TextView) ViewFinder.findChildViewById(R.id.titleTextView, root);
            if (titleTextView == null) {
                break bind;
            }
            missingId = R.id.totalTimeTextView;
            TextView totalTimeTextView = (TextView) ViewFinder.findChildViewById(R.id.totalTimeTextView, root);
            if (totalTimeTextView == null) {
                break bind;
            }
            missingId = R.id.waveRangeView;
            RangeView waveRangeView = (RangeView) ViewFinder.findChildViewById(R.id.waveRangeView, root);
            if (waveRangeView == null) {
                break bind;
            }
            missingId = R.id.waveSeekBar;
            WaveformSeekBar waveSeekBar = (WaveformSeekBar) ViewFinder.findChildViewById(R.id.waveSeekBar, root);
            if (waveSeekBar == null) {
                break bind;
            }
            // The layout's root view must be a LinearLayout, or this cast fails.
            LinearLayout rootLayout = (LinearLayout) root;
            binding = new MuteBinding(audioAlbumArt, muteEndDownImageView, muteEndUpImageView, muteStartDownImageView,
                    muteStartUpImageView, playPauseImageView, rootLayout, saveLayout, currentTimeTextView,
                    durationGapTextView, muteEndPointTextview, muteStartPointTextview, subTitleTextView, titleTextView,
                    totalTimeTextView, backImageView, waveSeekBar, mutePointProgressSeekbar, waveRangeView);
            setContentView(rootLayout);
            // Without a song model in the intent, no player is created and no listeners are wired;
            // only the warning dialog is shown.
            songModel = getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
            if (songModel != null) {
                // Fetched only when a song is present; startPlayback and releasePlayer rely on it
                // being set.
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                binding.titleTextView.setText(songModel.getTitle());
                binding.subTitleTextView.setText(songModel.getArtist());
                binding.currentTimeTextView.setText(MediaUtils.formatTimeWithMillis(0L));
                // The task runs on the executor's thread while the rest of onCreate continues on
                // the main thread.
                executor.submit(new WaveformTask(this, 2));
                // Both range controls start out spanning the whole song, for example 0 to 180000
                // for a three-minute track, so the initial selection is the full song.
                binding.waveSeekBar.setMaxProgress(songModel.duration);
                binding.mutePointProgressSeekbar.setRangeValues(0, songModel.duration);
                binding.mutePointProgressSeekbar.setNotifyWhileDragging(true);
                binding.waveRangeView.setSelectedRange(0f, songModel.duration);
                binding.waveRangeView.setMaxValue(songModel.duration);
                binding.muteStartPointTextview.setText(MediaUtils.formatTimeWithMillis(0L));
                binding.durationGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(this));
                binding.muteEndPointTextview.setText(MediaUtils.formatTimeWithMillis((long) songModel.duration));
                binding.totalTimeTextView.setText(MediaUtils.formatMinutesSeconds(songModel.duration));
                // A failure to load the album art is only logged and does not stop the screen from
                // opening.
                try {
                    com.bumptech.glide.Glide.with(this).load(MediaUtils.extractAlbumArt(songModel.getPath())).into(binding.audioAlbumArt);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every control is wired before playback starts, so the thumbs and buttons already
                // respond during the first playback.
                binding.mutePointProgressSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBarChangeHandler(this));
                binding.backImageView.setOnClickListener(new ControlClickListener(this, 3));
                binding.durationGapTextView.setOnClickListener(new MenuClickListener(this, 2));
                binding.muteStartDownImageView.setOnClickListener(new ScreenClickDispatcher(this, 1));
                binding.muteEndDownImageView.setOnClickListener(new ToolClickListener(this, 1));
                binding.muteStartUpImageView.setOnClickListener(new MuteStartUpClickListener(this, 3));
                binding.muteEndUpImageView.setOnClickListener(new ActionClickListener(this, 3));
                binding.playPauseImageView.setOnClickListener(new NavigationClickListener(this, 3));
                binding.saveLayout.setOnClickListener(new ButtonClickDispatcher(this, 1));
                startPlayback();
            } else {
                MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new ActivityDismissListener(this, 0));
            }
            return;
        }
        // Reached only through a break, naming the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Creates a new player for the song and prepares it on the calling thread; on success the
     * prepared listener starts playback and the polling loop.
     */
    public final void startPlayback() {
        mediaPlayer = MediaUtils.createMediaPlayer(this);
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Any queued tick is removed first, so that only one polling loop runs at a time.
        binding.mutePointProgressSeekbar.removeCallbacks(progressUpdater);
        // The icon shows the playing state before preparation and is reset in the catch block if
        // preparation fails.
        binding.playPauseImageView.setImageResource(R.drawable.ic_paus_player);
        // prepare() below is synchronous, and playback is started by this prepared listener.
        // The progress loop starts with it; posted earlier, it would find the player not yet
        // playing and stop itself.
        mediaPlayer.setOnPreparedListener(player -> {
            player.start();
            binding.mutePointProgressSeekbar.postDelayed(progressUpdater, 1);
        });
        try {
            mediaPlayer.setDataSource(songModel.getPath());
            mediaPlayer.prepare();
            // Focus is requested only after a successful prepare. If setting the source or
            // preparing fails, no focus is requested and the unprepared player is dropped.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
            // A player that failed to prepare is released and cleared, so the null checks
            // elsewhere treat it as absent.
            mediaPlayer.release();
            mediaPlayer = null;
            binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
            Toast.makeText(this, getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing without a player. The polling loop is not removed here; it ends itself on its
     * next tick, when it sees the player is no longer playing. Audio focus is kept.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null) {
            paused = true;
            mediaPlayer.pause();
            binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
        }
    }

    public final void releasePlayer() {
        // Removed first, so that no tick stays queued after the player is gone.
        binding.mutePointProgressSeekbar.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            paused = false;
            // Focus is abandoned only when a player existed, so a second call, as when exit is
            // followed by onDestroy, does no more.
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    /**
     * Applies a new selection. With thumbs at 12500 and 40000, both labels are updated, the marker
     * and the player move to 12500, the range view shows 12500 to 40000, and playback pauses if it
     * was running.
     */
    public final void updateRange(Number minValue, Number maxValue) {
        binding.muteStartPointTextview.setText(MediaUtils.formatTimeWithMillis(minValue.longValue()));
        binding.muteEndPointTextview.setText(MediaUtils.formatTimeWithMillis(maxValue.longValue()));
        updateMarker(minValue.intValue());
        binding.waveRangeView.setSelectedRange(minValue.floatValue(), maxValue.floatValue());
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(minValue.intValue());
            binding.currentTimeTextView.setText(MediaUtils.formatTimeWithMillis(minValue.longValue()));
            // Playing pauses on every range change, so preview resumes from the new start only
            // when started again.
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
                binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
            }
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Accepts no new tasks; a task already submitted is left to finish.
        executor.shutdown();
        releasePlayer();
    }
}
