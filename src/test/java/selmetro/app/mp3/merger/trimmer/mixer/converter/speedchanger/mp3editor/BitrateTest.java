/*
 * Runs the Bitrate tool end to end on tones made with ffmpeg: each test writes a fresh folder,
 * opens the tool from the Dashboard through pick, and then checks either the screen's labels and
 * preview player or, through the ffprobe fields Media reads, what the saved file holds. pick taps
 * row 0, so the tone must be written before it is called and the folder must hold that one song.
 * The third test sets Host.preparationDelay before anything opens, so the player is slow to
 * prepare.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import host.AppTest;
import host.Flow;
import host.Host;
import host.Media;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BitrateTest extends AppTest {

    @Test
    public void bitrateChosenOnTheBarIsTheOutputsBitrate() throws Exception {
        File folder = Media.folder();
        // Encoding the source at 192k gives the original-bitrate label a known value, and the 8 s
        // length gives the duration check below its target.
        Media.tone(folder, "anthem.mp3", 440, 8, "-b:a", "192k");
        SongSelector selector = pick(folder);
        BitrateActivity screen = Flow.follow(selector);
        assertEquals("192 Kb/s", screen.binding.originalBitrateTextView.getText().toString());

        Flow.drag(screen.binding.bitrateRangeSeekbar, 0, 64);
        // The new-bitrate label follows the value the bar was dragged to, 64 here.
        assertEquals("64 Kb/s", screen.binding.newBitrateTextView.getText().toString());
        screen.binding.saveLayout.performClick();
        Activity preview = Flow.run(screen, "anthem 64");

        File output = Flow.output(preview);
        assertTrue(output.getName(), output.getName().endsWith(".mp3"));
        assertEquals("mp3", Media.audioStream(output).optString("codec_name"));
        // ffprobe gives bit_rate in bits per second, so 64 Kb/s on the bar must read exactly
        // 64000.
        assertEquals(64000, Media.audioStream(output).optInt("bit_rate"));
        assertEquals(8.0, Media.duration(output), 0.15);
    }

    @Test
    public void wavSourceShowsTheWarningAndOpensNothing() throws Exception {
        File folder = Media.folder();
        // A WAV source makes the selector show the bitrate warning rather than open the Bitrate
        // screen.
        Media.tone(folder, "speech.wav", 440, 2);
        SongSelector selector = pick(folder);

        TextView message = Flow.dialog().findViewById(R.id.dialogMessage);
        assertEquals(selector.getString(R.string.bitrate_warn), message.getText().toString());
        // A null next activity shows that the tap opened nothing.
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    @Test
    public void replayAfterTheEndMovesTheProgressWhenThePlayerPreparesSlowly() throws Exception {
        Host.preparationDelay = 5;
        File folder = Media.folder();
        Media.tone(folder, "anthem.mp3", 440, 2);
        BitrateActivity screen = Flow.follow(pick(folder));
        // Idles for 3 s, past the 2 s length of the tone, so the tap below is a replay after the
        // end.
        Flow.idleFor(3000);

        screen.binding.songPreviewLayout.previewPlayPauseImageView.performClick();
        Flow.idleFor(1000);
        // One second into the replay the progress should be near 1000, within 50, matching the
        // 00:01 label.
        assertEquals(1000, screen.binding.songPreviewLayout.previewSeekBar.getProgress(), 50);
        assertEquals("00:01", screen.binding.songPreviewLayout.previewCurrentTimeTextView.getText().toString());
    }

    /** Opens Bitrate from the Dashboard and taps the only song of the folder. */
    private static SongSelector pick(File folder) throws Exception {
        Activity dashboard = Flow.start(folder);
        SongSelector selector = Flow.tool(dashboard, "Bitrate");
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);
        Flow.row(list, 0).findViewById(R.id.SongListLayout).performClick();
        Flow.idle();
        return selector;
    }
}
