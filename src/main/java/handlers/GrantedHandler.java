// The app's "permissions granted" action handed to the permissions requester stand-in
// (com.zipoapps.permissions.MultiplePermissionsRequester): runs the screen's callback.
package handlers;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import editor.PermissionsHelper;

import permissionlisteners.GrantedListener;

public final class GrantedHandler implements GrantedListener.Action {
    public final PermissionsHelper.PermissionCallback callback;

    public GrantedHandler(PermissionsHelper.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGranted(MultiplePermissionsRequester requester) {
        callback.onGranted();
    }
}
