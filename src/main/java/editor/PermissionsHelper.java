/*
 * Builds a multiple-permissions requester for an activity and attaches listeners for the granted,
 * denied, rationale and permanently-denied outcomes. Only the granted path reaches the caller's
 * PermissionCallback. requiredPermissions chooses the permission set from the Android version.
 */
package editor;

import actions.DeniedAction;
import actions.RationaleAction;

import android.Manifest;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import handlers.GrantedHandler;
import handlers.PermanentlyDeniedHandler;

import permissionlisteners.DeniedListener;
import permissionlisteners.GrantedListener;
import permissionlisteners.PermanentlyDeniedListener;
import permissionlisteners.RationaleListener;

/**
 * Centralizes storage permission request logic.
 */
public final class PermissionsHelper {

    public final MultiplePermissionsRequester permissionsRequester;

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Only GrantedHandler receives the caller's callback, so onGranted is the only way back to the
     * caller. The other three outcomes are handled by their wrapped actions. The constructor
     * builds and stores the requester but does not start a request.
     */
    public PermissionsHelper(AppCompatActivity activity, String[] permissions, PermissionCallback callback) {
        MultiplePermissionsRequester requester = new MultiplePermissionsRequester(activity, permissions);
        requester.grantedListener = new GrantedListener(new GrantedHandler(callback));
        requester.deniedListener = new DeniedListener(new DeniedAction(24));
        requester.rationaleListener = new RationaleListener(new RationaleAction(25));
        requester.permanentlyDeniedListener = new PermanentlyDeniedListener(new PermanentlyDeniedHandler(activity, 4));
        permissionsRequester = requester;
    }

    public static String[] requiredPermissions() {
        // Android 13 and later get the audio and video media read permissions, and Android 11 and
        // 12 get external storage read alone. Older versions also add write access, so API 29 gets
        // two entries.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO}
                : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
    }
}
