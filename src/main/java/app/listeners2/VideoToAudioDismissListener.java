/*
 * When the video-to-audio screen's dialog closes, this releases its ExoPlayer and finishes the
 * activity.
 */
package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

public final class VideoToAudioDismissListener implements DialogInterface.OnDismissListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioDismissListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        VideoToAudioActivity activity = this.activity;
        if (activity.exoPlayer != null) {
            activity.exoPlayer.release();
            // Set to null after release, so later null checks on the activity see no player and
            // skip the released one.
            activity.exoPlayer = null;
        }
        activity.finish();
    }
}
