/*
 * Closes whatever dialog it is attached to when a dialog button is pressed.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
