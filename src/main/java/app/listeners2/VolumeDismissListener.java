/*
 * Frees the volume screen's player and then finishes the activity when its dialog is dismissed.
 * The player is released before finish is called.
 */
package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;

public final class VolumeDismissListener implements DialogInterface.OnDismissListener {
    public final VolumeActivity activity;

    public VolumeDismissListener(VolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VolumeActivity activity = this.activity;
        activity.releasePlayer();
        activity.finish();
    }
}
