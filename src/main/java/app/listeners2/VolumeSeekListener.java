package app.listeners2;

import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;
import player.VolumePlayer;

/**
 * Listener that passes user changes of the volume SeekBar to the activity's player.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    private final VolumeActivity activity;

    public VolumeSeekListener(VolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the volume; programmatic setProgress calls are ignored.
        if (fromUser) {
            VolumePlayer controller = activity.volumePlayer;
            // Before volumePlayer exists the change is dropped, not queued; progress goes to
            // setVolume unscaled.
            if (controller != null) {
                // Apply the selected volume level
                controller.setVolume(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
