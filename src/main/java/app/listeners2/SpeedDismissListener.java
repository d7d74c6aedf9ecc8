/*
 * When its dialog is dismissed, releases the SpeedActivity's player and then finishes that
 * activity, in that order.
 */
package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;

public final class SpeedDismissListener implements DialogInterface.OnDismissListener {

    public final SpeedActivity activity;

    public SpeedDismissListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        SpeedActivity activity = this.activity;
        activity.releasePlayer();
        activity.finish();
    }
}
