/*
 * Calls the owning PlayerFragment's onPlaybackCompleted when a MediaPlayer reaches the end of its
 * source.
 */
package app.browse;

import android.media.MediaPlayer;

public final class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PlayerFragment owner;

    public ReplayCompletionListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        owner.onPlaybackCompleted();
    }
}
