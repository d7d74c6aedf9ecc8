/*
 * When its dialog is dismissed, releases the BitrateActivity's player and then finishes that
 * activity, in that order.
 */
package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;

public final class BitrateDismissListener implements DialogInterface.OnDismissListener {

    public final BitrateActivity activity;

    public BitrateDismissListener(BitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BitrateActivity activity = this.activity;
        activity.releasePlayer();
        activity.finish();
    }
}
