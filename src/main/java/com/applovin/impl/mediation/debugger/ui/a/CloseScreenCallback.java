package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;

import app.dialog.BaseDialog;

import listeners.ConfirmListener;

/**
 * Kind 4: the OK button of PerformCommand's warning dialog: closes the dialog and the screen that
 * showed it.
 */
public final class CloseScreenCallback implements ConfirmListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public CloseScreenCallback(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void onConfirm() {
        if (kind == 4) {
            ((BaseDialog) first).dismiss();
            ((Activity) second).finish();
        }
    }
}
