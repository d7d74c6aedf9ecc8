/*
 * Forwards a MediaPlayer's completion to the owning PlayerFragment's onPlaybackCompleted, so the
 * fragment handles end of playback itself.
 */
package app.browse;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayerFragment owner;

    public PlaybackCompletionListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        owner.onPlaybackCompleted();
    }
}
