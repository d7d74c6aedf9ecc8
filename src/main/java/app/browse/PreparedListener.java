/*
 * Starts the owning PlayerFragment's mediaPlayer once preparation finishes, so playback begins as
 * soon as the source is ready.
 */
package app.browse;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final PlayerFragment owner;

    public PreparedListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.mediaPlayer.start();
    }
}
