// Stand-in for an SDK view-state data class (Kotlin data class with copy$default), used only by the unreachable kind 0 of
// app.ui.listeners.ControlClickListener.
package app.ui.listeners;

public final class ViewState {

    public final boolean active;
    public final int first;
    public final int second;
    public final Object data;
    public final Object extra;

    public ViewState(boolean active, int first, int second, Object data, Object extra) {
        this.active = active;
        this.first = first;
        this.second = second;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Kotlin's copy with defaults: bit n of mask set means parameter n keeps the value of state.
     */
    public static ViewState copyWith(ViewState state, boolean active, int first, int second, Object data, Object extra, int mask) {
        return new ViewState((mask & 1) != 0 ? state.active : active,
                (mask & 2) != 0 ? state.first : first,
                (mask & 4) != 0 ? state.second : second,
                (mask & 8) != 0 ? state.data : data,
                (mask & 16) != 0 ? state.extra : extra);
    }
}
