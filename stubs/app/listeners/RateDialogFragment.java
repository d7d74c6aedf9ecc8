// Stand-in for the thumbs-up rate dialog of the com.zipoapps PremiumHelper SDK (not served): a plain
// dialog asking for a rating; "Rate" records the positive answer and opens the store page, "Not now"
// records the negative one.
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import rating.RateHelper;

public class RateDialogFragment extends DialogFragment {
    public static final String ARG_RATE_SOURCE = "arg_rate_source";
    public static final String ARG_THEME = "arg_theme";

    /** True once the user chose to rate. */
    public boolean positiveClicked;
    /** Runs when the dialog closes (not kept across re-creation). */
    public Runnable onComplete;

    public static RateDialogFragment newInstance(int theme, String source, Runnable onComplete) {
        RateDialogFragment fragment = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_THEME, theme);
        args.putString(ARG_RATE_SOURCE, source);
        fragment.setArguments(args);
        fragment.onComplete = onComplete;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int theme = args != null ? args.getInt(ARG_THEME, -1) : -1;
        boolean fromRelaunch = args != null && "relaunch".equals(args.getString(ARG_RATE_SOURCE));
        return new AlertDialog.Builder(requireContext(), RateHelper.dialogTheme(theme))
                .setTitle("Rate this app")
                .setMessage("Do you enjoy the app? Please rate it on the store.")
                .setPositiveButton("Rate", (dialog, which) -> {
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
