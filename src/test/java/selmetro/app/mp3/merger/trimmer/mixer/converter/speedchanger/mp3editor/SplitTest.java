/*
 * Tests the Split screen opened through Flow.editor on a generated tone. One test drags the split
 * point, saves, and finds the two parts through MediaStore, checking their names and lengths.
 * Another replays a short song with Host.preparationDelay set and checks the preview position and
 * the audio focus released on leaving. The third makes the indexed file throw on load and checks
 * that the screen warns, shows the play icon and still closes.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialog;

import host.AppTest;
import host.Flow;
import host.Host;
import host.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplitTest extends AppTest {

    @Test
    public void splitWritesTheTwoPartsAtThePoint() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 8);
        SplitActivity split = Flow.editor(folder, "Split");

        // On an 8 s tone, dragging the split bar from 0 to 3000 puts the cut at 3 s, so the parts
        // should be 3 s and 5 s long.
        Flow.drag(split.findViewById(R.id.splitProgressSeekbar), 0, 3000);
        split.findViewById(R.id.saveLayout).performClick();
        // Waits until the latest dialog is a showing BaseDialog before reading its title and
        // message.
        Flow.waitFor("the saved dialog", () -> Flow.dialog() instanceof BaseDialog && Flow.dialog().isShowing());

        Dialog saved = Flow.dialog();
        assertEquals("Saved", ((TextView) saved.findViewById(R.id.dialogTitle)).getText().toString());
        String message = ((TextView) saved.findViewById(R.id.dialogMessage)).getText().toString();
        assertTrue(message, message.endsWith("BestMp3Editor/Split"));
        List<File> parts = new ArrayList<>();
        // Finds the parts by their DATA path under Music/BestMp3Editor/Split and sorts them by
        // TITLE, so part 1 comes before part 2.
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{"%/Music/BestMp3Editor/Split/%"},
                MediaStore.Audio.Media.TITLE)) {
            while (rows.moveToNext()) {
                parts.add(new File(rows.getString(0)));
            }
        }
        assertEquals(parts.toString(), 2, parts.size());
        assertTrue(parts.get(0).getName(), parts.get(0).getName().startsWith("tone BE_Split_1"));
        assertTrue(parts.get(1).getName(), parts.get(1).getName().startsWith("tone BE_Split_2"));
        assertEquals(3.0, Media.duration(parts.get(0)), 0.1);
        assertEquals(5.0, Media.duration(parts.get(1)), 0.1);
    }

    @Test
    public void replayWithASlowPrepareMovesThePreviewAndLeavingGivesTheFocusBack() throws Exception {
        // The test name's slow prepare comes from Host.preparationDelay, which is set before the
        // editor opens.
        Host.preparationDelay = 5;
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 2);
        SplitActivity split = Flow.editor(folder, "Split");
        // Idling 3000 ms runs past the 2 s tone's length, so the next play click is a replay.
        Flow.idleFor(3000);

        split.binding.songPreviewLayout.previewPlayPauseImageView.performClick();
        Flow.idleFor(1000);
        // After 1000 ms of replay, the preview bar must be at 1000, within 50.
        assertEquals(1000, split.binding.songPreviewLayout.previewSeekBar.getProgress(), 50);
        split.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(split.isFinishing());
        // Leaving must abandon audio focus with the screen's own audioFocusListener.
        assertSame(split.audioFocusListener, shadowOf(split.audioManager).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void unreadableSongShowsPlayAndAWarningAndTheScreenStillCloses() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 8);
        File indexed = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC + "/tone.mp3");
        // The indexed copy lives in the Music folder, so the IOException is tied to that path, the
        // data source the screen gives the player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(indexed.getAbsolutePath()), new IOException("unreadable"));
        SplitActivity split = Flow.editor(folder, "Split");

        // When loading fails, no player is kept, the play icon is shown, and the wrong_warning
        // toast is raised.
        assertNull(split.mediaPlayer);
        ImageView playPause = split.binding.songPreviewLayout.previewPlayPauseImageView;
        assertEquals(R.drawable.ic_play_player, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        assertEquals(split.getString(R.string.wrong_warning), ShadowToast.getTextOfLatestToast());
        split.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(split.isFinishing());
    }
}
