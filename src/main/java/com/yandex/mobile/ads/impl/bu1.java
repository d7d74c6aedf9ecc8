package com.yandex.mobile.ads.impl;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

/**
 * Dismiss listener of the warning shown when the cut command cannot be started (kind 1): the
 * cut screen releases its player and closes.
 */
public final class bu1 implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public bu1(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 1:
                CutActivity cutActivity = (CutActivity) target;
                cutActivity.releasePlayer();
                cutActivity.finish();
                break;
        }
    }
}
