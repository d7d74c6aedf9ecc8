// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.LogCallback (ffmpeg-kit is not served; the work is handed
// to Debian's ffmpeg/ffprobe). Receives each log line of the ffmpeg child process.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
