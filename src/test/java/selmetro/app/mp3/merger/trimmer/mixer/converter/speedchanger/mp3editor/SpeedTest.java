/*
 * Tests the Speed screen end to end on a generated 5 s tone of 660 Hz. Each test drags the tempo
 * and pitch bars with slide, saves through save, and measures the output with Media.duration and
 * Media.frequency. slide reads the pitch factor back from the bar, so the expected frequency is
 * 660 times that factor; for example, a factor of 1.5 expects about 990 Hz, within 15 Hz.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;

import editor.MediaUtils;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpeedTest extends AppTest {

    @Test
    public void doubleTempoHalvesTheLengthAndPitchRaisesTheTone() throws Exception {
        SpeedActivity speed = open();
        // Full width gives tempo 2.0, so the 5 s tone should come out as 2.5 s.
        slide(speed.binding.speedSeekbar, 1);
        float pitch = slide(speed.binding.pitchSeekbar, 0.65f);
        assertEquals("2.0", speed.binding.speedValueTextView.getText().toString());
        // Dragging to 0.65 of the width must give a pitch factor between 1.25 and 1.75.
        assertTrue("pitch " + pitch, pitch > 1.25f && pitch < 1.75f);

        File output = save(speed, "faster");
        assertEquals(2.5, Media.duration(output), 0.15);
        assertEquals(660 * pitch, Media.frequency(output, 0.3, 2), 15);
    }

    @Test
    public void halfTempoBelowTheFilterLimitIsChainedToTwiceTheLength() throws Exception {
        SpeedActivity speed = open();
        // Zero width gives tempo 0.5, so 5 s becomes 10 s, within 0.2 s.
        slide(speed.binding.speedSeekbar, 0);
        float pitch = slide(speed.binding.pitchSeekbar, 0.65f);
        assertEquals("0.5", speed.binding.speedValueTextView.getText().toString());
        assertTrue("pitch " + pitch, pitch > 1.25f);

        File output = save(speed, "slower");
        assertEquals(10.0, Media.duration(output), 0.2);
        assertEquals(660 * pitch, Media.frequency(output, 1, 8), 15);
    }

    @Test
    public void pitchOfASongAt22050HzRaisesTheToneByThePitchAlone() throws Exception {
        // The source is resampled to 22050 Hz with "-ar"; only pitch is moved, so the length stays
        // 5 s and the tone changes by the pitch factor alone.
        SpeedActivity speed = open("-ar", "22050");
        float pitch = slide(speed.binding.pitchSeekbar, 0.65f);

        File output = save(speed, "higher");
        assertEquals(5.0, Media.duration(output), 0.15);
        assertEquals(660 * pitch, Media.frequency(output, 0.5, 3), 15);
    }

    /** Opens Speed from the Dashboard on a 5 s tone of 660 Hz, made with the given ffmpeg options. */
    private static SpeedActivity open(String... options) throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "high.mp3", 660, 5, options);
        SongSelector selector = Flow.tool(Flow.start(folder), "Speed");
        // The row is found by its title "high" and tapped; Flow.follow returns the SpeedActivity
        // that tap started.
        Flow.rowShowing(selector.findViewById(R.id.SongRecyclerView), "high").findViewById(R.id.SongListLayout).performClick();
        return Flow.follow(selector);
    }

    /** Drags the bar's thumb to the given share of its width; returns the factor it now shows. */
    private static float slide(RangeProgressBar bar, float to) {
        // The drag runs horizontally at mid-height, from the bar's centre to the given share of
        // its width.
        float y = bar.getHeight() / 2f;
        Flow.drag(bar, bar.getWidth() / 2f, y, bar.getWidth() * to, y);
        // The bar stores the factor in hundredths, so 150 reads as 1.5.
        return bar.getSelectedRightValue() / 100f;
    }

    private static File save(SpeedActivity speed, String title) throws Exception {
        speed.binding.saveLayout.performClick();
        Activity preview = Flow.run(speed, title);
        // The preview's intent carries the saved SongModel under SONG_MODEL_KEY; its title must
        // match, and its path is the file returned.
        SongModel song = (SongModel) preview.getIntent().getSerializableExtra(MediaUtils.SONG_MODEL_KEY);
        assertEquals(title, song.getTitle());
        return new File(song.getPath());
    }
}
