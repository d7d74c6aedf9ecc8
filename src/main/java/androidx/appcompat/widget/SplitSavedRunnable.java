package androidx.appcompat.widget;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;

/**
 * Kind 3: after the second split part is scanned (below Android 11), finishes the split on the
 * UI thread: the progress dialog closes and the saved dialog shows.
 */
public final class SplitSavedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplitSavedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((SplitActivity) target).onSplitSaved();
    }
}
