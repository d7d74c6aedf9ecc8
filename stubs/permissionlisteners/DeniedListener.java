// Stand-in for the "permissions denied" listener adapter of the com.zipoapps permissions SDK (not served).
package permissionlisteners;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

public final class DeniedListener {

    public interface Action {
        void onDenied(MultiplePermissionsRequester requester, List<String> denied);
    }

    public final Action action;

    public DeniedListener(Action action) {
        this.action = action;
    }

    public void onDenied(MultiplePermissionsRequester requester, List<String> denied) {
        action.onDenied(requester, denied);
    }
}
