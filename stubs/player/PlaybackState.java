// Stand-in for ExoPlayer's PlaybackInfo under an invented name; read only by the junk player-event case of
// com.applovin.exoplayer2.a.y0_2.
package player;

public final class PlaybackState {

    /** Player.PlaybackSuppressionReason; 0 = none. */
    public int suppressionReason;
}
