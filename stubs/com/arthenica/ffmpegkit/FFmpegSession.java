// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession (ffmpeg-kit is not served; the work is
// handed to Debian's ffmpeg as a child process, see FFmpegKitConfig). Holds the callbacks of one ffmpeg run.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;
    private final StatisticsCallback statisticsCallback;
    private final List<Statistics> statistics = new ArrayList<>();

    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                         LogCallback logCallback, StatisticsCallback statisticsCallback) {
        super(arguments, logCallback);
        this.completeCallback = completeCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    public List<Statistics> getAllStatistics() {
        synchronized (statistics) {
            return new ArrayList<>(statistics);
        }
    }

    @Override
    void statisticsReceived(Statistics s) {
        synchronized (statistics) {
            statistics.add(s);
        }
        if (statisticsCallback != null) {
            statisticsCallback.apply(s);
        }
    }
}
