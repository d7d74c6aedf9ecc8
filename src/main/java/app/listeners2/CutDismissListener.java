package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

/**
 * Listener that releases the player and closes CutActivity when the warning dialog is dismissed.
 */
public final class CutDismissListener implements DialogInterface.OnDismissListener {
    public final CutActivity activity;

    public CutDismissListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CutActivity activity = this.activity;
        // Runs on any dismissal, not only a button press; the player is released before the
        // activity finishes.
        activity.releasePlayer();
        activity.finish();
    }
}
