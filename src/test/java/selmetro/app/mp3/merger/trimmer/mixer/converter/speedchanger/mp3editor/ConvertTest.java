/*
 * Checks that Convert turns a 5 s, 660 Hz MP3 into a WAV whose container, codec, sample rate,
 * tags, length and pitch match what was set in the save dialog. Control goes from the Dashboard to
 * the song list and the save dialog, then to the processing screen and the screen after it. That
 * last screen's output file is read with ffprobe and decoded by Media.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.view.View;

import app.dialog.SaveDialog;

import host.AppTest;
import host.Flow;
import host.Host;
import host.Media;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConvertTest extends AppTest {

    @Test
    public void convertsToTheChosenFormatRateAndTags() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "high.mp3", 660, 5);
        SongSelector selector = Flow.tool(Flow.start(folder), "Convert");
        // The row is found by its text "high", the tone's file name without its extension.
        Flow.rowShowing(selector.findViewById(R.id.SongRecyclerView), "high").findViewById(R.id.SongListLayout).performClick();
        SaveDialog save = Flow.dialog();
        assertEquals(View.VISIBLE, save.binding.outputLayout.getVisibility());
        // Passing false sets the dropdown text without running its filter.
        save.binding.outputSpinner.setText("wav", false);
        save.binding.sampleRateSpinner.setText("22050 Hz", false);
        save.binding.titleEditText.setText("converted");
        save.binding.artistEditText.setText("Some Artist");
        save.binding.albumEditText.setText("Some Album");
        save.binding.saveActionTextView.performClick();
        PerformCommand process = Flow.follow(selector);
        Activity preview = Flow.awaitNext(process);

        File output = Flow.output(preview);
        assertTrue(output.getName(), output.getName().endsWith(".wav"));
        JSONObject format = Host.probe(output).optJSONObject("format");
        assertEquals("wav", format.optString("format_name"));
        JSONObject stream = Media.audioStream(output);
        // Any codec starting with pcm_ passes, since WAV can hold several PCM sample formats.
        assertTrue(stream.toString(), stream.optString("codec_name").startsWith("pcm_"));
        assertEquals(22050, stream.optInt("sample_rate"));
        assertEquals("converted", Media.tag(output, "title"));
        assertEquals("Some Artist", Media.tag(output, "artist"));
        assertEquals("Some Album", Media.tag(output, "album"));
        assertEquals(5.0, Media.duration(output), 0.15);
        // Media.frequency counts zero crossings from 0.5 s to 4.5 s, away from both ends. 660 Hz
        // within 10 Hz shows that the pitch held through resampling to 22050 Hz.
        assertEquals(660, Media.frequency(output, 0.5, 4), 10);
    }
}
