/*
 * Starts playback once a MediaPlayer finishes preparing and begins the owning screen's progress
 * updates on its wave seek bar. Mode 0 treats the activity as CutActivity and any other mode as
 * OmitActivity, so the mode must match the activity or the cast throws.
 */
package app.listeners2;

import android.media.MediaPlayer;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;

/**
 * Listener to handle actions when MediaPlayer is prepared for playback.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    private final int mode;
    private final BaseBackActivity activity;

    public PlayerPreparedListener(BaseBackActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            case 0:
                CutActivity cutActivity = (CutActivity) this.activity;
                // The player starts before the updater is posted, so the first update already sees
                // a running player.
                mp.start();
                cutActivity.binding.waveSeekBar.postDelayed(cutActivity.progressUpdater, 1L);
                break;

            default:
                OmitActivity omitActivity = (OmitActivity) this.activity;
                mp.start();
                omitActivity.binding.waveSeekBar.postDelayed(omitActivity.progressRunnable, 1L);
                break;
        }
    }
}
