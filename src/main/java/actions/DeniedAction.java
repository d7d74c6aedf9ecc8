// The app's "permissions denied" action handed to the permissions requester stand-in
// (com.zipoapps.permissions.MultiplePermissionsRequester): the tool stays closed; the denial is logged.
package actions;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import permissionlisteners.DeniedListener;

import timber.log.Timber;

public final class DeniedAction implements DeniedListener.Action {
    public final int kind;

    public DeniedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDenied(MultiplePermissionsRequester requester, List<String> denied) {
        Timber.d("Permissions denied: %s", denied);
    }
}
