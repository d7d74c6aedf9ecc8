package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OmitTest extends AppTest {

    @Test
    public void omitRemovesTheRangeAndClosesTheGap() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "marked.mp3", new double[][]{{440, 2}, {0, 3}, {440, 3}});
        OmitActivity omit = Flow.editor(folder, "Omit");

        Flow.drag(omit.findViewById(R.id.rangeProgressBar), 2000, 5000);
        omit.findViewById(R.id.saveLayout).performClick();
        File output = Flow.output(Flow.run(omit, "gapless"));

        assertTrue(output.getPath(), output.getPath().contains("Music/BestMp3Editor/Omit/"));
        assertEquals(5.0, Media.duration(output), 0.15);
        for (double from : new double[]{0.1, 1.6, 3.1}) {
            double level = Media.meanVolume(output, from, 1.5);
            assertTrue("from " + from + " s: " + level + " dB", level > -35);
        }
    }
}
