package app.listeners2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.List;

import config.AppConfig;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Listener to handle the "Update Settings" dialog click in Pro Preview page.
 * Redirects the user to Android System Settings to grant Write Settings permission.
 */
public final class ProWriteSettingsDialogListener implements DialogInterface.OnClickListener {

    private final Context context;

    public ProWriteSettingsDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intent to open the global "Manage Write Settings" system screen
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)
        );

        // Check that some activity can handle this intent
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // Launching only when an activity resolves the intent means a device without a handler
        // gets a toast instead of ActivityNotFoundException.
        if (resolveInfo.size() > 0) {
            // Throws NullPointerException here if AppConfig.instance is null.
            AppConfig.instance.getClass();
            // prepareExternalLaunch runs before leaving the app for the system screen.
            AppConfig.Companion.getInstance().prepareExternalLaunch();

            // Open the Write Settings window
            context.startActivity(intent);
        } else {
            // Notify user if no system settings app is present
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }

        // The dialog closes in both branches.
        dialog.dismiss();
    }
}
