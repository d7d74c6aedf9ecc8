/*
 * Tests the screens that open after a real Reverse run. SongPreviewActivity is checked for play
 * and pause, seeking, setting the notification sound, sharing and going back to the Dashboard.
 * SongPreviewProActivity is expected when the device is offline or a purchase is active, and both
 * previews must release their MediaPlayer when left. Each test generates rising.mp3 (300 Hz then
 * 900 Hz, 1 s each), starts from the Dashboard, and calls reverse with a title; the generic return
 * type chooses which preview the caller expects.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongPreviewTest extends AppTest {

    @Test
    public void previewPlaysSeeksSetsSharesAndGoesHome() throws Exception {
        // The title given to the run becomes the preview's song name, and the preview's song path
        // is the output file checked below.
        SongPreviewActivity preview = reverse(start(), "backwards");
        File output = new File(preview.song.getPath());
        assertEquals("backwards", preview.views.songNameTextView.getText().toString());

        // The same button toggles: the first click starts playback, the second leaves the player
        // PAUSED.
        preview.views.playButton.performClick();
        Flow.idle();
        assertTrue(preview.player.isPlaying());
        preview.views.playButton.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(preview.player).getState());

        SeekBar bar = preview.views.songPlaySeekBar;
        bar.setProgress(1500);
        // The listener is called by hand with fromUser set to true, as a user drag would report
        // it; the player must then be at 1500 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 1500, true);
        Flow.idle();
        assertEquals(1500, preview.player.getCurrentPosition());

        AppOpsManager appOps = preview.getSystemService(AppOpsManager.class);
        // With WRITE_SETTINGS allowed, the notification entry only asks for confirmation in an
        // AlertDialog; after that, the default notification sound must open the output's bytes.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), preview.getPackageName(), AppOpsManager.MODE_ALLOWED);
        preview.views.notificationView.performClick();
        Flow.<AlertDialog>dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        Uri tone = RingtoneManager.getActualDefaultRingtoneUri(preview, RingtoneManager.TYPE_NOTIFICATION);
        assertArrayEquals(Files.readAllBytes(output.toPath()), read(preview, tone));

        preview.views.shareView.performClick();
        // As on the song list, share starts a chooser that wraps an ACTION_SEND intent granting
        // read access to the output.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(Files.readAllBytes(output.toPath()), read(preview, send.getParcelableExtra(Intent.EXTRA_STREAM)));

        // Back starts DashboardActivity and finishes the preview.
        preview.views.backImageView.performClick();
        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void offlineOrAdFreeTheRunOpensTheProPreview() throws Exception {
        Activity dashboard = start();
        ConnectivityManager network = dashboard.getSystemService(ConnectivityManager.class);
        // With no mobile and no Wi-Fi network info, the run counts as offline and opens the pro
        // preview.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SongPreviewProActivity offline = reverse(dashboard, "offline");
        assertEquals("offline", offline.binding.songNameTextView.getText().toString());

        // Wi-Fi is connected again, so only the active purchase sends this second run to the pro
        // preview.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppConfig.instance.setHasActivePurchase(true);
        SongPreviewProActivity adFree = reverse(dashboard, "ad free");
        assertEquals("ad free", adFree.binding.songNameTextView.getText().toString());
    }

    @Test
    public void leavingEitherPreviewReleasesItsPlayer() throws Exception {
        Activity dashboard = start();
        SongPreviewActivity preview = reverse(dashboard, "left");
        MediaPlayer player = preview.player;
        // Leaving by the back button must move the player to END, that is, released.
        preview.views.backImageView.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(DashboardActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        AppConfig.instance.setHasActivePurchase(true);
        SongPreviewProActivity pro = reverse(dashboard, "destroyed");
        MediaPlayer proPlayer = pro.mediaPlayer;
        // The pro preview releases its player when destroyed, not only when the back button is
        // used.
        Flow.destroy(pro);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(proPlayer).getState());
    }

    private static Activity start() throws Exception {
        File folder = Media.folder();
        // Each pair is a frequency in Hz and a length in seconds, so the song is 2 s long.
        Media.tone(folder, "rising.mp3", new double[][]{{300, 1}, {900, 1}});
        return Flow.start(folder);
    }

    /** A real Reverse run from the Dashboard, saved under the title; returns the preview it opens. */
    private static <T extends Activity> T reverse(Activity dashboard, String title) throws Exception {
        // Row 0 is the only song; tapping its layout opens Reverse on it, and Flow.run saves under
        // the title and returns the next screen.
        SongSelector selector = Flow.tool(dashboard, "Reverse");
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);
        Flow.row(list, 0).findViewById(R.id.SongListLayout).performClick();
        // Because of erasure, a test expecting the wrong preview type fails with a
        // ClassCastException where it assigns the result.
        return Flow.run(selector, title);
    }

    private static byte[] read(Activity activity, Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }
}
