/*
 * Seeks SpeedActivity's player as the user drags the seek bar. progress is passed to seekTo
 * unchanged, as a position in milliseconds. Touch start and stop need no action.
 */
package app.listeners2;

import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpeedActivity activity;

    public SpeedSeekListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored, so only user drags seek the player.
        if (fromUser) {
            com.google.android.exoplayer2.Player player = activity.player;
            // Nothing happens while no player exists.
            if (player != null) {
                player.seekTo(progress);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
