// The app's "permissions denied for good" action handed to the permissions requester stand-in
// (com.zipoapps.permissions.MultiplePermissionsRequester): a dialog that leads to the app's system
// settings page (request 589, "back from app settings").
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import permissionlisteners.PermanentlyDeniedListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

public final class PermanentlyDeniedHandler implements PermanentlyDeniedListener.Action {
    /**
     * This is passed as the request code, so the return from the system settings page reaches the
     * activity's onActivityResult with 589.
     */
    public static final int APP_SETTINGS_REQUEST = 589;

    public final AppCompatActivity activity;
    public final int kind;

    public PermanentlyDeniedHandler(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPermanentlyDenied(MultiplePermissionsRequester requester, List<String> denied) {
        // The dialog has two buttons. Settings opens the system page, and Cancel has a null
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_text)
                .setMessage(R.string.permission_settings_message)
                .setPositiveButton(R.string.settings_text, (dialog, which) -> {
                    // A "package" URI holding this app's package name makes the details screen
                    // open for this app rather than a general list.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // startActivityForResult is used instead of startActivity so that the activity
                    // is told when the user comes back.
                    activity.startActivityForResult(intent, APP_SETTINGS_REQUEST);
                })
                .setNegativeButton(R.string.cancel_text, null)
                .show();
    }
}
