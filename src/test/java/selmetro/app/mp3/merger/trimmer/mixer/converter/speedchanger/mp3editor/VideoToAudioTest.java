/*
 * Drives the video-to-audio tool through its screens under Robolectric and checks what the user
 * would see or get. Every test starts with open(), which writes two generated clips into a media
 * folder, starts the app on that folder and opens the tool's video list. The first clip is a 300
 * Hz, five-second "beach" and the second an 800 Hz, four-second "city". The tests then read rows
 * with titles, tap row menu options with option, and check the content uri handed to play and
 * share with assertReadable. The first and last tests go on into the editor, for the saved file
 * and for audio focus.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SortDialog;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoToAudioTest extends AppTest {

    @Test
    public void rangeAndFormatGiveTheVideosToneAsAudio() throws Exception {
        ChooseVideoActivity chooser = open();
        // The list starts in title order, so row 1 is "city", the 800 Hz clip this test converts.
        assertEquals(List.of("beach", "city"), titles(chooser));

        Flow.row(list(chooser), 1).performClick();
        VideoToAudioActivity editor = Flow.follow(chooser);
        // The 2.5 s length asserted below equals 3500 − 1000 read as milliseconds.
        Flow.drag(editor.binding.videoAudioPointProgressSeekbar, 1000, 3500);
        editor.binding.flacRadioButton.performClick();
        editor.binding.saveLayout.performClick();
        Activity preview = Flow.run(editor, "city sound");

        File output = Flow.output(preview);
        assertTrue(output.getName(), output.getName().endsWith(".flac"));
        assertEquals("flac", Media.audioStream(output).optString("codec_name"));
        assertEquals(2.5, Media.duration(output), 0.1);
        // The frequency measured between 0.3 s and 1.5 s of the output must be city's 800 Hz
        // within 15 Hz, which would fail if beach's 300 Hz tone had been taken.
        assertEquals(800, Media.frequency(output, 0.3, 1.5), 15);
    }

    @Test
    public void searchSortPlayAndShareWorkOnTheList() throws Exception {
        ChooseVideoActivity chooser = open();
        chooser.binding.searchEditText.setText("bea");
        assertEquals(List.of("beach"), titles(chooser));
        chooser.binding.searchEditText.setText("zzz");
        // A query that matches no title leaves the list empty; clearing it afterwards must bring
        // back both rows in their first order.
        assertEquals(List.of(), titles(chooser));
        chooser.binding.searchEditText.setText("");
        assertEquals(List.of("beach", "city"), titles(chooser));

        chooser.binding.sortByImageView.performClick();
        SortDialog sort = Flow.dialog();
        sort.binding.zaTextView.performClick();
        // Z to A puts city above beach; the sort icon is tapped again so that A to Z can restore
        // the first order.
        assertEquals(List.of("city", "beach"), titles(chooser));
        chooser.binding.sortByImageView.performClick();
        ((SortDialog) Flow.dialog()).binding.azTextView.performClick();
        assertEquals(List.of("beach", "city"), titles(chooser));

        // The shadow records the activities the chooser starts, so each option tap is checked
        // through the next started intent.
        ShadowActivity shadow = shadowOf(chooser);
        option(chooser, 0, R.id.playSongTextView);
        Intent play = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertReadable(play, play.getData(), "beach.mp4");

        option(chooser, 1, R.id.shareTextView);
        // The started intent carries the send intent in its EXTRA_INTENT extra, as a chooser
        // intent does, so the action and stream are read from that inner intent.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertReadable(share, share.getParcelableExtra(Intent.EXTRA_STREAM), "city.mp4");
    }

    @Test
    public void deletedVideoLeavesTheListAndTheSearch() throws Exception {
        ChooseVideoActivity chooser = open();
        option(chooser, 0, R.id.deleteTextView);
        Dialog confirm = Flow.dialog();
        confirm.findViewById(R.id.dialogPositive).performClick();
        ShadowActivity.IntentSenderRequest request = shadowOf(chooser).getLastIntentSenderRequest();
        // The delete request is started as an IntentSender under request code 765, and the result
        // below is reported under the same code so that the chooser handles it.
        assertEquals(765, request.requestCode);

        // The user confirms the system's delete request: the media store removes the row.
        ClipData uris = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent().getClipData();
        // Every uri carried in the request's ClipData is deleted through the content resolver
        // before RESULT_OK is reported, so the app finds the rows gone when it reloads.
        for (int i = 0; i < uris.getItemCount(); i++) {
            RuntimeEnvironment.getApplication().getContentResolver().delete(uris.getItemAt(i).getUri(), null, null);
        }
        shadowOf(chooser).callOnActivityResult(765, Activity.RESULT_OK, null);
        Flow.idle();

        // Beach must be gone from the full list and also from search results, so a stale copy kept
        // for filtering would fail the "bea" check.
        assertEquals(List.of("city"), titles(chooser));
        chooser.binding.searchEditText.setText("bea");
        assertEquals(List.of(), titles(chooser));
        chooser.binding.searchEditText.setText("");
        assertEquals(List.of("city"), titles(chooser));
    }

    @Test
    public void leavingTheEditorGivesUpItsAudioFocus() throws Exception {
        ChooseVideoActivity chooser = open();
        Flow.row(list(chooser), 0).performClick();
        VideoToAudioActivity editor = Flow.follow(chooser);
        ShadowAudioManager audio = shadowOf(editor.audioManager);
        // Opening the editor must already have requested audio focus; that request's listener is
        // the one destroying the editor must abandon.
        assertNotNull(audio.getLastAudioFocusRequest());
        Flow.destroy(editor);
        // Compared by identity: the abandoned listener must be the very object given with the last
        // focus request.
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    /** Two small videos, a 300 Hz "beach" and an 800 Hz "city", indexed; opens the video list. */
    private static ChooseVideoActivity open() throws Exception {
        File folder = Media.folder();
        video(folder, "beach.mp4", 300, 5);
        video(folder, "city.mp4", 800, 4);
        Activity dashboard = Flow.start(folder);
        ChooseVideoActivity chooser = Flow.tool(dashboard, "Video to audio");
        Flow.row(list(chooser), 1);
        return chooser;
    }

    private static void video(File dir, String name, int frequency, int seconds) throws Exception {
        // ffmpeg's lavfi inputs generate a 96x64 test pattern at 10 fps and a 44100 Hz sine tone,
        // both lasting the given seconds. The video is encoded as MPEG-4 and the sound as AAC.
        // -shortest ends the file with the shorter stream, and -y overwrites an existing file.
        Media.ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=size=96x64:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":sample_rate=44100:duration=" + seconds,
                "-c:v", "mpeg4", "-c:a", "aac", "-shortest", new File(dir, name).getAbsolutePath());
    }

    private static RecyclerView list(ChooseVideoActivity chooser) {
        return chooser.binding.videoRecyclerView;
    }

    /** The titles the list shows, top to bottom. */
    private static List<String> titles(ChooseVideoActivity chooser) throws Exception {
        RecyclerView list = list(chooser);
        // Pending work runs first, so the adapter reflects the latest search, sort or delete
        // before its rows are read.
        Flow.idle();
        List<String> titles = new ArrayList<>();
        // Rows are read up to the adapter's item count, so an empty adapter gives an empty list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Flow.row(list, i).findViewById(R.id.SongTitleTextView)).getText().toString());
        }
        return titles;
    }

    /** Taps a row's menu button, then an option of the sheet it opens. */
    private static void option(ChooseVideoActivity chooser, int row, int option) throws Exception {
        Flow.row(list(chooser), row).findViewById(R.id.PopupMenu).performClick();
        Dialog sheet = Flow.dialog();
        sheet.findViewById(option).performClick();
        // Idling lets whatever the option started settle before the caller inspects started
        // intents or dialogs.
        Flow.idle();
    }

    /** The intent lets its receiver read the app's content uri of that video. */
    private static void assertReadable(Intent intent, Uri uri, String name) {
        // The grant flag must be on the intent itself, or the receiving player or share target
        // could not open the uri.
        assertTrue(intent.toString(), (intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content", uri.getScheme());
        // The uri must come from the app's own file provider, whose authority is the package name
        // plus ".fileprovider", rather than being a file path.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider", uri.getAuthority());
        // The path ending in the file name ties the uri to the expected video, beach.mp4 or
        // city.mp4.
        assertTrue(uri.toString(), uri.getPath().endsWith(name));
    }
}
