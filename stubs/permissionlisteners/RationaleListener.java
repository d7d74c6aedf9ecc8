// Stand-in for the "show a rationale" listener adapter of the com.zipoapps permissions SDK (not served).
package permissionlisteners;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

public final class RationaleListener {

    public interface Action {
        void onRationale(MultiplePermissionsRequester requester, List<String> permissions);
    }

    public final Action action;

    public RationaleListener(Action action) {
        this.action = action;
    }

    public void onRationale(MultiplePermissionsRequester requester, List<String> permissions) {
        action.onRationale(requester, permissions);
    }
}
