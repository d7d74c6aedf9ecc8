/*
 * Releases an editing screen's player and finishes that screen when its dialog is dismissed. A
 * kind of 0 treats target as MuteActivity and any other value treats it as SplitActivity, so
 * target must be the class kind expects or the cast throws ClassCastException.
 */
package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final BaseBackActivity target;

    public ActivityDismissListener(BaseBackActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                var mute = (MuteActivity) target;
                // The player is released before finish() is called.
                mute.releasePlayer();
                mute.finish();
                break;
            default:
                var split = (SplitActivity) target;
                split.releasePlayer();
                split.finish();
                break;
        }
    }
}
