/*
 * Closing this handle removes the stored observer from its ObserverRegistry's observers, which
 * ends that registration.
 */
package app.ui.listeners;

import core.Subscription;
import functions.BiCallback;

public final class ObserverRemover implements Subscription {

    public final ObserverRegistry owner;
    public final BiCallback observer;

    /**
     * A StateController.Observer is taken in and stored as a BiCallback, the type that close()
     * removes.
     */
    public ObserverRemover(ObserverRegistry owner,
                      StateController.Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void close() {
        ObserverRegistry owner = this.owner;
        BiCallback observer = this.observer;
        owner.observers.remove(observer);
    }
}
