package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import app.dialog.BaseDialog;

import listeners.ConfirmListener;

/**
 * Kind 4: the OK button of PerformCommand's warning dialog: closes the dialog and the screen that
 * showed it.
 */
public final class CloseScreenCallback implements ConfirmListener {
    public final Object dialog;
    public final int kind;
    public final Object activity;

    public CloseScreenCallback(Object dialog, int kind, Object activity) {
        this.dialog = dialog;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        if (kind == 4) {
            ((BaseDialog) dialog).dismiss();
            ((Activity) activity).finish();
        }
    }
}
