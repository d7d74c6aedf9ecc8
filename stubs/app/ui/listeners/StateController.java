// Stand-in for an SDK view-state holder with observers, used only by the unreachable kind 0 of
// app.ui.listeners.ControlClickListener.
package app.ui.listeners;

import java.util.ArrayList;
import java.util.List;

public class StateController {

    public interface Observer {
        void onStateChanged(ViewState state);
    }

    public ViewState state = new ViewState(false, 0, 0, null, null);
    public final List<Observer> listeners = new ArrayList<>();

    /** Stores the new state and tells every observer. */
    public void setState(ViewState state) {
        this.state = state;
        for (Observer observer : new ArrayList<>(listeners)) {
            observer.onStateChanged(state);
        }
    }
}
