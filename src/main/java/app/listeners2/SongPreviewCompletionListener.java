/*
 * Resets the song preview screen to its start state when playback finishes. It stops progress
 * updates, clears both play flags, shows zero time with the bar at 0, and refreshes the play icon.
 */
package app.listeners2;

import android.media.MediaPlayer;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import editor.MediaUtils;

public final class SongPreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongPreviewActivity activity;

    public SongPreviewCompletionListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SongPreviewActivity activity = this.activity;
        // Stopping the progress task first keeps it from moving the bar again after the reset
        // below.
        activity.views.songPlaySeekBar.removeCallbacks(activity.progressTask);
        activity.isPlaying = false;
        activity.wasPaused = false;
        activity.views.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(0));
        activity.views.songPlaySeekBar.setProgress(0);
        // Called last, so the icon reflects isPlaying being false.
        activity.updatePlayIcon();
    }
}
