/*
 * Returns a new ContentSettings on each get(), through one shared provider instance held in
 * Holder.
 */
package app.ui.listeners;

import inject.InstanceProvider;

public final class FactoryProvider implements InstanceProvider {

    @Override
    public final Object get() {
        return new ContentSettings();
    }

    public static final class Holder {
        public static final FactoryProvider INSTANCE = new FactoryProvider();
    }
}
