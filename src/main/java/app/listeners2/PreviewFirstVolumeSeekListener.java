/*
 * Sets the first mixing player's volume as the user drags its seek bar. A logarithmic curve keeps
 * low bar values quiet.
 */
package app.listeners2;

import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;

public final class PreviewFirstVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewMixing mixing;

    public PreviewFirstVolumeSeekListener(PreviewMixing mixing) {
        this.mixing = mixing;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        if (fromUser) {
            // Logarithmic volume curve on the bar's 0..100 scale
            float vol1 = (float) (1 - (java.lang.Math.log(101 - progress) / java.lang.Math.log(101.0)));
            // Until the player exists, drags change only the bar.
            if (mixing.firstPlayer != null) {
                mixing.firstPlayer.setVolume(vol1, vol1);
            }
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seek) {}
    @Override public void onStopTrackingTouch(SeekBar seek) {}
}
