/*
 * Shows the song in a dialog. The song comes from the fragment arguments, and its path goes into a
 * new MediaPlayer that is prepared asynchronously. A main-thread runnable checks the position
 * every 200 ms and moves the seek bar and the time label. The play/pause button goes through
 * ControlClickDispatcher kind 6, which passes paused to onToggle and then flips it, so paused must
 * match the player's real state. onDismiss and onDestroyView both lead to release, which stops the
 * polling and frees the player.
 */
package app.browse;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.listeners2.ControlClickDispatcher;
import editor.MediaUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Playback dialog for the song passed as "recording_item": plays it at once, with a seek bar,
 * the elapsed time and a play/pause button. The player is released when the dialog goes away.
 */
public final class PlayerFragment extends DialogFragment {
    /**
     * Null before onCreateView and after release; onToggle and the seek listener check for null so
     * that they do nothing once the player is freed.
     */
    public MediaPlayer mediaPlayer;
    /** True while playback is paused (or finished). */
    public boolean paused;
    public SongModel song;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public TextView timeText;
    /**
     * Bound to the main looper, so progressUpdater can touch the seek bar and text views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // The max is set again on each tick while playing, so the bar uses the same
                // millisecond scale as the player's duration.
                seekBar.setMax(mediaPlayer.getDuration());
                showProgress(mediaPlayer.getCurrentPosition());
            }
            // Reposts itself whether or not the player is playing, so polling goes on during a
            // pause until release removes it.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.player_dialog, container, false);
        song = getArguments().getParcelable("recording_item");
        playPauseButton = root.findViewById(R.id.playerPlayPauseImageView);
        seekBar = root.findViewById(R.id.playerSeekBar);
        timeText = root.findViewById(R.id.playerTimeTextView);
        ((TextView) root.findViewById(R.id.playerTitleTextView)).setText(song.getTitle());
        // Kind 6 reaches the dispatcher's default case: onToggle receives the current paused
        // value, and then paused is flipped.
        playPauseButton.setOnClickListener(new ControlClickDispatcher(this, 6));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The fromUser check keeps the setProgress calls from showProgress from bouncing
                // back here as seeks.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    showProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            // Returns before preparation ends; the polling posted next updates nothing until the
            // player is playing.
            mediaPlayer.prepareAsync();
            handler.post(progressUpdater);
        } catch (Exception e) {
            // Setup failed: the error is logged, a warning is shown and the dialog closes without
            // starting playback.
            Log.e("PlayerFragment", "cannot play " + song.getPath(), e);
            MediaUtils.showWarningDialog(requireContext(), getString(R.string.wrong_warning), null);
            dismissAllowingStateLoss();
        }
        return root;
    }

    /** Called by the play/pause button with the state from before the tap. */
    public void onToggle(boolean wasPaused) {
        if (mediaPlayer == null) {
            return;
        }
        if (wasPaused) {
            mediaPlayer.start();
            playPauseButton.setImageResource(R.drawable.ic_paus_player);
        } else {
            mediaPlayer.pause();
            playPauseButton.setImageResource(R.drawable.ic_play_player);
        }
    }

    /** Playback reached the end: show the play button; a tap plays the song again. */
    public void onPlaybackCompleted() {
        // With paused set to true, the next tap passes true to onToggle, which calls start and
        // plays the song from the beginning again.
        paused = true;
        playPauseButton.setImageResource(R.drawable.ic_play_player);
        showProgress(0);
        mediaPlayer.setOnCompletionListener(new ReplayCompletionListener(this));
    }

    public void showProgress(int positionMs) {
        // The position in milliseconds is used as the bar progress directly, matching the max set
        // from getDuration.
        seekBar.setProgress(positionMs);
        timeText.setText(MediaUtils.formatMinutesSeconds(positionMs));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    /**
     * Called from both onDismiss and onDestroyView; because the field is set to null, a second
     * call only removes the callbacks.
     */
    private void release() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
