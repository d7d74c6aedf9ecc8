// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics (ffmpeg-kit is not served; the work is handed
// to Debian's ffmpeg/ffprobe). One progress report of the ffmpeg child process ("-progress pipe:1"):
// time = output time in milliseconds, size = output bytes so far, bitrate in kbits/s, speed as a factor.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    public Statistics(long sessionId, long size, double time, double bitrate, double speed) {
        this.sessionId = sessionId;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getSize() {
        return size;
    }

    public double getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
