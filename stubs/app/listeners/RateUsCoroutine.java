// Stand-in for the "rate us" coroutine of the com.zipoapps PremiumHelper SDK (not served): launched in the
// activity's lifecycle scope after a positive rate answer, it opens the store page of the app.
package app.listeners;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import rating.RateHelper;

import timber.log.Timber;

public final class RateUsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Activity activity;
    public final Continuation<?> continuation;
    public final boolean fromRelaunch;

    public RateUsCoroutine(Activity activity, Continuation<?> continuation, boolean fromRelaunch) {
        this.activity = activity;
        this.continuation = continuation;
        this.fromRelaunch = fromRelaunch;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Timber.d("Rate us: opening the store page (from relaunch: %s)", fromRelaunch);
        RateHelper.openStorePage(activity);
        return Unit.INSTANCE;
    }
}
