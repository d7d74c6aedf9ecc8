/*
 * Handles two clicks chosen by an int kind: kind 1 moves CutActivity's selected start later by one
 * adjustment step, and every other kind exits PreviewMixing.
 */
package com.google.android.material.textfield;

import android.view.View;

import editor.MediaUtils;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;

/**
 * Kind 1: CutActivity's "start +step" button. Kind 2: PreviewMixing's cancel button.
 */
public final class StartUpOrCancelClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to CutActivity for kind 1 and to PreviewMixing otherwise; a target of the wrong type
     * throws ClassCastException.
     */
    public final Object target;

    public StartUpOrCancelClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                CutActivity cutActivity = (CutActivity) target;
                long left = cutActivity.binding.rangeProgressBar.getSelectedLeftValue();
                long right = cutActivity.binding.rangeProgressBar.getSelectedRightValue();
                // Moves the left thumb later by one step while it stays before the right one.
                long newLeft = left + MediaUtils.getAdjustmentDurationMs(cutActivity);
                // The strict check always leaves a positive gap between the thumbs; with left
                // 10000, a 1000 step and right 10500, newLeft is 11000, so nothing changes.
                if (newLeft < right) {
                    // The activity's range is updated before the bar's left thumb, and both get
                    // the same value.
                    cutActivity.updateRange(newLeft, right);
                    cutActivity.binding.rangeProgressBar.setSelectedLeftValue(newLeft);
                }
                return;
            default:
                ((PreviewMixing) target).exit();
                return;
        }
    }
}
