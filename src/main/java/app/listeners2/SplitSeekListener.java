/*
 * Seeks the split screen's media player to the seek bar position, but only for user drags and only
 * when a player exists.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;

public final class SplitSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SplitActivity activity;

    public SplitSeekListener(SplitActivity activity) {
        this.activity = activity;
    }

    @Override public void onStartTrackingTouch(SeekBar s) {}
    @Override public void onProgressChanged(SeekBar seek, int progress, boolean b) {
        // Programmatic progress changes arrive with b false and are ignored, so playback never
        // seeks against its own updates.
        if (b) {
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        }
    }
    @Override public void onStopTrackingTouch(SeekBar seek) {}
}
