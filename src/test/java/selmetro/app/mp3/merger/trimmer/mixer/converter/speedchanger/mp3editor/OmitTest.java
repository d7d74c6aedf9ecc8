/*
 * Checks that the Omit editor cuts a chosen range out of a song and joins the two sides, so the
 * output is shorter and has no silence. A second test checks that destroying the screen releases
 * its media player.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.MediaPlayer;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OmitTest extends AppTest {

    @Test
    public void omitRemovesTheRangeAndClosesTheGap() throws Exception {
        File folder = Media.folder();
        // Three parts of 2 s, 3 s and 3 s. The middle part spans 2 s to 5 s, the range the drag
        // below selects.
        Media.tone(folder, "marked.mp3", new double[][]{{440, 2}, {0, 3}, {440, 3}});
        OmitActivity omit = Flow.editor(folder, "Omit");

        Flow.drag(omit.findViewById(R.id.rangeProgressBar), 2000, 5000);
        omit.findViewById(R.id.saveLayout).performClick();
        File output = Flow.output(Flow.run(omit, "gapless"));

        assertTrue(output.getPath(), output.getPath().contains("Music/BestMp3Editor/Omit/"));
        // Removing 3 s from 8 s leaves 5 s.
        assertEquals(5.0, Media.duration(output), 0.15);
        // The three 1.5 s windows cover 0.1 s to 4.6 s. All must be loud, so the 3 s middle part
        // is gone rather than kept.
        for (double from : new double[]{0.1, 1.6, 3.1}) {
            double level = Media.meanVolume(output, from, 1.5);
            assertTrue("from " + from + " s: " + level + " dB", level > -35);
        }
    }

    @Test
    public void destroyingTheScreenReleasesItsPlayer() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "tone.mp3", 440, 4);
        OmitActivity omit = Flow.editor(folder, "Omit");

        MediaPlayer player = omit.mediaPlayer;
        Flow.destroy(omit);
        // END is the state a MediaPlayer reaches after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
