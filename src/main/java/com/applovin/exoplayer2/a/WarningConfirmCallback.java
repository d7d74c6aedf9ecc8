/*
 * Adapts two stored objects to two callbacks: onConfirm casts them to a dismiss listener and a
 * BaseDialog and reports that dialog as dismissed, while invoke hands them and its argument to
 * a_2.v. Each callback casts the untyped fields differently, so an instance serves one use.
 */
package com.applovin.exoplayer2.a;

import android.content.DialogInterface;

import com.applovin.exoplayer2.l.p_2;

import app.dialog.BaseDialog;

import editor.MediaUtils;

import listeners.ConfirmListener;

public final class WarningConfirmCallback implements p_2.a_2, ConfirmListener {

    public final Object dismissListener;

    public final Object dialog;

    public WarningConfirmCallback(Object dismissListener, Object dialog) {
        this.dismissListener = dismissListener;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        DialogInterface.OnDismissListener onDismissListener = (DialogInterface.OnDismissListener) this.dismissListener;
        BaseDialog dialog = (BaseDialog) this.dialog;
        String songModelKey = MediaUtils.SONG_MODEL_KEY;
        // With no listener stored, confirming does nothing.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public final void invoke(Object listener) {
        a_2.v((b_2.a_2) this.dismissListener, (com.applovin.exoplayer2.m.o) this.dialog, (b_2) listener);
    }
}
