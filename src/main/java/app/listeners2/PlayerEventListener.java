package app.listeners2;

import android.util.Log;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Player listener of the video preview in VideoToAudioActivity. A playback error is logged; the
 * screen stays usable without a preview.
 */
public final class PlayerEventListener implements Player.Listener {

    @Override
    public void onPlayerError(PlaybackException error) {
        Log.e("PlayerEventListener", "Video preview failed", error);
    }
}
