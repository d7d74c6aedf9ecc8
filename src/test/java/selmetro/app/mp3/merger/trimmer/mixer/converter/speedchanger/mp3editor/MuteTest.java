/*
 * Checks that the Mute editor refuses to save when the whole song is selected. It also checks that
 * a narrowed range is silenced while the rest keeps the song's length and loudness. A second test
 * checks that destroying the screen releases its media player. Output is measured by mean volume
 * over time windows placed around the chosen range.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.TextView;

import app.dialog.SaveDialog;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MuteTest extends AppTest {

    @Test
    public void muteSilencesTheRangeOnlyAndRefusesTheWholeTrack() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 8);
        MuteActivity mute = Flow.editor(folder, "Mute");

        // Saving before narrowing the range means the whole track is selected, which must warn
        // rather than save.
        mute.findViewById(R.id.saveLayout).performClick();
        Dialog warning = Flow.dialog();
        assertEquals("Select only a part of the song to mute, not the whole track.",
                ((TextView) warning.findViewById(R.id.dialogMessage)).getText().toString());
        // None of the dialogs shown so far may be the save dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof SaveDialog);
        }
        Flow.tapText(warning.getWindow().getDecorView(), "OK");
        assertFalse(warning.isShowing());

        // The range 2000 to 4000 matches 2 s to 4 s in the output. The windows at 0.2–1.8 s,
        // 2.2–3.8 s and 4.2–7.7 s fall before, inside and after it.
        Flow.drag(mute.findViewById(R.id.mutePointProgressSeekbar), 2000, 4000);
        mute.findViewById(R.id.saveLayout).performClick();
        File output = Flow.output(Flow.run(mute, "hushed"));

        assertTrue(output.getPath(), output.getPath().contains("Music/BestMp3Editor/Mute/"));
        // Muting keeps the song's length, unlike Omit, so the output is still 8 s.
        assertEquals(8.0, Media.duration(output), 0.15);
        double before = Media.meanVolume(output, 0.2, 1.6);
        double inside = Media.meanVolume(output, 2.2, 1.6);
        double after = Media.meanVolume(output, 4.2, 3.5);
        assertTrue("muted range " + inside + " dB", inside < -60);
        assertTrue("before the range " + before + " dB", before > -35);
        assertTrue("after the range " + after + " dB", after > -35);
    }

    @Test
    public void destroyingTheScreenReleasesItsPlayer() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 4);
        MuteActivity mute = Flow.editor(folder, "Mute");

        // The player is captured before destroy because the check reads its shadow state
        // afterwards.
        MediaPlayer player = mute.mediaPlayer;
        Flow.destroy(mute);
        // END is the state a MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
