/*
 * Shows a song's details, album art and waveform, plays it with a movable start/end selection, and
 * keeps playback inside that selection. onCreate builds the view binding by hand, reads the song
 * from the intent, loads the waveform on a single background thread, sets every range control to
 * 0..song.duration, wires the click and range listeners, then calls startPlayback.
 * ProgressRunnable runs on the waveform bar's handler and re-posts itself while playing; when the
 * position passes the right bound, it rewinds to the left bound and pauses. The activity's methods
 * share mediaPlayer, paused and binding, and every use of the player checks it for null first.
 * exit and onDestroy both end in releasePlayer, which cancels pending progress posts before
 * freeing the player and giving up audio focus.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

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

import app.support.ViewFinder;

import com.applovin.exoplayer2.a.OmitRangeOrWriteSettingsListener;
import com.applovin.exoplayer2.f.OmitWaveformLoader;
import com.masoudss.lib.WaveformSeekBar;
import com.zipoapps.ads.PhShimmerBannerAdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.widget.RangeView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners2.BaseBackActivity;
import app.listeners2.OmitDismissListener;
import app.listeners2.PickerClickListener;
import app.listeners2.PlayerPreparedListener;
import app.listeners2.MenuClickListener;
import app.listeners2.ControlClickDispatcher;
import app.listeners2.AdjustClickListener;
import app.listeners2.TermsClickListener;

import app.click.ActionClickListener;
import support.ClickDispatcher;
import editor.MediaUtils;

import databinding.ActivityOmitBinding;

public class OmitActivity extends BaseBackActivity {
    /**
     * Passed as the int argument when building the OmitDismissListener for the "no song" warning
     * dialog.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Single worker thread for the waveform loader, so loading never blocks the UI thread;
     * onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * One listener instance is kept because abandonAudioFocus identifies the request by listener,
     * so releasePlayer must pass the same object that startPlayback passed to requestAudioFocus.
     */
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();
    /**
     * One instance is kept so removeCallbacks can cancel exactly the posts this runnable made of
     * itself.
     */
    public final ProgressRunnable progressRunnable = new ProgressRunnable();
    /**
     * Null before playback starts, after a failed prepare and after releasePlayer.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Assigned in onCreate only when the intent carries a song; startPlayback and releasePlayer
     * use it only after that point.
     */
    public AudioManager audioManager;
    public ActivityOmitBinding binding;
    public SongModel song;
    /**
     * Set true by pausePlayback and by ProgressRunnable when it finds playback stopped;
     * releasePlayer resets it to false.
     */
    public boolean paused;

    @Override
    public final void exit() {
        releasePlayer();
        super.exit();
    }

    /**
     * Does nothing when no player exists; otherwise it marks the state paused and switches the
     * button back to the play icon.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null) {
            paused = true;
            mediaPlayer.pause();
            binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
        }
    }

    /**
     * Polls the player while it plays. Example: with a selection of 10000..30000 ms, a position of
     * 12000 updates the time label and marker and re-posts itself. A position of 30005 pauses,
     * seeks to 10000, moves the marker there and shows the play icon.
     */
    private class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            // With no braces, the else below belongs to the isPlaying check, so a null player ends
            // the loop without re-posting.
            if (mediaPlayer != null)
                if (mediaPlayer.isPlaying()) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // The range bar was set to 0..song.duration in onCreate, so its values compare
                    // directly with the player's millisecond position.
                    int stopPosition = binding.rangeProgressBar.getSelectedRightValue().intValue();
                    showMarker(currentPosition);
                    // At the end of the selected range, rewind to its start and pause
                    if (currentPosition >= stopPosition) {
                        // Pausing before the seek keeps playback from running past the right bound
                        // while the rewind happens.
                        mediaPlayer.pause();
                        binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));

                        if (mediaPlayer != null) {
                            int selectedPosition = binding.rangeProgressBar.getSelectedLeftValue().intValue();
                            mediaPlayer.seekTo(selectedPosition);
                            binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(selectedPosition));
                            showMarker(selectedPosition);
                            pausePlayback();
                        }
                    } else {
                        binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));
                        // Re-posts on the waveform bar's handler with a 1 ms delay, so updates
                        // stay on the UI thread and repeat until playback stops or the end bound
                        // is hit.
                        binding.waveSeekBar.postDelayed(this, 1L);
                    }
                } else {
                    // Playback stopped some other way, so the state is marked paused and any
                    // pending post is dropped.
                    paused = true;
                    binding.waveSeekBar.removeCallbacks(this);
                }
        }
    }

    /**
     * Builds a new player on each call, sets a partial wake lock and the music stream, cancels
     * stale progress posts and shows the pause icon before preparing.
     */
    public final void startPlayback() {
        mediaPlayer = MediaUtils.createMediaPlayer(OmitActivity.this);
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        binding.waveSeekBar.removeCallbacks(progressRunnable);
        binding.playPauseImageView.setImageResource(R.drawable.ic_paus_player);

        // Registered before prepare() so it is already in place when preparation finishes.
        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(OmitActivity.this, 1));

        try {
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepare();
            // Audio focus is requested only after prepare() returns without throwing. If
            // setDataSource or prepare fails, the unprepared player is dropped.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            // On failure the button goes back to the play icon and a short warning toast is shown;
            // focus was never requested, so there is none to abandon.
            Log.e("MUSIC SERVICE", "Error setting data source", e);
            mediaPlayer.release();
            mediaPlayer = null;
            binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
            Toast.makeText(this, getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removing callbacks first stops ProgressRunnable from reading a released player. The player
     * is stopped, reset and then released. A second call with no player only removes callbacks.
     */
    public final void releasePlayer() {
        binding.waveSeekBar.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            paused = false;
            // Uses the same listener object that startPlayback registered, so this exact focus
            // request is released.
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Takes the new selection bounds in milliseconds. Example: bounds 5000 and 20000 update both
     * labels, put the marker and the player's position at 5000 and narrow the range view; playback
     * that was running is paused at the new start.
     */
    public final void updateRange(Number minValue, Number maxValue) {
        binding.omitStartPointTextview.setText(MediaUtils.formatTimeWithMillis(minValue.longValue()));
        binding.omitEndPointTextview.setText(MediaUtils.formatTimeWithMillis(maxValue.longValue()));
        showMarker(minValue.intValue());
        // Keeps the waveform range view in step with the range bar, since both use the
        // 0..song.duration scale.
        binding.waveRangeView.setSelectedRange(minValue.floatValue(), maxValue.floatValue());

        if (mediaPlayer != null) {
            binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(mediaPlayer.getCurrentPosition()));
            mediaPlayer.seekTo(minValue.intValue());
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
                binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
            }
        }
    }

    /**
     * Each call passes a new map with a single entry at positionMs and an empty label, so the bar
     * is given exactly one marker.
     */
    public final void showMarker(int positionMs) {
        HashMap<Float, String> markers = new HashMap<>();
        markers.put((float) positionMs, "");
        binding.waveSeekBar.setMarker(markers);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up one by one in a fixed order. missingId always holds the ID of the
        // view being looked up, so the exception at the end names the first one that is missing.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_omit, null, false);
        int missingId = R.id.AudioAlbumArt;
        ImageView audioAlbumArt = (ImageView) ViewFinder.findChildViewById(missingId, root);
        if (audioAlbumArt != null) {
            missingId = R.id.ToolbarBackImageView;
            AppCompatImageView toolbarBackImageView = (AppCompatImageView) ViewFinder.findChildViewById(missingId, root);
            if (toolbarBackImageView != null) {
                missingId = R.id.banner_container;
                if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(missingId, root) != null) {
                    missingId = R.id.currentTimeTextView;
                    TextView currentTimeTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                    if (currentTimeTextView != null) {
                        missingId = R.id.omitEndDownImageView;
                        ImageView omitEndDownImageView = (ImageView) ViewFinder.findChildViewById(missingId, root);
                        if (omitEndDownImageView != null) {
                            missingId = R.id.omitEndPointTextview;
                            TextView omitEndPointTextview = (TextView) ViewFinder.findChildViewById(missingId, root);
                            if (omitEndPointTextview != null) {
                                missingId = R.id.omitEndUpImageView;
                                ImageView omitEndUpImageView = (ImageView) ViewFinder.findChildViewById(missingId, root);
                                if (omitEndUpImageView != null) {
                                    missingId = R.id.omitGapTextView;
                                    TextView omitGapTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                                    if (omitGapTextView != null) {
                                        missingId = R.id.omitStartDownImageView;
                                        ImageView omitStartDownImageView = (ImageView) ViewFinder.findChildViewById(missingId, root);
                                        if (omitStartDownImageView != null) {
                                            missingId = R.id.omitStartPointTextview;
                                            TextView omitStartPointTextview = (TextView) ViewFinder.findChildViewById(missingId, root);
                                            if (omitStartPointTextview != null) {
                                                missingId = R.id.omitStartUpImageView;
                                                ImageView omitStartUpImageView = (ImageView) ViewFinder.findChildViewById(missingId, root);
                                                if (omitStartUpImageView != null) {
                                                    missingId = R.id.playPauseImageView;
                                                    ImageView playPauseImageView = (ImageView) ViewFinder.findChildViewById(missingId, root);
                                                    if (playPauseImageView != null) {
                                                        missingId = R.id.rangeProgressBar;
                                                        RangeProgressBar rangeProgressBar = (RangeProgressBar) ViewFinder.findChildViewById(missingId, root);
                                                        if (rangeProgressBar != null) {
                                                            missingId = R.id.saveLayout;
                                                            LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(missingId, root);
                                                            if (saveLayout != null) {
                                                                missingId = R.id.songNameTextView;
                                                                TextView songNameTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                                                                if (songNameTextView != null) {
                                                                    missingId = R.id.songSubTitleTextView;
                                                                    TextView songSubTitleTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                                                                    if (songSubTitleTextView != null) {
                                                                        missingId = R.id.totalTimeTextView;
                                                                        TextView totalTimeTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                                                                        if (totalTimeTextView != null) {
                                                                            missingId = R.id.waveRangeView;
                                                                            RangeView waveRangeView = (RangeView) ViewFinder.findChildViewById(missingId, root);
                                                                            if (waveRangeView != null) {
                                                                                missingId = R.id.waveSeekBar;
                                                                                WaveformSeekBar waveSeekBar = (WaveformSeekBar) ViewFinder.findChildViewById(missingId, root);
                                                                                if (waveSeekBar != null) {
                                                                                    // The layout's root must be a LinearLayout, because
                                                                                    // the binding takes it in that type.
                                                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                                                    binding = new ActivityOmitBinding(audioAlbumArt, omitEndDownImageView, omitEndUpImageView,
                                                                                            omitStartDownImageView, omitStartUpImageView, playPauseImageView, rootLayout,
                                                                                            saveLayout, currentTimeTextView, omitEndPointTextview, omitGapTextView,
                                                                                            omitStartPointTextview, songNameTextView, songSubTitleTextView, totalTimeTextView,
                                                                                            toolbarBackImageView, waveSeekBar, rangeProgressBar, waveRangeView);
                                                                                    setContentView(rootLayout);
                                                                                    // When this extra is null, only the warning dialog
                                                                                    // is shown, so mediaPlayer and audioManager stay
                                                                                    // null.
                                                                                    song = getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
                                                                                    if (song != null) {
                                                                                        // Must be set before startPlayback at the end of
                                                                                        // this block, which requests audio focus through it.
                                                                                        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                                                                                        binding.songNameTextView.setText(song.getTitle());
                                                                                        binding.songSubTitleTextView.setText(song.getArtist());

                                                                                        // The loader gets this activity and runs on the
                                                                                        // executor's thread, off the UI thread.
                                                                                        executor.submit(new OmitWaveformLoader(this, 5));
                                                                                        // The waveform bar, range view and range bar all get
                                                                                        // song.duration as their maximum, so a selection of
                                                                                        // 0..180000 on one matches the same span on the
                                                                                        // others and the player.
                                                                                        binding.waveSeekBar.setMaxProgress(song.duration);
                                                                                        binding.waveRangeView.setSelectedRange(0.0F, song.duration);
                                                                                        binding.waveRangeView.setMaxValue(song.duration);

                                                                                        binding.totalTimeTextView.setText(MediaUtils.formatMinutesSeconds(song.duration));
                                                                                        binding.rangeProgressBar.setRangeValues(0, song.duration);
                                                                                        // Initial labels match the full selection set above:
                                                                                        // start at 0 and end at the song's duration.
                                                                                        binding.omitStartPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(0L)));
                                                                                        binding.omitEndPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(song.duration)));
                                                                                        binding.rangeProgressBar.setNotifyWhileDragging(true);
                                                                                        try {
                                                                                            // A failure to extract or load the album art is only
                                                                                            // printed; the rest of the screen still sets up.
                                                                                            com.bumptech.glide.Glide.with(this).load(MediaUtils.extractAlbumArt(song.getPath())).into(binding.audioAlbumArt);
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        // Range bar changes go through this listener, which
                                                                                        // receives the activity.
                                                                                        binding.rangeProgressBar.setOnRangeSeekBarChangeListener(new OmitRangeOrWriteSettingsListener(this));

                                                                                        binding.toolbarBackImageView.setOnClickListener(new ControlClickDispatcher(OmitActivity.this, 1));
                                                                                        binding.omitGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(OmitActivity.this));
                                                                                        binding.omitGapTextView.setOnClickListener(new ActionClickListener(this, 3));
                                                                                        binding.omitStartDownImageView.setOnClickListener(new AdjustClickListener(this, 1));
                                                                                        binding.omitEndDownImageView.setOnClickListener(new ClickDispatcher(this, 2));
                                                                                        binding.omitStartUpImageView.setOnClickListener(new TermsClickListener(this, 1));
                                                                                        binding.omitEndUpImageView.setOnClickListener(new MenuClickListener(this, 2));
                                                                                        binding.playPauseImageView.setOnClickListener(new com.google.android.material.search.PlayPauseClickDispatcher(OmitActivity.this, 3));
                                                                                        binding.saveLayout.setOnClickListener(new PickerClickListener(OmitActivity.this, 1));

                                                                                        // Playback starts as soon as the listeners are in
                                                                                        // place; audioManager is already set by this point.
                                                                                        startPlayback();
                                                                                    } else {
                                                                                        MediaUtils.showWarningDialog(OmitActivity.this, getResources().getString(R.string.wrong_warning), new OmitDismissListener(this, DEFAULT_VALUE));
                                                                                    }
                                                                                    // Returning here means the exception below is
                                                                                    // reached only when one of the view lookups returned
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed ID into its resource name, so the message shows which
        // view is missing from activity_omit.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown() rejects new tasks but lets an already submitted task run to the end.
        executor.shutdown();
        // Runs after super.onDestroy; binding is still referenced here to cancel pending progress
        // posts.
        releasePlayer();
    }

    /**
     * Only AUDIOFOCUS_LOSS pauses playback; transient loss and focus gain are ignored, so nothing
     * resumes playback automatically.
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mediaPlayer != null)
                    pausePlayback();
            }
        }
    }
}
