/*
 * Tests that Dashboard tiles reach their screens and how a tap is gated on the media read
 * permissions. Tapping a tile without permission must start only the system permission prompt,
 * then the Cut list opens on a grant; a denial gives a "Permission needed" dialog linking to the
 * app's details page in Settings. answer delivers the system's result to the Dashboard, and
 * assertOnlySystemPrompt drains the started-activity queue to prove that no app screen was opened.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import editor.EditorFeature;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolRoutingTest extends AppTest {
    /**
     * Audio and video read permissions are requested together, in this order.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};

    @Test
    public void eachToolTileOpensItsScreen() throws Exception {
        Activity dashboard = Flow.start(Media.folder());

        SongSelector cut = Flow.tool(dashboard, "Cut");
        // The Cut tile opens SongSelector with EditorFeature.CUT under the "ACTION" extra and the
        // title "Cut"; the other tiles open their own activities.
        assertEquals(EditorFeature.CUT, cut.getIntent().getSerializableExtra("ACTION"));
        assertEquals("Cut", ((TextView) cut.findViewById(R.id.ActivityTitleTextview)).getText().toString());
        assertTrue(Flow.tool(dashboard, "Merge") instanceof JoinActivity);
        assertTrue(Flow.tool(dashboard, "Mix") instanceof MixActivity);
        assertTrue(Flow.tool(dashboard, "Video to audio") instanceof ChooseVideoActivity);
    }

    @Test
    public void withoutPermissionTheTapAsksAndTheGrantOpensTheTool() throws Exception {
        Activity dashboard = Flow.start(Media.folder());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MEDIA);

        Flow.tapText(dashboard, "Cut");
        assertOnlySystemPrompt(dashboard);
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        // assertArrayEquals checks order too, so the request must list audio before video.
        assertArrayEquals(MEDIA, request.requestedPermissions);

        // Both permissions are granted in the shadow application as well as in the callback
        // results, so any later check sees them too.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        answer(dashboard, request, PackageManager.PERMISSION_GRANTED);
        SongSelector selector = Flow.follow(dashboard);
        assertEquals(EditorFeature.CUT, selector.feature);
    }

    @Test
    public void permanentDenialOffersTheAppSettings() throws Exception {
        Activity dashboard = Flow.start(Media.folder());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MEDIA);

        Flow.tapText(dashboard, "Mix");
        answer(dashboard, shadowOf(dashboard).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
        // After the denial, the started queue still holds only the tap's prompt; no tool screen
        // was opened.
        assertOnlySystemPrompt(dashboard);
        AlertDialog dialog = Flow.dialog();
        assertEquals("Permission needed", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The positive button starts the app details Settings page for this package, started for a
        // result.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        ShadowActivity.IntentForResult settings = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.fromParts("package", dashboard.getPackageName(), null), settings.intent.getData());
    }

    /** The tap started the system's permission prompt and no screen of the app. */
    private static void assertOnlySystemPrompt(Activity activity) {
        // Each getNextStartedActivity call consumes one entry, so the second call returning null
        // shows that the prompt was the only activity started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The system's answer to the permission request. */
    private static void answer(Activity activity, ShadowActivity.PermissionsRequest request, int result) {
        // Every requested permission gets the same result, and Flow.idle afterwards lets the
        // Dashboard act on the answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Flow.idle();
    }
}
