package handlers;

import android.view.View;

import editor.MediaUtils;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;

/**
 * Kind 3: MuteActivity's "start +step" button, which moves the left thumb later by one step
 * while it stays before the right one.
 */
public final class MuteStartUpClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MuteStartUpClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        MuteActivity activity = (MuteActivity) target;
        long left = activity.binding.mutePointProgressSeekbar.getSelectedLeftValue();
        long right = activity.binding.mutePointProgressSeekbar.getSelectedRightValue();
        long newLeft = left + MediaUtils.getAdjustmentDurationMs(activity);
        if (newLeft < right) {
            activity.updateRange(newLeft, right);
            activity.binding.mutePointProgressSeekbar.setSelectedLeftValue(newLeft);
        }
    }
}
