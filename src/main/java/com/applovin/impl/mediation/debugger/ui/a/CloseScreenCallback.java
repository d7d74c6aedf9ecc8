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

    public CloseScreenCallback(Object first, int kind, Object second) {
        this.dialog = first;
        this.kind = kind;
        this.activity = second;
    }

    @Override
    public final void onConfirm() {
        if (kind == 4) {
            ((BaseDialog) dialog).dismiss();
            ((Activity) activity).finish();
        }
    }
}
