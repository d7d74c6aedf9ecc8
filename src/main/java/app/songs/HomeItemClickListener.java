/*
 * Opens the tool behind a home row. On Android 6.0 and later it first checks that the dashboard's
 * required permissions are held. If any is missing, it starts a permission request and stores the
 * chosen tool on the activity instead of opening it.
 */
package app.songs;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zipoapps.permissions.MultiplePermissionsRequester;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import editor.EditorFeature;
import editor.PermissionsHelper;

final public class HomeItemClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final int position;

    public HomeItemClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    final public void onClick(final View v) {
        final HomeAdapter homeAdapter = this.adapter;
        // The feature comes from the item at the captured position, so the list must not have
        // shrunk since binding.
        final EditorFeature editorFeature = homeAdapter.items.get(position).feature;
        // host.target must be a DashboardActivity, or this throws ClassCastException.
        final DashboardActivity activity = (DashboardActivity) homeAdapter.host.target;
        // Below API 23 runtime permission checks do not apply, so the tool opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsHelper permissionsHelper =
                    activity.permissionHelper;
            MultiplePermissionsRequester multiplePermissionsRequester =
                    permissionsHelper.permissionsRequester;
            String[] required = multiplePermissionsRequester.permissions;
            boolean allGranted = true;
            // Stops at the first permission not granted. An empty list leaves allGranted true, and
            // the tool opens.
            for (String element : required) {
                if (ContextCompat.checkSelfPermission(activity, element) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                // Ask for the missing permissions and remember which tool to open afterwards
                PermissionsHelper helper =
                        activity.permissionHelper;
                helper.permissionsRequester.request();
                // Opening is deferred on this path; openTool is not called here.
                activity.selectedTool = editorFeature;
            } else {
                activity.openTool(editorFeature);
            }
        } else {
            activity.openTool(editorFeature);
        }
    }
}
