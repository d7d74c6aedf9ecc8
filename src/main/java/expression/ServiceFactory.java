/*
 * A provider that builds a new object on every get, chosen by type: 0 yields an ExpressionFactory
 * and any other value a ViewBinder. Each stored provider is resolved with get and cast to the
 * expected parameter type. The ViewBinder branch is the exception: it passes repository itself
 * rather than its product.
 */
package expression;

import core.ActionHandler;
import core.EventLogger;

import errors.ErrorCollectors;

import inject.InstanceProvider;

import states.StateCache;
import states.StateManager;

import variables.VariableStore;

import views.ViewBinder;
import views.ViewCreator;

public final class ServiceFactory implements InstanceProvider {
    public final int type;
    public final InstanceProvider model;
    public final InstanceProvider settings;
    public final InstanceProvider storage;
    public final InstanceProvider repository;

    public ServiceFactory(InstanceProvider model, InstanceProvider settings, InstanceProvider storage, InstanceProvider repository, int type) {
        this.type = type;
        this.model = model;
        this.settings = settings;
        this.storage = storage;
        this.repository = repository;
    }

    @Override
    public final Object get() {
        int type = this.type;
        InstanceProvider repository = this.repository;
        InstanceProvider storage = this.storage;
        InstanceProvider settings = this.settings;
        InstanceProvider model = this.model;
        switch (type) {
            case 0:
                return new ExpressionFactory((VariableStore) model.get(), (ActionHandler) settings.get(), (ErrorCollectors) storage.get(), (EventLogger) repository.get());
            default:
                // Any type other than 0, such as 1 or -1, lands here. A provider that returns an
                // object of another type fails the cast with ClassCastException.
                return new ViewBinder((ViewCreator) model.get(), (StateManager) settings.get(), (StateCache) storage.get(), repository);
        }
    }
}
