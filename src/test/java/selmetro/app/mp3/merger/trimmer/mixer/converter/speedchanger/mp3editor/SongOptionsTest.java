/*
 * Robolectric tests for the per-song options sheet of the Cut song list: play, share, set as
 * ringtone and delete. Most tests build their songs with Media.tone, open the list through the
 * selector helper, open a row's sheet with options and click one entry. Results are checked on the
 * test platform: the player fragment and its MediaPlayer state, the intents the selector starts,
 * the default ringtone in RingtoneManager, the MediaStore rows, and the files under the external
 * Music folder. The helpers song, storeTitles and read turn those places into paths, title lists
 * and bytes that can be compared.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.PlayerFragment;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongOptionsTest extends AppTest {

    @Test
    public void playOpensThePlayerAndShareSendsTheSong() throws Exception {
        SongSelector selector = selector();

        // Row 1 is "low", because the selector helper lists "high" first; the player fragment is
        // looked up by its tag only after Flow.idle.
        options(selector, 1).findViewById(R.id.playSongTextView).performClick();
        Flow.idle();
        PlayerFragment player = (PlayerFragment) selector.getSupportFragmentManager().findFragmentByTag("dialog_playback");
        assertEquals("low", ((TextView) player.requireView().findViewById(R.id.playerTitleTextView)).getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());

        // Share starts a chooser whose EXTRA_INTENT wraps the ACTION_SEND intent; its stream must
        // use the app's FileProvider authority (package name plus ".fileprovider") and grant read
        // access.
        options(selector, 1).findViewById(R.id.shareTextView).performClick();
        Intent chooser = shadowOf(selector).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(selector.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Equal bytes show that the shared URI opens the content of low.mp3 in the Music folder.
        assertArrayEquals(Files.readAllBytes(song("low.mp3").toPath()), read(selector.getContentResolver(), stream));
    }

    @Test
    public void setAsRingtoneAsksForWriteSettingsThenSetsTheSong() throws Exception {
        SongSelector selector = selector();
        AppOpsManager appOps = selector.getSystemService(AppOpsManager.class);
        // With the WRITE_SETTINGS app op set to MODE_ERRORED, the ringtone entry has to ask before
        // it can change any setting.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), selector.getPackageName(), AppOpsManager.MODE_ERRORED);

        options(selector, 0).findViewById(R.id.ringtoneTextView).performClick();
        Dialog ask = Flow.dialog();
        assertEquals("Permission needed", ((TextView) ask.findViewById(R.id.dialogTitle)).getText().toString());
        // Registered before the positive button is pressed, so the ACTION_MANAGE_WRITE_SETTINGS
        // intent that the app starts has an activity to resolve to on the test package manager.
        settingsApp(selector);
        ask.findViewById(R.id.dialogPositive).performClick();
        Flow.idle();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(selector).getNextStartedActivity().getAction());
        // Only the settings page was opened; no ringtone is set while the op is still errored.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(selector, RingtoneManager.TYPE_RINGTONE));

        // Once the op is MODE_ALLOWED, a second click sets the ringtone with no dialog; row 0 is
        // "high", so the default ringtone URI must open the bytes of high.mp3.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), selector.getPackageName(), AppOpsManager.MODE_ALLOWED);
        options(selector, 0).findViewById(R.id.ringtoneTextView).performClick();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(selector, RingtoneManager.TYPE_RINGTONE);
        assertArrayEquals(Files.readAllBytes(song("high.mp3").toPath()), read(selector.getContentResolver(), ringtone));
    }

    @Test
    public void deleteAsksTheSystemAndTheSongLeavesListAndStore() throws Exception {
        SongSelector selector = selector();
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);

        options(selector, 0).findViewById(R.id.deleteTextView).performClick();
        Flow.<Dialog>dialog().findViewById(R.id.dialogPositive).performClick();
        Flow.idle();
        // After the in-app confirmation, the selector issues an IntentSender request with code
        // 589; the started intent's clip data holds exactly one URI, and that store row is titled
        // "high".
        ShadowActivity.IntentSenderRequest request = shadowOf(selector).getLastIntentSenderRequest();
        assertEquals(589, request.requestCode);
        Intent confirm = shadowOf(selector).getNextStartedActivity();
        assertEquals(1, confirm.getClipData().getItemCount());
        Uri uri = confirm.getClipData().getItemAt(0).getUri();
        ContentResolver resolver = selector.getContentResolver();
        assertEquals(Arrays.asList("high"), storeTitles(resolver, uri));

        // The user confirms: the system deletes the row and answers the request.
        assertEquals(1, resolver.delete(uri, null, null));
        // Delivering RESULT_OK for request 589 makes the selector refresh: the list shrinks to the
        // single row "low", the store holds only "low", and high.mp3 is gone from Music.
        shadowOf(selector).callOnActivityResult(589, Activity.RESULT_OK, null);
        Flow.idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("low", ((TextView) Flow.row(list, 0).findViewById(R.id.SongTitleTextView)).getText().toString());
        assertEquals(Arrays.asList("low"), storeTitles(resolver, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI));
        assertFalse(song("high.mp3").exists());
    }

    @Test
    public void setAsRingtoneOfASongWhoseFileIsGoneSetsNothingAndWarns() throws Exception {
        // A song whose title tag ("tone") differs from its file name, removed from storage after the list loaded.
        File folder = Media.folder();
        // The rename happens before Flow.start, so the list loads the song as ring.mp3 while its
        // title stays "tone".
        assertTrue(Media.tone(folder, "tone.mp3", 440, 1).renameTo(new File(folder, "ring.mp3")));
        SongSelector selector = Flow.tool(Flow.start(folder), "Cut");
        Flow.row(selector.findViewById(R.id.SongRecyclerView), 0);
        // The file under Music is deleted only after row 0 exists, so the list still shows a song
        // whose file is missing.
        assertTrue(song("ring.mp3").delete());

        options(selector, 0).findViewById(R.id.ringtoneTextView).performClick();
        Flow.idle();
        // Setting the ringtone fails without throwing: no default ringtone is stored and the
        // wrong_warning toast is shown.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(selector, RingtoneManager.TYPE_RINGTONE));
        assertEquals(selector.getString(R.string.wrong_warning), ShadowToast.getTextOfLatestToast());
    }

    /** The Cut song list with two songs: "high" first, then "low". */
    private static SongSelector selector() throws Exception {
        File folder = Media.folder();
        // The arguments are file name, frequency in Hz and length in seconds: high is 880 Hz for 1
        // s, low is 220 Hz for 2 s.
        Media.tone(folder, "high.mp3", 880, 1);
        Media.tone(folder, "low.mp3", 220, 2);
        Activity dashboard = Flow.start(folder);
        SongSelector selector = Flow.tool(dashboard, "Cut");
        // Row 1 is fetched before returning, so each test starts with the list already showing its
        // second song.
        Flow.row(selector.findViewById(R.id.SongRecyclerView), 1);
        return selector;
    }

    /** Opens the options sheet of a song row with its menu button. */
    private static Dialog options(SongSelector selector, int position) throws InterruptedException {
        // The sheet opens from the row's PopupMenu view; Flow.dialog then returns the dialog that
        // click produced.
        Flow.row(selector.findViewById(R.id.SongRecyclerView), position).findViewById(R.id.PopupMenu).performClick();
        return Flow.dialog();
    }

    /** The device's Settings app, which shows the "modify system settings" page. */
    private static void settingsApp(Activity activity) {
        // The resolve entry names the system Settings package and activity, and it is keyed to
        // ACTION_MANAGE_WRITE_SETTINGS with a package: URI for this app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings.Settings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), info);
    }

    private static File song(String name) {
        // Generated songs are checked under external storage in DIRECTORY_MUSIC, not in the folder
        // that Media.folder returns.
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC), name);
    }

    /**
     * Reads only the TITLE column and takes column 0 of each row; a single-item URI yields one
     * title, and the collection URI yields every title in the store's default order.
     */
    private static List<String> storeTitles(ContentResolver resolver, Uri uri) {
        List<String> titles = new ArrayList<>();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Audio.Media.TITLE}, null, null, null)) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    private static byte[] read(ContentResolver resolver, Uri uri) throws IOException {
        // A null URI, such as an unset ringtone, fails here as an assertion before openInputStream
        // is reached.
        assertNotNull(uri);
        try (InputStream in = resolver.openInputStream(uri)) {
            return in.readAllBytes();
        }
    }
}
