// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Log (ffmpeg-kit is not served; the work is handed to
// Debian's ffmpeg/ffprobe). One log line of the child process; the level is ffmpeg's (AV_LOG_ERROR 16,
// AV_LOG_WARNING 24, AV_LOG_INFO 32, ...), read from the "[level]" tag ffmpeg prints with -loglevel level+...
package com.arthenica.ffmpegkit;

public class Log {
    private final long sessionId;
    private final int level;
    private final String message;

    public Log(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
