// Stand-in for ExoPlayer's ListenerSet under an invented name. Its Event (= ListenerSet.Event) is implemented only by
// the junk player-event case of com.applovin.exoplayer2.a.ConvertSaveHandler.
package util;

public final class ListenerList {

    public interface Event {
        void invoke(Object listener);
    }

    private ListenerList() {
    }
}
