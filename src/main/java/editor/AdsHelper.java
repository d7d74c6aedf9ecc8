package editor;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import callbacks.NextActivityListener;

import java.lang.ref.WeakReference;

import lifecycle.LifecycleScopes;

import logging.Logger;

import premium.AdRequestTask;
import premium.AppConfig;
import premium.InterstitialTrigger;

import reflection.ClassReflection;

/**
 * Ad and display helpers built on the premium package.
 */
public final class AdsHelper {

    /**
     * Launches an ad request in the activity's lifecycle scope.
     */
    public static void requestAd(AppCompatActivity activity) {
        AppConfig appConfig = AppConfig.Companion.getInstance();
        // The request runs in the scope tied to the activity's lifecycle.
        com.google.android.gms.common.api.internal.a_2.i(LifecycleScopes.scopeOf(activity), null,
                new AdRequestTask(500, appConfig, activity, -1, null, null), 3);
    }

    /**
     * Sets the default night mode to 2 and reapplies it to every live delegate.
     */
    public static void pauseAllAds() {
        // Acts only when the stored value is not already 2, so repeated calls leave every delegate
        // alone.
        if (AppCompatDelegate.d_3 != 2) {
            AppCompatDelegate.d_3 = 2;
            synchronized (AppCompatDelegate.j) {
                // Iterates while holding AppCompatDelegate.j. Delegates that were already
                // collected are skipped.
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.i) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.d();
                    }
                }
            }
        }
    }

    /**
     * Show interstitial at next Activity launch (no-op if user has premium).
     */
    public static void showInterstitialOnNextActivity(Activity activity) {
        Logger.log("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.getClass().getSimpleName());
        // Ad-free users get no listener at all.
        if (!isAdFree()) {
            AppConfig appConfig = AppConfig.Companion.getInstance();
            InterstitialTrigger trigger = new InterstitialTrigger(appConfig);
            String activityName = ClassReflection.classOf(activity.getClass()).getName();
            // Registered on the application, so it observes activities started after this one.
            activity.getApplication().registerActivityLifecycleCallbacks(new NextActivityListener(activity, activityName, trigger));
        }
    }

    /**
     * Check if user has premium (ad-free).
     */
    public static boolean isAdFree() {
        return AppConfig.Companion.getInstance().hasActivePurchase();
    }
}
