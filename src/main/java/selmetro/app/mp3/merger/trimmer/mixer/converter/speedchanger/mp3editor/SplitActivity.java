/*
 * Previews one song and lets the user pick a split point on a range bar; the saved result is
 * reported in a success dialog. onCreate looks up each required view, builds the binding and reads
 * the SongModel from the intent. It then sets the bar from 0 to the song's duration with the right
 * thumb at the midpoint, wires the listeners and starts a MediaPlayer preview. While the player
 * plays, ProgressUpdater moves the preview seek bar, and seekToPosition moves the labels, the bar
 * and the player together. The mediaPlayer field is null before startPlayback, after a failed
 * prepare and after releasePlayer, which exit and onDestroy both call, so each user checks it
 * first.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SplitSavedRunnable;

import app.databinding.ActivityAudioSplitBinding;
import app.dialog.BaseDialog;
import app.dialog.LoadingDialog;
import app.listeners.MainClickListener;
import app.listeners.MenuClickListener;
import app.listeners2.ScreenClickDispatcher;
import app.listeners2.ActivityDismissListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.SplitSeekListener;
import app.listeners2.ToolClickListener;
import app.listeners2.ViewClickDispatcher;
import app.support.ViewFinder;
import app.ui.listeners.ControlClickListener;

import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import com.zipoapps.ads.PhShimmerBannerAdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import editor.MediaUtils;
import editor.StoragePaths;

import f4.SplitDoneCallback;

import o4.SplitRangeListener;

public class SplitActivity extends BaseBackActivity {
    /**
     * Lower end of the split range and starting progress of the preview seek bar.
     */
    public static final int DEFAULT_VALUE = 0;
    public boolean reencode = false;
    public ActivityAudioSplitBinding binding;
    /**
     * Set by pausePlayback and cleared by releasePlayer.
     */
    public boolean paused;
    /**
     * Replaced on each startPlayback and nulled by releasePlayer or a failed prepare.
     */
    public MediaPlayer mediaPlayer;
    /**
     * showSaveSuccessDialog dismisses this dialog when it is set.
     */
    public LoadingDialog dialog;
    public SongModel songModel;
    /**
     * Assigned only when the intent carries a song, before startPlayback runs. releasePlayer
     * touches it only when a player exists, so it is non-null whenever it is used.
     */
    public AudioManager audioManager;
    /**
     * A single instance is kept so that abandonAudioFocus in releasePlayer receives the same
     * listener that requestAudioFocus registered.
     */
    public final AudioFocusListener audioFocusListener = new AudioFocusListener();

    public final MediaScannerListener mediaScannerListener = new MediaScannerListener();
    /**
     * A single instance is kept because removeCallbacks only cancels posts of this exact Runnable
     * object.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater();

    /**
     * Only a permanent focus loss pauses playback. Transient losses and focus gains change
     * nothing, so playback is never resumed automatically. The null check covers a focus change
     * that arrives after releasePlayer has released the player.
     */
    private final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (mediaPlayer != null) {
                        pausePlayback();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handed to a media scan. On completion it moves the follow-up work to the UI thread with
     * runOnUiThread, which runs it at once if already on that thread.
     */
    private final class MediaScannerListener implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
            // No-op
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            SplitSavedRunnable
                    runnable = new SplitSavedRunnable(SplitActivity.this, 3);

            runOnUiThread(runnable);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AudioApplication.applyLanguage(this);
        // Inflated without a parent; the root later becomes the content view as it is.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_audio_split, null, false);
        // Each lookup first stores its id here, so when a lookup returns null the exception below
        // names that view. For example, if saveLayout is absent, the message reports
        // R.id.saveLayout.
        int missingId = R.id.banner_container;
        // The banner is only required to exist; it is not kept in the binding.
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
            missingId = R.id.durationGapTextView;
            TextView durationGapTextView = (TextView) ViewFinder.findChildViewById(R.id.durationGapTextView, root);
            if (durationGapTextView != null) {
                missingId = R.id.saveLayout;
                LinearLayout saveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.saveLayout, root);
                if (saveLayout != null) {
                    missingId = R.id.songPreviewLayout;
                    View songPreviewView = ViewFinder.findChildViewById(R.id.songPreviewLayout, root);
                    if (songPreviewView != null) {
                        LayoutSongPreviewBinding songPreviewLayout = LayoutSongPreviewBinding.bind(songPreviewView);
                        missingId = R.id.splitPointDownImageView;
                        ImageView splitPointDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.splitPointDownImageView, root);
                        if (splitPointDownImageView != null) {
                            missingId = R.id.splitPointDurationTextview;
                            TextView splitPointDurationTextview = (TextView) ViewFinder.findChildViewById(R.id.splitPointDurationTextview, root);
                            if (splitPointDurationTextview != null) {
                                missingId = R.id.splitPointUpImageView;
                                ImageView splitPointUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.splitPointUpImageView, root);
                                if (splitPointUpImageView != null) {
                                    missingId = R.id.splitProgressSeekbar;
                                    RangeProgressBar splitProgressSeekbar = (RangeProgressBar) ViewFinder.findChildViewById(R.id.splitProgressSeekbar, root);
                                    if (splitProgressSeekbar != null) {
                                        // The layout's root must be a LinearLayout, or this cast
                                        // throws.
                                        LinearLayout rootLayout = (LinearLayout) root;
                                        binding = new ActivityAudioSplitBinding(rootLayout, durationGapTextView, saveLayout,
                                                songPreviewLayout, splitPointDownImageView, splitPointDurationTextview,
                                                splitPointUpImageView, splitProgressSeekbar);
                                        setContentView(rootLayout);
                                        songModel = getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
                                        if (songModel != null) {
                                            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                            // Range spans 0 to the song's duration, and the right
                                            // thumb starts at half of it. For a duration of
                                            // 180000, the thumb and the split label both start at
                                            // 90000; integer division rounds an odd duration down,
                                            // so 7 gives 3.
                                            binding.splitProgressSeekbar.setRangeValues(DEFAULT_VALUE, songModel.duration);
                                            binding.splitProgressSeekbar.setNotifyWhileDragging(true);
                                            binding.splitProgressSeekbar.setSelectedRightValue(songModel.duration / 2);
                                            binding.songPreviewLayout.previewTitleTextView.setText(songModel.getTitle());
                                            binding.songPreviewLayout.previewArtistTextView.setText(songModel.getArtist());
                                            binding.durationGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(this));
                                            binding.splitPointDurationTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(songModel.duration / 2L)));
                                            binding.songPreviewLayout.previewTotalTimeTextView.setText(MediaUtils.formatMinutesSeconds(songModel.duration));
                                            try {
                                                // A failure to extract or load the art is logged and
                                                // the screen continues without artwork.
                                                com.bumptech.glide.Glide.with(this).load(MediaUtils.extractAlbumArt(songModel.getPath()))
                                                        .into(binding.songPreviewLayout.previewAlbumArt);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            binding.songPreviewLayout.previewSeekBar.setOnSeekBarChangeListener(new SplitSeekListener(this));
                                            binding.splitProgressSeekbar.setOnRangeSeekBarChangeListener(new SplitRangeListener(this));
                                            binding.durationGapTextView.setOnClickListener(new ViewClickDispatcher(this, 3));
                                            binding.splitPointDownImageView.setOnClickListener(new MainClickListener(this, 4));
                                            binding.splitPointUpImageView.setOnClickListener(new ControlClickListener(this, 5));
                                            binding.songPreviewLayout.previewPlayPauseImageView.setOnClickListener(new MenuClickListener(this, 4));
                                            binding.saveLayout.setOnClickListener(new ScreenClickDispatcher(this, 2));
                                            binding.songPreviewLayout.previewBackImageView.setOnClickListener(new ToolClickListener(this, 3));
                                            // Runs after the labels and listeners are set, so the
                                            // preview bar's maximum is in place before playback
                                            // begins.
                                            startPlayback();

                                        } else {
                                            // Without a song no player is created and audioManager
                                            // stays null; releasePlayer later skips it because
                                            // mediaPlayer is null.
                                            MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new ActivityDismissListener(this, 1));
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
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void exit() {
        // The player is released before the base exit runs.
        releasePlayer();
        super.exit();
    }

    /**
     * Both parts are written: names the Split folder they went to. Called on the UI thread.
     */
    public final void onSplitSaved() {
        showSaveSuccessDialog(this, StoragePaths.splitDirectory);
    }

    /**
     * The message becomes the dialog body; onSplitSaved passes the split folder path. Both the
     * activity argument and this are used: the first for the dialog and its strings, the second
     * for the callback.
     */
    public final void showSaveSuccessDialog(SplitActivity activity, String message) {
        // The ffmpeg callback may call this off the main thread; the dialogs belong to the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showSaveSuccessDialog(activity, message));
            return;
        }
        // The split has ended, so its progress dialog closes first.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        BaseDialog dialog = new BaseDialog(activity);
        // Only the OK button is shown, and this callback handles it.
        dialog.positiveButtonListener = new SplitDoneCallback(this, 4);
        dialog.title = activity.getResources().getString(R.string.alert_title_success);
        dialog.message = message;
        dialog.showNegativeButton = false;
        dialog.negativeText = activity.getResources().getString(R.string.progress_dialog_cancel);
        dialog.positiveText = activity.getResources().getString(R.string.alert_ok_button);
        // Not cancelable, so the dialog closes only through its button.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Requires a non-null mediaPlayer; callers check it first. The updater is not removed here: on
     * its next run it sees the player is not playing and stops itself.
     */
    public final void pausePlayback() {
        paused = true;
        binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
        mediaPlayer.pause();
    }

    /**
     * Builds a fresh player for songModel's path and shows the pause icon before preparing, since
     * playback is expected to begin.
     */
    public final void startPlayback() {
        mediaPlayer = MediaUtils.createMediaPlayer(this);
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Cancels any pending updater from an earlier player before the new one is set up.
        binding.splitProgressSeekbar.removeCallbacks(progressUpdater);
        binding.songPreviewLayout.previewSeekBar.setProgress(DEFAULT_VALUE);
        binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
        // Preview bar runs from 0 to the song's duration, matching the positions reported by
        // getCurrentPosition.
        binding.songPreviewLayout.previewSeekBar.setMax(songModel.duration);
        // Playback begins from the prepared callback rather than directly after prepare, and the
        // updater with it; posted earlier, it would find the player not yet playing and stop.
        mediaPlayer.setOnPreparedListener(player -> {
            player.start();
            binding.splitProgressSeekbar.postDelayed(progressUpdater, 1L);
        });


        // A failure in setDataSource or prepare drops the unprepared player and the screen stays
        // open. Focus is not requested in that case, because the request comes after prepare.
        try {
            mediaPlayer.setDataSource(songModel.getPath());
            mediaPlayer.prepare();
            // The result of the focus request is not checked; playback proceeds either way.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
            mediaPlayer.release();
            mediaPlayer = null;
            binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
            Toast.makeText(this, getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancels the updater first so it cannot query a released player. Then stop, reset and release
     * run in turn, and the field is nulled so later calls skip this block. Focus is abandoned only
     * when a player existed.
     */
    public final void releasePlayer() {
        binding.splitProgressSeekbar.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            paused = false;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After exit has already released the player, this call finds mediaPlayer null and only
        // removes callbacks.
        releasePlayer();
    }

    /**
     * The split label and the preview bar follow pos even with no player. With a player, it seeks
     * there and pauses if it was playing. For example, pos 65000 sets both labels to 65000
     * formatted, sets the bar to 65000 and seeks to 65000.
     */
    public final void seekToPosition(Number pos) {
        binding.splitPointDurationTextview.setText(MediaUtils.formatTimeWithMillis(pos.longValue()));
        binding.songPreviewLayout.previewSeekBar.setProgress(pos.intValue());

        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos.intValue());
            binding.songPreviewLayout.previewCurrentTimeTextView.setText(MediaUtils.formatTimeWithMillis(pos.longValue()));
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
                binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
            }


        }
    }

    /**
     * Reposts itself with a 1 ms delay before each update, so the loop keeps going only while the
     * player reports playing. Once playback stops, it cancels pending posts and ends; it must be
     * posted again, as the prepared callback does, to resume. With a null player it returns
     * without reposting.
     */
    private final class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    binding.splitProgressSeekbar.postDelayed(progressUpdater, 1L);

                    binding.songPreviewLayout.previewSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    binding.songPreviewLayout.previewCurrentTimeTextView.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(mediaPlayer.getCurrentPosition())));
                } else {
                    binding.splitProgressSeekbar.removeCallbacks(progressUpdater);
                }
            }
        }
    }
}
