// Stand-in for the interstitial display of the com.zipoapps PremiumHelper SDK (not served). The stand-in
// shows no ads: the interstitial is never shown, the request is only noted.
package premium;

import android.app.Activity;

import config.AppConfig;

import timber.log.Timber;

public final class InterstitialTrigger {
    public final AppConfig appConfig;

    public InterstitialTrigger(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void showInterstitial(Activity activity) {
        Timber.d("InterstitialAd on %s: not shown (ads are not available, ad-free: %s)",
                activity.getClass().getSimpleName(), appConfig.hasActivePurchase());
    }
}
