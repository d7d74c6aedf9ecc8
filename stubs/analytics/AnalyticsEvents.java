// Stand-in for the analytics-listener callback of AppLovin's shaded ExoPlayer (AnalyticsListener), which is not
// served. Only the unreachable player-event case of com.applovin.exoplayer2.a.ConvertSaveHandler calls it.
package analytics;

public interface AnalyticsEvents {
    default void onPlaybackEvent() {
    }
}
