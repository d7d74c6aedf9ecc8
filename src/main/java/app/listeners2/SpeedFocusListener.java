/*
 * Pauses SpeedActivity's playback on a transient or permanent loss of audio focus. Other changes,
 * including regaining focus and loss with ducking allowed, are ignored, so playback is not resumed
 * here.
 */
package app.listeners2;

import android.media.AudioManager;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;

public final class SpeedFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final SpeedActivity activity;

    public SpeedFocusListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        SpeedActivity activity = this.activity;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            activity.pausePlayback();
        }
    }
}
