/*
 * Builds a new ContentModule on every get() by taking one value from each of three injected
 * providers: content settings, a boolean flag and engine settings.
 */
package app.ui.listeners;

import core.FlagProvider;
import engine.EngineSettings;
import inject.InstanceProvider;

public final class CompositeProvider implements InstanceProvider {


    public final InstanceProvider<ContentSettings> contentProvider;
    public final InstanceProvider<Boolean> flagProvider;
    public final InstanceProvider<EngineSettings> settingsProvider;

    public CompositeProvider(InstanceProvider contentProvider,
                              FlagProvider flagProvider,
                             InstanceProvider settingsProvider) {
        this.contentProvider = contentProvider;
        this.flagProvider = flagProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // The providers are called in constructor order on each get(), and nothing is cached here
        // between calls.
        var contentProvider = this.contentProvider.get();
        var flagProvider = this.flagProvider.get();
        
        var settingsProvider = this.settingsProvider.get();
        
        return new ContentModule(contentProvider,  flagProvider, settingsProvider);
    }
}
