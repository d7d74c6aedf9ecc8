// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKit (ffmpeg-kit is not served). Each session hands
// its arguments to Debian's ffmpeg (/usr/bin/ffmpeg) as a child process (see FFmpegKitConfig).
package com.arthenica.ffmpegkit;

import java.util.ArrayList;

public class FFmpegKit {
    private FFmpegKit() {
    }

    /** Starts ffmpeg on a background thread; the callbacks are called on background threads. */
    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback, logCallback, statisticsCallback);
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }

    /** Runs ffmpeg on the calling thread and returns once it has ended. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments, null, null, null);
        FFmpegKitConfig.ffmpegExecute(session);
        return session;
    }

    /** Cancels all running (and waiting) sessions. */
    public static void cancel() {
        for (FFmpegSession session : new ArrayList<>(FFmpegKitConfig.activeSessions.values())) {
            session.cancel();
        }
    }

    /** Cancels one session; 0 cancels all of them. */
    public static void cancel(long sessionId) {
        if (sessionId == 0) {
            cancel();
            return;
        }
        FFmpegSession session = FFmpegKitConfig.activeSessions.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}
