// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.SessionState (ffmpeg-kit is not served; the work is handed
// to Debian's ffmpeg/ffprobe).
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
