// Stand-in for ExoPlayer's ExoPlayerImpl under an invented name; only its constant is read, by the junk
// player-event case of com.applovin.exoplayer2.a.ConvertSaveHandler.
package player;

public final class PlayerController {

    public static final int DEFAULT_STATE = 0;

    private PlayerController() {
    }
}
