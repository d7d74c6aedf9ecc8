// Stand-in for com.zipoapps.permissions.MultiplePermissionsRequester (PremiumHelper permissions SDK, not
// served): a real Android runtime-permission request through the activity's result API. It calls the
// listeners the app gives it: granted, denied, rationale (before asking again) and permanently denied.
// Must be built before the activity is started (the app builds it in field initializers).
package com.zipoapps.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import permissionlisteners.DeniedListener;
import permissionlisteners.GrantedListener;
import permissionlisteners.PermanentlyDeniedListener;
import permissionlisteners.RationaleListener;

public class MultiplePermissionsRequester {
    public final AppCompatActivity activity;
    /** The permissions asked for. */
    public final String[] permissions;
    public GrantedListener grantedListener;
    public DeniedListener deniedListener;
    public RationaleListener rationaleListener;
    public PermanentlyDeniedListener permanentlyDeniedListener;

    private final ActivityResultLauncher<String[]> launcher;

    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermissions() {
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Granted already: the granted listener runs. Otherwise, when Android advises a rationale and the
     * app gave a rationale listener, that listener runs (it may ask again with launch()); else the
     * system request is shown.
     */
    public void request() {
        if (hasPermissions()) {
            if (grantedListener != null) {
                grantedListener.onGranted(this);
            }
            return;
        }
        List<String> missing = missing();
        if (rationaleListener != null && shouldShowRationale(missing)) {
            rationaleListener.onRationale(this, missing);
        } else {
            launch();
        }
    }

    /** Shows the system permission request for the missing permissions. */
    public void launch() {
        launcher.launch(permissions);
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private boolean shouldShowRationale(List<String> permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private void onResult(Map<String, Boolean> result) {
        if (hasPermissions()) {
            if (grantedListener != null) {
                grantedListener.onGranted(this);
            }
            return;
        }
        List<String> denied = missing();
        // Denied without a rationale advised: Android will not ask again (denied for good).
        if (permanentlyDeniedListener != null && !shouldShowRationale(denied)) {
            permanentlyDeniedListener.onPermanentlyDenied(this, denied);
        } else if (deniedListener != null) {
            deniedListener.onDenied(this, denied);
        }
    }
}
