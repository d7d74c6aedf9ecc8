// Stand-in for com.zipoapps.premiumhelper.ui.rate.RateBarDialog (PremiumHelper SDK, not served): a plain
// star-rating dialog. "Rate" records the rating and the positive answer and opens the store page;
// "Not now" records the negative answer.
package com.zipoapps.premiumhelper.ui.rate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import config.AppConfig;

import rating.RateHelper;

public class RateBarDialog extends DialogFragment {
    public static final String ARG_THEME = "theme";
    /** Boolean argument: the dialog was opened from the relaunch screen. */
    public static final String ARG_RATE_SOURCE = "rate_source";

    /** True once the user chose to rate. */
    public boolean positiveClicked;
    /** The stars given and the action taken, once chosen. */
    public int rating;
    public String action;
    /** Runs when the dialog closes (not kept across re-creation). */
    public Runnable onComplete;

    public static RateBarDialog newInstance(int theme, String source, Runnable onComplete) {
        RateBarDialog dialog = new RateBarDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_THEME, theme);
        args.putBoolean(ARG_RATE_SOURCE, "relaunch".equals(source));
        dialog.setArguments(args);
        dialog.onComplete = onComplete;
        return dialog;
    }

    /** Records the stars given and the action taken ("rate"). */
    public void recordRating(int stars, String action) {
        this.rating = stars;
        this.action = action;
        AppConfig.Companion.getInstance().analytics.logEvent("Rate_us_" + action + "_" + stars);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int theme = args != null ? args.getInt(ARG_THEME, -1) : -1;
        boolean fromRelaunch = args != null && args.getBoolean(ARG_RATE_SOURCE, false);
        RatingBar ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(5f);
        FrameLayout container = new FrameLayout(requireContext());
        container.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new AlertDialog.Builder(requireContext(), RateHelper.dialogTheme(theme))
                .setTitle("Rate this app")
                .setMessage("How many stars do you give the app?")
                .setView(container)
                .setPositiveButton("Rate", (dialog, which) -> {
                    recordRating(Math.round(ratingBar.getRating()), "rate");
                    RateHelper.onRatePositive(requireActivity(), fromRelaunch);
                    positiveClicked = true;
                })
                .setNegativeButton("Not now", (dialog, which) -> RateHelper.onRateNegative())
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
