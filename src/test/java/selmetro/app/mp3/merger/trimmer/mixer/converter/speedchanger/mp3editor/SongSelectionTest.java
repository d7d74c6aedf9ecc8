/*
 * Tests the song list behind a tool tile: display, search, sort, opening a tool from a tapped row
 * or from a file chosen in FilePickerActivity, and a cancelled pick. cutSelector generates three
 * songs whose title order and album order differ, so each sort gives a distinct order. titles
 * reads the titles the RecyclerView shows after Flow.idle, which is how every list assertion is
 * made.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import picker.FilePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SongSelectionTest extends AppTest {

    @Test
    public void listsSearchesAndSortsTheSongs() throws Exception {
        SongSelector selector = cutSelector();
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);
        View row = Flow.row(list, 1);
        assertEquals(Arrays.asList("alpha", "bravo", "charlie"), titles(list));
        // Row 1 is bravo, 2 s long; the subtitle shows the duration as mm:ss, then the artist.
        assertEquals("00:02 - Tester", ((TextView) row.findViewById(R.id.SongSubTitleTextView)).getText().toString());

        EditText search = selector.findViewById(R.id.SearchEditText);
        // The search ignores case, so "BRA" keeps only bravo; a query matching no song empties the
        // list, and "" brings all songs back.
        search.setText("BRA");
        assertEquals(Arrays.asList("bravo"), titles(list));
        search.setText("nothing like it");
        assertEquals(Arrays.asList(), titles(list));
        search.setText("");

        // Album sort follows the album tags Aa, Bb and Cc, which belong to bravo, charlie and
        // alpha.
        sort(selector, R.id.ZATextView);
        assertEquals(Arrays.asList("charlie", "bravo", "alpha"), titles(list));
        sort(selector, R.id.AlbumTextView);
        assertEquals(Arrays.asList("bravo", "charlie", "alpha"), titles(list));
        sort(selector, R.id.AZTextView);
        assertEquals(Arrays.asList("alpha", "bravo", "charlie"), titles(list));
    }

    @Test
    public void aTappedOrPickedSongOpensTheToolAndACancelledPickNothing() throws Exception {
        SongSelector selector = cutSelector();
        // Row 2 is charlie; tapping it opens CutActivity on that song.
        Flow.row(selector.findViewById(R.id.SongRecyclerView), 2).findViewById(R.id.SongListLayout).performClick();
        CutActivity tapped = Flow.follow(selector);
        assertEquals("charlie", tapped.song.getTitle());

        selector.findViewById(R.id.AppSettingImageView).performClick();
        // The picker is started for a result with request code 978; the picked file returns
        // through that code.
        assertEquals(978, shadowOf(selector).peekNextStartedActivityForResult().requestCode);
        FilePickerActivity picker = Flow.follow(selector);
        Flow.row(picker.findViewById(R.id.directory_recycler_view), 0);
        Flow.tapText(picker, "Music");
        Flow.row(picker.findViewById(R.id.directory_recycler_view), 0);
        Flow.tapText(picker, "bravo.mp3");
        // Returning bravo.mp3 from Music opens CutActivity on that file's path, with its title
        // taken as "bravo".
        Flow.returnResult(selector, picker);
        CutActivity picked = Flow.follow(selector);
        File music = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        assertEquals(new File(music, "bravo.mp3").getPath(), picked.song.getPath());
        assertEquals("bravo", picked.song.getTitle());

        selector.findViewById(R.id.AppSettingImageView).performClick();
        FilePickerActivity cancelled = Flow.follow(selector);
        // Backing out of the picker returns no file, and the selector starts no screen.
        cancelled.onBackPressed();
        Flow.returnResult(selector, cancelled);
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    @Test
    public void aQueryMatchingNoSongAfterAClearedSearchShowsNoSong() throws Exception {
        SongSelector selector = cutSelector();
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);
        // Fetching row 2 first makes the search start from the full list; searching, clearing and
        // then typing a query that matches nothing must still leave no rows.
        Flow.row(list, 2);
        EditText search = selector.findViewById(R.id.SearchEditText);
        search.setText("BRA");
        search.setText("");
        search.setText("nothing like it");
        assertEquals(Arrays.asList(), titles(list));
    }

    /** Three songs of 1, 2 and 3 s whose album order differs from their title order; the Cut list. */
    private static SongSelector cutSelector() throws Exception {
        File folder = Media.folder();
        // The extra arguments are ffmpeg metadata options setting each album tag.
        Media.tone(folder, "alpha.mp3", 300, 1, "-metadata", "album=Cc");
        Media.tone(folder, "bravo.mp3", 400, 2, "-metadata", "album=Aa");
        Media.tone(folder, "charlie.mp3", 500, 3, "-metadata", "album=Bb");
        Activity dashboard = Flow.start(folder);
        return Flow.tool(dashboard, "Cut");
    }

    private static void sort(SongSelector selector, int row) {
        // Opens the sort dialog and clicks the given entry id, then idles so the list can show the
        // new order.
        selector.findViewById(R.id.SortByImageView).performClick();
        Dialog dialog = Flow.dialog();
        dialog.findViewById(row).performClick();
        Flow.idle();
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) throws InterruptedException {
        Flow.idle();
        List<String> titles = new ArrayList<>();
        // A list with no adapter yet counts as empty, so it yields an empty list rather than
        // failing.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            titles.add(((TextView) Flow.row(list, i).findViewById(R.id.SongTitleTextView)).getText().toString());
        }
        return titles;
    }
}
