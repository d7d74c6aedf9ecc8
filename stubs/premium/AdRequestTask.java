// Stand-in for the delayed interstitial request of the com.zipoapps PremiumHelper SDK (not served),
// launched by AdsHelper.requestAd in the activity's lifecycle scope. The stand-in shows no ads: the block
// only notes that no ad was shown.
package premium;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;

public final class AdRequestTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int delayMs;
    public final AppConfig appConfig;
    public final AppCompatActivity activity;
    public final int theme;
    public final Object onDone;
    public final Continuation<?> continuation;

    public AdRequestTask(int delayMs, AppConfig appConfig, AppCompatActivity activity, int theme, Object onDone,
                         Continuation<?> continuation) {
        this.delayMs = delayMs;
        this.appConfig = appConfig;
        this.activity = activity;
        this.theme = theme;
        this.onDone = onDone;
        this.continuation = continuation;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Timber.d("Ad request on %s: no ad shown (ads are not available, ad-free: %s)",
                activity.getClass().getSimpleName(), appConfig.hasActivePurchase());
        return Unit.INSTANCE;
    }
}
