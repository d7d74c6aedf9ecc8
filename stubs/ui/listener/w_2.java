// Stand-in for the PremiumHelper relaunch screen's purchase coroutine (a Kotlin suspend lambda R8 put in package
// ui.listener), which is not served. Launched only by the junk action 0 of ui.listener.NavigationClickListener.
// The billing stand-in never completes a purchase, so the screen is closed only if a purchase is already active.
package ui.listener;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import config.AppConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class w_2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final RelaunchPremiumActivity activity;
    public final Continuation<? super Unit> completion;

    public w_2(RelaunchPremiumActivity activity, Continuation<? super Unit> completion) {
        this.activity = activity;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (AppConfig.Companion.getInstance().hasActivePurchase()) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
