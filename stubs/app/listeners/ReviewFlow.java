// Stand-in for the review flow of the com.zipoapps PremiumHelper SDK (not served): on the main screen's
// back press the app reads the configured mode here and, when allowed, shows the review prompt. The
// in-app review of the store is not available, so the prompt is a plain dialog that can open the store page.
package app.listeners;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import config.PreferenceKeys;

import core.ConfigStore;
import core.ReviewFinishedListener;

import rating.RateHelper;

public final class ReviewFlow {

    public enum ReviewMode {VALIDATE_INTENT, ALL, NONE}

    public final PreferenceKeys configuration;
    public final ConfigStore configStore;

    public ReviewFlow(PreferenceKeys configuration, ConfigStore configStore) {
        this.configuration = configuration;
        this.configStore = configStore;
    }

    /** Shows the review prompt; when it closes, onComplete carries on with the exit. */
    public static void showReviewDialog(Activity activity, ReviewFinishedListener onComplete) {
        new AlertDialog.Builder(activity)
                .setTitle("Review")
                .setMessage("Would you like to write a review on the store?")
                .setPositiveButton("Review", (dialog, which) -> RateHelper.openStorePage(activity))
                .setNegativeButton("Not now", null)
                .setOnDismissListener(dialog -> onComplete.onReviewFinished())
                .show();
    }
}
