// Stand-in for the rate helper of the com.zipoapps PremiumHelper SDK (not served): shows the app's rate
// dialog (a plain dialog), records the answer and opens the store page for a positive one.
package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import app.listeners.RateDialogFragment;
import app.listeners.RateUsCoroutine;

import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;

import config.AppConfig;
import config.PreferenceKeys;

import core.ConfigStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RateHelper {

    public enum RateMode {NONE, ALL, VALIDATE_INTENT}

    public final PreferenceKeys configuration;
    public final ConfigStore store;

    public RateHelper(PreferenceKeys configuration, ConfigStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Shows the configured rate dialog: the star dialog for type STARS, the thumbs dialog otherwise.
     * theme -1 keeps the default dialog theme; onComplete (may be null) runs when the dialog closes.
     */
    public void show(FragmentManager fm, int theme, String source, Runnable onComplete) {
        DialogFragment dialog;
        if (PreferenceKeys.RateDialogType.STARS.name().equals(configuration.get(PreferenceKeys.RATE_DIALOG_TYPE))) {
            dialog = RateBarDialog.newInstance(theme, source, onComplete);
        } else {
            dialog = RateDialogFragment.newInstance(theme, source, onComplete);
        }
        dialog.show(fm, "RATE_DIALOG");
    }

    /** The user chose to rate: remember it, log it and open the store page. */
    public static void onRatePositive(FragmentActivity activity, boolean fromRelaunch) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new RateUsCoroutine(activity, null, fromRelaunch));
        AppConfig appConfig = AppConfig.Companion.getInstance();
        appConfig.rateTracker.record("positive");
        appConfig.analytics.logEvent("Rate_us_positive");
    }

    /** The user declined to rate. */
    public static void onRateNegative() {
        AppConfig appConfig = AppConfig.Companion.getInstance();
        appConfig.rateTracker.record("negative");
        appConfig.analytics.logEvent("Rate_us_negative");
    }

    /** Opens this app's page in the store app, or on the store web site when no store app is installed. */
    public static void openStorePage(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        AppConfig.Companion.getInstance().onExternalActivityLaunched();
    }

    /** The theme for a dialog builder: -1 (or any non-resource value) keeps the default. */
    public static int dialogTheme(int theme) {
        return theme > 0 ? theme : 0;
    }
}
