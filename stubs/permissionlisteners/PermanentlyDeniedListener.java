// Stand-in for the "permissions denied for good" listener adapter of the com.zipoapps permissions SDK
// (not served).
package permissionlisteners;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

public final class PermanentlyDeniedListener {

    public interface Action {
        void onPermanentlyDenied(MultiplePermissionsRequester requester, List<String> denied);
    }

    public final Action action;

    public PermanentlyDeniedListener(Action action) {
        this.action = action;
    }

    public void onPermanentlyDenied(MultiplePermissionsRequester requester, List<String> denied) {
        action.onPermanentlyDenied(requester, denied);
    }
}
