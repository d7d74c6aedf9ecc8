// The app's "rationale" action handed to the permissions requester stand-in
// (com.zipoapps.permissions.MultiplePermissionsRequester): asks again with the system request.
package actions;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import java.util.List;

import permissionlisteners.RationaleListener;

public final class RationaleAction implements RationaleListener.Action {
    public final int kind;

    public RationaleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onRationale(MultiplePermissionsRequester requester, List<String> permissions) {
        requester.launch();
    }
}
