// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.ReturnCode (ffmpeg-kit is not served; the work is handed
// to Debian's ffmpeg/ffprobe). The exit code of a session: 0 success, 255 cancelled, else ffmpeg's exit code.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.getValue() == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.getValue() == CANCEL;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
