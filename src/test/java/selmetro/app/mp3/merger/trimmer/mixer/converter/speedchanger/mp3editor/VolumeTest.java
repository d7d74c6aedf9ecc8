/*
 * Checks the Volume tool. One test picks a generated 500 Hz, three-second tone, saves it at half
 * volume and measures the output against the input. The other opens the editor, leaves it with
 * back and checks that the screen gives up its audio focus.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VolumeTest extends AppTest {

    @Test
    public void halfVolumeIsSixDecibelsLowerForTheSameLength() throws Exception {
        File folder = Media.folder();
        File input = Media.tone(folder, "hum.mp3", 500, 3);
        Activity dashboard = Flow.start(folder);

        SongSelector selector = Flow.tool(dashboard, "Volume");
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);
        Flow.row(list, 0).findViewById(R.id.SongListLayout).performClick();
        VolumeActivity screen = Flow.follow(selector);
        Flow.drag(screen.binding.volumeSeekbar, 50, 50);
        // Seekbar position 50 must display as 0.5, the gain that the level check below expects.
        assertEquals("0.5", screen.binding.volumeValueTextView.getText().toString());
        screen.binding.saveLayout.performClick();
        Activity preview = Flow.run(screen, "hum half");

        File output = Flow.output(preview);
        // Changing volume must not change length: the two durations must agree within 0.15 s.
        assertEquals(Media.duration(input), Media.duration(output), 0.15);
        // Halving the amplitude lowers the level by 20·log10(0.5) ≈ −6.02 dB, so the mean volume
        // between 0.5 s and 2 s must drop by 6 dB within 0.5 dB.
        assertEquals(Media.meanVolume(input, 0.5, 2) - 6.0, Media.meanVolume(output, 0.5, 2), 0.5);
    }

    @Test
    public void leavingThePreviewGivesTheAudioFocusBack() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "hum.mp3", 500, 3);
        VolumeActivity screen = Flow.editor(folder, "Volume");

        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
        // Back must both finish the screen and abandon focus with the same listener object the
        // screen keeps in focusListener.
        assertSame(screen.focusListener, shadowOf(screen.audioManager).getLastAbandonedAudioFocusListener());
    }
}
