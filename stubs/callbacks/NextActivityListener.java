// Stand-in for the "interstitial on next activity" watcher of the com.zipoapps PremiumHelper SDK (not
// served): registered on the application, it waits for the next activity other than the one that asked,
// then hands it to the interstitial trigger (which shows nothing) and unregisters itself.
package callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import premium.InterstitialTrigger;

public final class NextActivityListener implements Application.ActivityLifecycleCallbacks {
    public final Activity origin;
    public final String originName;
    public final InterstitialTrigger trigger;

    public NextActivityListener(Activity origin, String originName, InterstitialTrigger trigger) {
        this.origin = origin;
        this.originName = originName;
        this.trigger = trigger;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != origin) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (!trigger.appConfig.hasActivePurchase()) {
                trigger.showInterstitial(activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The asking activity is gone and nothing came after it (the app was left).
        if (activity == origin && activity.isFinishing()) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
