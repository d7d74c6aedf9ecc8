/*
 * Builds two outputs with the Reverse and Convert tools, then opens My Collection. It checks that
 * each of the twelve tool tabs lists only its own outputs. It then uses the first song's options
 * sheet in the Reverse tab to play, share and delete. Deletion passes through a system request
 * that confirmDelete approves by deleting the named media rows. Only after that result reaches the
 * activity does the list empty, while the converted file stays on disk.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.browse.PlayerFragment;
import app.browse.SongListFragment;
import app.dialog.BaseDialog;
import app.dialog.SaveDialog;

import com.google.android.material.tabs.TabLayout;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionTest extends AppTest {

    @Test
    public void outputsAreListedInTheirToolsTabsAndTheSheetPlaysSharesAndDeletes() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 3);
        Activity dashboard = Flow.start(folder);
        // Each output's title is chosen so it can be told apart in the expected tab listing.
        File reversed = make(dashboard, "Reverse", "backwards");
        File converted = make(dashboard, "Convert", "converted");

        dashboard.findViewById(R.id.tvCollection).performClick();
        MyCollectionActivity collection = Flow.follow(dashboard);
        TabLayout tabs = collection.findViewById(R.id.collectionTabLayout);
        assertEquals(12, tabs.getTabCount());
        Map<String, List<String>> listed = new LinkedHashMap<>();
        Map<String, List<String>> expected = new LinkedHashMap<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            String tool = tabs.getTabAt(i).getText().toString();
            listed.put(tool, titles(tab(collection, i)));
            // Only the Reverse and Convert tabs should hold an entry, and only their own title.
            expected.put(tool, tool.equals("Reverse") ? List.of("backwards")
                    : tool.equals("Convert") ? List.of("converted") : Collections.emptyList());
        }
        assertEquals(expected, listed);

        // Tab 7 is used as the Reverse list; the played path checked below confirms that it holds
        // the reversed file.
        RecyclerView list = tab(collection, 7);
        sheet(list).findViewById(R.id.playSongTextView).performClick();
        Flow.idle();
        // The player fragment is found by its tag, so the tag "dialog_playback" must stay as is.
        PlayerFragment player = (PlayerFragment) collection.getSupportFragmentManager().findFragmentByTag("dialog_playback");
        assertEquals(reversed.getAbsolutePath(), player.song.getPath());
        assertTrue(player.mediaPlayer.isPlaying());
        player.dismiss();
        Flow.idle();

        sheet(list).findViewById(R.id.shareTextView).performClick();
        Intent chooser = shadowOf(collection).getNextStartedActivity();
        // The started activity is a chooser, and the actual send intent travels inside its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must come from the app's own file provider, whose authority is the
        // package name plus ".fileprovider".
        assertEquals(collection.getPackageName() + ".fileprovider", shared.getAuthority());
        assertTrue("read grant", (send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the Uri through the content resolver and comparing bytes shows the provider
        // serves exactly the reversed file.
        try (InputStream in = collection.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(Files.readAllBytes(reversed.toPath()), in.readAllBytes());
        }

        sheet(list).findViewById(R.id.deleteTextView).performClick();
        BaseDialog confirm = Flow.dialog();
        confirm.findViewById(R.id.dialogPositive).performClick();
        Flow.idle();
        // Deleting goes through an IntentSender request rather than removing the file directly;
        // the test stands in for the user's approval.
        ShadowActivity.IntentSenderRequest request = shadowOf(collection).getLastIntentSenderRequest();
        confirmDelete(collection.getContentResolver(), request);
        assertFalse(reversed.exists());
        // The list still shows the song until the activity result arrives, so the refresh depends
        // on that result.
        assertEquals(1, list.getAdapter().getItemCount());
        // The result is sent back with the same request code so the screen matches it to its
        // delete request.
        shadowOf(collection).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        Flow.idle();
        assertEquals(Collections.emptyList(), titles(list));
        // Only the chosen song may be removed; the Convert output must remain.
        assertTrue(converted.exists());
    }

    /** Runs a tool that saves from the song list (Reverse, Convert) on the song "tone"; returns its output. */
    private static File make(Activity dashboard, String tool, String title) throws Exception {
        SongSelector selector = Flow.tool(dashboard, tool);
        // The row is fetched but not used; the tap that follows finds the song by its text.
        Flow.row(selector.findViewById(R.id.SongRecyclerView), 0);
        Flow.tapText(selector, "tone");
        SaveDialog save = Flow.dialog();
        save.binding.titleEditText.setText(title);
        save.binding.saveActionTextView.performClick();
        PerformCommand process = Flow.follow(selector);
        // Waits for the processing screen to start its next activity, which holds the output.
        Activity preview = Flow.awaitNext(process);
        File output = Flow.output(preview);
        assertTrue(output + " missing", output.isFile());
        return output;
    }

    /** Taps the tab and returns its song list once loaded. */
    private static RecyclerView tab(MyCollectionActivity collection, int index) throws Exception {
        TabLayout tabs = collection.findViewById(R.id.collectionTabLayout);
        tabs.getTabAt(index).view.performClick();
        Flow.idle();
        ViewPager pager = collection.findViewById(R.id.collectionViewPager);
        // Confirms the pager followed the tab tap before its page is read.
        assertEquals(index, pager.getCurrentItem());
        SongListFragment page = (SongListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Both the page's view and the list's adapter must exist before the list is returned;
        // either can still be null right after the tap.
        Flow.waitFor("the list of tab " + index, () -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.recyclerview)).getAdapter() != null);
        return page.getView().findViewById(R.id.recyclerview);
    }

    private static List<String> titles(RecyclerView list) throws Exception {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Flow.row(list, i).findViewById(R.id.SongTitleTextView)).getText().toString());
        }
        return titles;
    }

    /** Opens the options sheet of the list's first song. */
    private static Dialog sheet(RecyclerView list) throws Exception {
        Flow.row(list, 0).findViewById(R.id.PopupMenu).performClick();
        Dialog sheet = Flow.dialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** Confirms the system's delete request as the user would: the media store deletes the rows it names. */
    private static void confirmDelete(ContentResolver resolver, ShadowActivity.IntentSenderRequest request) {
        // The URIs to delete are carried as ClipData in the intent saved inside the request's
        // pending intent.
        ClipData uris = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent().getClipData();
        assertNotEquals(0, uris.getItemCount());
        for (int i = 0; i < uris.getItemCount(); i++) {
            // Each named Uri must delete exactly one row; 0 would mean it matched nothing.
            assertEquals(1, resolver.delete(uris.getItemAt(i).getUri(), null, null));
        }
    }
}
