/*
 * Detaches one callback from the observer list that an ExpressionManager keeps for a raw
 * expression string. close looks up that list in owner.entries by the string and removes the
 * callback. When no list exists for the expression, close does nothing. The ChangeListener passed
 * in is stored as a Callback.
 */
package expression;

import binding.ExpressionBinder;

import core.Disposable;
import core.ObserverList;

import functions.Callback;

public final class ExpressionCloseable implements Disposable {
    public final ExpressionManager owner;
    public final String rawExpression;
    public final Callback callback;

    public ExpressionCloseable(ExpressionManager owner, String rawExpression, ExpressionBinder.Binding.ChangeListener callback) {
        this.owner = owner;
        this.rawExpression = rawExpression;
        this.callback = callback;
    }

    @Override
    public final void close() {
        ExpressionManager owner = this.owner;
        String rawExpression = this.rawExpression;
        Callback callback = this.callback;
        ObserverList observers = (ObserverList) owner.entries.get(rawExpression);
        if (observers != null) {
            observers.removeObserver(callback);
        }
    }
}
