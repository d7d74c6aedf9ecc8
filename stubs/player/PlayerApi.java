// Stand-in for ExoPlayer's Player interface under an invented name; only its Listener is used, by the junk
// player-event case of com.applovin.exoplayer2.a.ConvertSaveHandler.
package player;

public interface PlayerApi {

    interface Listener {
        default void onPlaybackSuppressionReasonChanged(int reason) {
        }
    }
}
