package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

/**
 * Listener that releases the player and closes CutActivity when the warning dialog is dismissed.
 */
public final class CutDismissListener2 implements DialogInterface.OnDismissListener {
    private final CutActivity activity;

    public CutDismissListener2(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Quit CutActivity cleanly on warning dialog dismissal
        CutActivity activity = this.activity;
        // Runs on any dismissal, not only a button press; the player is released before the
        // activity finishes.
        activity.releasePlayer();
        activity.finish();
    }
}
