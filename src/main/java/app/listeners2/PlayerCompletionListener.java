/*
 * Resets SongPreviewProActivity's playback UI when its MediaPlayer reaches the end. It stops
 * progress updates, clears both playing flags, returns the time label and seek bar to zero, and
 * then refreshes the play button.
 */
package app.listeners2;

import android.media.MediaPlayer;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import editor.MediaUtils;

/**
 * Listener for handling when the running audio playback finishes.
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final SongPreviewProActivity activity;

    public PlayerCompletionListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reset UI controls when song completes
        SongPreviewProActivity activity = this.activity;
        // Removing the pending progressUpdater first keeps a queued update from moving the bar
        // after it is reset.
        activity.binding.songPlaySeekBar.removeCallbacks(activity.progressUpdater);
        activity.playing = false;
        activity.wasPlaying = false;
        activity.binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(0));
        activity.binding.songPlaySeekBar.setProgress(0);
        // The button is refreshed last, after the flags and progress have been reset.
        activity.updatePlayButton();
    }
}
