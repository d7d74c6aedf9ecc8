/*
 * Moves SongPreviewActivity's MediaPlayer to the position the user drags the seek bar to. Progress
 * changes made by code and the touch start and stop events are ignored.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

/**
 * Listener for handling manual seek updates via SeekBar.
 */
public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final SongPreviewActivity activity;

    public PlayerSeekListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only touch-driven changes seek, so progress set by code does not send the player back
        // onto itself.
        if (fromUser) {
            MediaPlayer player = this.activity.player;
            // With no player, the drag is dropped; the progress value is passed to seekTo as a
            // position in milliseconds.
            if (player != null) {
                // Seek the player to the selected progress time
                player.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
