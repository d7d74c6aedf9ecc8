package app.listeners2;

import android.content.DialogInterface;

/**
 * Listener that dismisses the dialog it belongs to.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    /**
     * The button index is ignored; every click just closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the notice dialog
        dialog.dismiss();
    }
}
