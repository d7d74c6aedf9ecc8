/*
 * Closing this handle removes the stored callback from the listeners of the StateController it
 * belongs to.
 */
package app.ui.listeners;

import core.Subscription;
import functions.Callback;

public final class ListenerRemover implements Subscription {

    public final StateController owner;
    public final Callback observer;

    /**
     * The constructor takes a StateListener but stores it as a Callback, the type that close()
     * removes.
     */
    public ListenerRemover(StateController owner,
                      StateListener observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void close() {
        StateController owner = this.owner;
        Callback observer = this.observer;
        owner.listeners.remove(observer);
    }
}
