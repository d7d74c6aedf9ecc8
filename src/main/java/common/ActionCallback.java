package common;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

import timber.log.Timber;

/**
 * The ffmpeg log callback of the cut job's first pass (kind 26): every line ffmpeg writes while
 * the command runs goes to the app's log.
 */
public final class ActionCallback implements LogCallback {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Log log) {
        Timber.d("ffmpeg (%d): %s", kind, log.getMessage());
    }
}
