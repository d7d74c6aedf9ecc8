// Stand-in for the "permissions granted" listener adapter of the com.zipoapps permissions SDK (not served).
package permissionlisteners;

import com.zipoapps.permissions.MultiplePermissionsRequester;

public final class GrantedListener {

    public interface Action {
        void onGranted(MultiplePermissionsRequester requester);
    }

    public final Action action;

    public GrantedListener(Action action) {
        this.action = action;
    }

    public void onGranted(MultiplePermissionsRequester requester) {
        action.onGranted(requester);
    }
}
