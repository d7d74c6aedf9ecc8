// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (ffmpeg-kit is not served; the
// work is handed to Debian's ffmpeg/ffprobe). Called on the background thread once the session has ended.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
