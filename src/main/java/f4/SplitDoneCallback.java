package f4;

import listeners.ConfirmListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;

/**
 * Kind 4: OK on SplitActivity's result dialog. The split is over (its player was released before
 * ffmpeg ran), so the screen closes.
 */
public final class SplitDoneCallback implements ConfirmListener {
    public final int kind;
    public final Object target;

    public SplitDoneCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        ((SplitActivity) target).exit();
    }
}
