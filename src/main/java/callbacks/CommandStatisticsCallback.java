package callbacks;

import app.listeners2.ProgressUpdater;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import editor.MediaUtils;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

/**
 * ffmpeg's progress during PerformCommand's run: the processed time as a percent of the expected
 * duration and as "HH:mm:ss.SSS", shown by ProgressUpdater on the main thread.
 */
public final class CommandStatisticsCallback implements StatisticsCallback {
    public final PerformCommand activity;

    public CommandStatisticsCallback(PerformCommand activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(Statistics statistics) {
        long duration = activity.processModel.duration;
        long time = (long) statistics.getTime();
        // Without a known duration no percent is shown (ProgressUpdater skips a negative one).
        int percent = duration > 0 ? (int) Math.min(100L, time * 100L / duration) : -1;
        activity.runOnUiThread(new ProgressUpdater(activity, percent, MediaUtils.formatTimeWithFraction(time)));
    }
}
