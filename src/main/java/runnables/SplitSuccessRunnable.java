package runnables;

import editor.StoragePaths;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;

/**
 * Work posted to a screen's UI thread. Kind 3: the split finished (Android 11 and later), so the
 * progress dialog closes and the success dialog names the folder both parts were saved to.
 */
public final class SplitSuccessRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SplitSuccessRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                SplitActivity splitActivity = (SplitActivity) target;
                if (splitActivity.dialog != null) {
                    splitActivity.dialog.dismiss();
                }
                splitActivity.showSaveSuccessDialog(splitActivity, StoragePaths.splitDirectory);
                break;
        }
    }
}
