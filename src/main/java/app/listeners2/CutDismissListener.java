package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

public final class CutDismissListener implements DialogInterface.OnDismissListener {
    public final CutActivity activity;

    public CutDismissListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CutActivity activity = this.activity;
        // Player is released before the screen finishes, so playback stops with the dialog.
        activity.releasePlayer();
        activity.finish();
    }
}
