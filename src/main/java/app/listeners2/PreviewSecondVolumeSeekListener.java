/*
 * Sets the second preview track's volume from a 0..100 seek bar, using a logarithmic curve that
 * stays quiet near the bottom of the bar.
 */
package app.listeners2;

import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;

public final class PreviewSecondVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewMixing mixing;

    public PreviewSecondVolumeSeekListener(PreviewMixing mixing) {
        this.mixing = mixing;
    }

    @Override public void onStartTrackingTouch(SeekBar seek) {}
    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // Changes made by code are ignored. Progress 0 gives 1 - ln101/ln101 = 0, progress 50
        // gives 1 - 3.93/4.62 ≈ 0.15, and progress 100 gives 1 - ln1/ln101 = 1.
        if (fromUser) {
            // Logarithmic volume curve on the bar's 0..100 scale
            float vol2 = (float) (1 - (java.lang.Math.log(101 - progress) / java.lang.Math.log(101.0)));
            // Before the second player exists, a drag does nothing, and this listener does not
            // apply the value later.
            if (mixing.secondPlayer != null) {
                // Same gain on both channels, applied to the second track only.
                mixing.secondPlayer.setVolume(vol2, vol2);
            }
        }
    }
    @Override public void onStopTrackingTouch(SeekBar seek) {}
}
