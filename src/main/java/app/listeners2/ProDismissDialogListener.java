package app.listeners2;

import android.content.DialogInterface;

/**
 * Listener for dismissing pro dialog alerts or general information dialog boxes.
 */
public final class ProDismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * The button index is ignored; any click just closes the alert.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close the alert message
        dialog.dismiss();
    }
}
