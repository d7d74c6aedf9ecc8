package app.listeners2;

import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;

/**
 * Listener that seeks the activity's player when the user drags the position SeekBar.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final VolumeActivity activity;

    public VolumeSeekListener(VolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; programmatic setProgress calls are ignored.
        if (fromUser) {
            com.google.android.exoplayer2.Player controller = activity.player;
            // Before the player exists the drag is dropped, not queued; progress is in ms.
            if (controller != null) {
                // Seek to the selected position
                controller.seekTo(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
