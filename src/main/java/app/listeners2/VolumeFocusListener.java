/*
 * Pauses the volume screen's playback whenever audio focus is lost, whether for a short time or
 * for good.
 */
package app.listeners2;

import android.media.AudioManager;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;

public final class VolumeFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final VolumeActivity activity;

    public VolumeFocusListener(VolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int s) {
        VolumeActivity activity = this.activity;
        // Pause on transient or permanent focus loss
        if (s == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || s == AudioManager.AUDIOFOCUS_LOSS) {
            activity.pausePlayback();
        }
    }
}
