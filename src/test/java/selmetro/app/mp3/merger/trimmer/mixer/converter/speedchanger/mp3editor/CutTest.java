/*
 * Exercises the Cut editor: the range it keeps, the save dialog's title rule, the fade option, the
 * step label and the buttons that nudge the range handles by that step, and releasing the player
 * when the screen is destroyed. Each test writes a tone with Media and opens the editor with
 * Flow.editor. Where a file is saved, the test checks it through ffprobe fields, mean volume or
 * duration.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.TextView;

import app.dialog.SaveDialog;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CutTest extends AppTest {

    @Test
    public void cutKeepsTheRangeAtTheChosenBitrateAndNeedsATitle() throws Exception {
        File folder = Media.folder();
        // 2 s of tone, 3 s of silence, 3 s of tone: 8 s in all, with silence from 2 s to 5 s.
        Media.tone(folder, "marked.mp3", new double[][]{{440, 2}, {0, 3}, {440, 3}});
        CutActivity cut = Flow.editor(folder, "Cut");

        // Keeping 2000–6000 ms gives a 4 s output. Its first 3 s come from the silence (source 2–5
        // s) and its last second from the tone (source 5–6 s).
        Flow.drag(cut.findViewById(R.id.rangeProgressBar), 2000, 6000);
        cut.findViewById(R.id.cutSaveLayout).performClick();
        // An empty title must keep the dialog open with its error and start no activity.
        SaveDialog save = Flow.save("");
        assertTrue(save.isShowing());
        assertEquals("Please enter a title", save.binding.titleTextInput.getError().toString());
        assertNull(shadowOf(cut).peekNextStartedActivity());
        save.binding.bitrateSpinner.setText("128 kbps", false);
        File output = Flow.output(Flow.run(cut, "middle"));

        assertTrue(output.getPath(), output.getPath().contains("Music/BestMp3Editor/Cut/"));
        assertEquals(4.0, Media.duration(output), 0.15);
        assertEquals("mp3", Media.audioStream(output).optString("codec_name"));
        // A 2000 bit/s tolerance around the 128 kbps chosen in the dialog.
        assertEquals(128000, Media.audioStream(output).optInt("bit_rate"), 2000);
        // Both stretches keep clear of the 3 s boundary: 0.2–2.8 s should be silent and 3.2–3.8 s
        // tone. Media.meanVolume returns -200 for pure silence, which still passes the -60 check.
        double silent = Media.meanVolume(output, 0.2, 2.6);
        double loud = Media.meanVolume(output, 3.2, 0.6);
        assertTrue("kept silence " + silent + " dB", silent < -60);
        assertTrue("kept tone " + loud + " dB", loud > -35);
    }

    @Test
    public void fadeMakesTheStartQuieterThanTheMiddle() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 8);
        CutActivity cut = Flow.editor(folder, "Cut");

        cut.findViewById(R.id.FadeInFadeOutCheckBox).performClick();
        cut.findViewById(R.id.cutSaveLayout).performClick();
        Flow.save("faded");
        PerformCommand process = Flow.awaitNext(cut);
        File output = Flow.output(Flow.awaitNext(process));

        assertEquals(8.0, Media.duration(output), 0.15);
        double middle = Media.meanVolume(output, 3, 2);
        // Both 0.3 s edges must be more than 10 dB below the 3–5 s middle.
        assertTrue(Media.meanVolume(output, 0, 0.3) < middle - 10);
        assertTrue(Media.meanVolume(output, Media.duration(output) - 0.3, 0.3) < middle - 10);
    }

    @Test
    public void stepLabelCyclesTheStepAndTheButtonsMoveTheHandlesByIt() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 8);
        CutActivity cut = Flow.editor(folder, "Cut");
        TextView step = cut.findViewById(R.id.cutGapTextView);
        RangeProgressBar bar = cut.findViewById(R.id.rangeProgressBar);
        // The end value is read before any step so that the end buttons can be checked against it.
        long end = bar.getSelectedRightValue();

        assertEquals("10 ms", step.getText().toString());
        step.performClick();
        step.performClick();
        assertEquals("1 s", step.getText().toString());
        // Two clicks move the label from 10 ms to 1 s. The stored 2 is that step's place in the
        // cycle, with 10 ms counted as 0.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getInt("_adjustment_duration", -1));

        cut.findViewById(R.id.cutStartUpImageView).performClick();
        cut.findViewById(R.id.cutStartUpImageView).performClick();
        // Two clicks at the 1 s step take the start handle from 0 to 2000 ms.
        assertEquals(2000, (long) bar.getSelectedLeftValue());
        cut.findViewById(R.id.cutStartDownImageView).performClick();
        assertEquals(1000, (long) bar.getSelectedLeftValue());
        cut.findViewById(R.id.cutEndDownImageView).performClick();
        assertEquals(end - 1000, (long) bar.getSelectedRightValue());
        cut.findViewById(R.id.cutEndUpImageView).performClick();
        cut.findViewById(R.id.cutEndUpImageView).performClick();
        // Down once and up twice would give end + 1000, but the handle stays at end, so up stops
        // at the tone's end.
        assertEquals(end, (long) bar.getSelectedRightValue());
        assertEquals("00:00:01:000", ((TextView) cut.findViewById(R.id.cutStartPointTextview)).getText().toString());

        // The rest of the cycle, which wraps back to 10 ms.
        for (String label : new String[]{"5 s", "60 s", "10 ms"}) {
            step.performClick();
            assertEquals(label, step.getText().toString());
        }
    }

    @Test
    public void destroyingTheScreenReleasesItsPlayer() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 4);
        CutActivity cut = Flow.editor(folder, "Cut");

        // The player is kept in a local so its shadow state can be read after destroy; END is the
        // state a MediaPlayer enters once released.
        MediaPlayer player = cut.mediaPlayer;
        Flow.destroy(cut);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
