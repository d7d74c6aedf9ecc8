/*
 * Moves the bitrate screen's media player to the spot the user drags the seek bar to. The bar's
 * progress goes straight to MediaPlayer.seekTo as a position in milliseconds.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;

public final class BitrateSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BitrateActivity activity;

    public BitrateSeekListener(BitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar s) {
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // Only user drags seek. Programmatic setProgress calls arrive with fromUser false, so they
        // never feed back into the player.
        if (fromUser) {
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            // If the player does not exist yet, a drag only moves the bar.
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }
}
