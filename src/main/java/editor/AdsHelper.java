package editor;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import callbacks.NextActivityListener;

import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LifecycleOwnerKt;

import timber.log.Timber;

import premium.AdRequestTask;
import config.AppConfig;
import premium.InterstitialTrigger;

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
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AdRequestTask(500, appConfig, activity, -1, null, null));
    }

    /**
     * Sets the default night mode to 2 and reapplies it to every live delegate.
     */
    public static void enableNightMode() {
        // Acts only when the stored value is not already 2, so repeated calls leave every delegate
        // alone.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }

    /**
     * Show interstitial at next Activity launch (no-op if user has premium).
     */
    public static void showInterstitialOnNextActivity(Activity activity) {
        Timber.d("InterstitialAd: showInterstitialAdOnNextActivity(): Activity=%s", activity.getClass().getSimpleName());
        // Ad-free users get no listener at all.
        if (!isAdFree()) {
            AppConfig appConfig = AppConfig.Companion.getInstance();
            InterstitialTrigger trigger = new InterstitialTrigger(appConfig);
            String activityName = Reflection.getOrCreateKotlinClass(activity.getClass()).getQualifiedName();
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
