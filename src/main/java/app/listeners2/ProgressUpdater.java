/*
 * Writes one progress update to the PerformCommand screen's text views. It changes views, so it
 * has to run on the UI thread.
 */
package app.listeners2;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

import editor.MediaUtils;

public final class ProgressUpdater implements Runnable {

    public final PerformCommand activity;
    public final int percent;
    public final String message;

    public ProgressUpdater(PerformCommand activity, int percent, String message) {
        this.activity = activity;
        this.percent = percent;
        this.message = message;
    }

    @Override
    public final void run() {
        PerformCommand activity = this.activity;
        // A negative percent leaves the percentage label unchanged. A percent of 42 shows "42%".
        if (percent >= 0) {
            String percentText = percent + "%";
            activity.binding.percentageTextView.setText(percentText);
        }
        String message = this.message;
        // A null message is skipped. So is a time at or past the process duration, so the label
        // never shows a time beyond the end.
        if (message != null && MediaUtils.parseTimeToMillis(message) < activity.processModel.duration) {
            activity.binding.progressTextView.setText(message);
        }
    }
}
