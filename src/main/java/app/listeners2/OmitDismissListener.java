/*
 * Stops playback and finishes a screen when its dialog is dismissed. A kind of 0 treats target as
 * OmitActivity and uses its releasePlayer(). Any other kind treats target as VideoToAudioActivity
 * and releases that screen's exoPlayer field itself.
 */
package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

public final class OmitDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final BaseBackActivity target;

    public OmitDismissListener(BaseBackActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                var omit = (OmitActivity) target;
                omit.releasePlayer();
                omit.finish();
                break;
            default:
                var video = (VideoToAudioActivity) target;
                com.google.android.exoplayer2.Player exoPlayer = video.exoPlayer;
                if (exoPlayer != null) {
                    exoPlayer.release();
                    // The field is set to null after release, and a null player is skipped, so a
                    // second dismissal only finishes the screen.
                    video.exoPlayer = null;
                }
                video.finish();
                break;
        }
    }
}
