package app.listeners2;

import android.os.Build;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import editor.MediaUtils;
import runnables.SplitSuccessRunnable;

/**
 * Reacts to the end of a split command: scans the output files on success,
 * otherwise shows a warning.
 */
public final class SplitResultListener implements FFmpegSessionCompleteCallback {
    public final SplitActivity activity;
    public final String firstPath;
    public final String secondPath;

    public SplitResultListener(SplitActivity activity, String firstPath, String secondPath) {
        this.activity = activity;
        this.firstPath = firstPath;
        this.secondPath = secondPath;
    }

    /**
     * ffmpeg reports from its own thread; the result is handled on the UI thread, where the
     * dialogs live.
     */
    @Override
    public void apply(FFmpegSession session) {
        activity.runOnUiThread(() -> onResult(session));
    }

    public void onResult(FFmpegSession session) {
        SplitActivity activity = this.activity;
        // A missing return code counts as failure, the same as any non-zero code.
        if (session.getReturnCode() != null && session.getReturnCode().getValue() == ReturnCode.SUCCESS) {
            // Success
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the follow-up is posted to the UI thread as SplitSuccessRunnable action
                // 3 instead of scanning here.
                activity.runOnUiThread(
                        new SplitSuccessRunnable(activity, 3));
            } else {
                MediaUtils.scanMediaFile(activity, firstPath, null);
                // Both paths are scanned, but only this second scan reports to the activity's
                // listener.
                MediaUtils.scanMediaFile(activity, secondPath, activity.mediaScannerListener);
            }
        } else {
            // Failure
            activity.dialog.dismiss();
            activity.showSaveSuccessDialog(
                    activity,
                    activity.getResources().getString(R.string.wrong_warning)
            );
        }
    }
}
