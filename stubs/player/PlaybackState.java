// Stand-in for ExoPlayer's PlaybackInfo under an invented name; read only by the unreachable player-event case of
// com.applovin.exoplayer2.a.ConvertSaveHandler.
package player;

public final class PlaybackState {

    /** Player.PlaybackSuppressionReason; 0 = none. */
    public int suppressionReason;
}
