// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.StatisticsCallback (ffmpeg-kit is not served; the work is
// handed to Debian's ffmpeg/ffprobe). Receives the progress reports of the ffmpeg child process while it runs.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
