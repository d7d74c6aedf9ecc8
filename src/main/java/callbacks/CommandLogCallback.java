package callbacks;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;

import timber.log.Timber;

/**
 * The ffmpeg log callback the split job (kind 24) and the cut job's first pass (kind 26) hand to
 * FFmpegKit: every line ffmpeg writes while the command runs goes to the app's log.
 */
public final class CommandLogCallback implements LogCallback {
    public final int kind;

    public CommandLogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Log log) {
        Timber.d("ffmpeg (%d): %s", kind, log.getMessage());
    }
}
