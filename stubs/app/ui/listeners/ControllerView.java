// Stand-in for an SDK view holder that owns a StateController, used only by the unreachable kind 0 of
// app.ui.listeners.ControlClickListener.
package app.ui.listeners;

public class ControllerView {

    public final StateController controller;

    public ControllerView(StateController controller) {
        this.controller = controller;
    }
}
