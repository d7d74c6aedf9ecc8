/*
 * Runs Reverse on a two-pitch song and checks that the output keeps the song's title and 4 s
 * length. The checks show that the later pitch now comes first and the earlier pitch comes last.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import editor.MediaUtils;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;

import static org.junit.Assert.assertEquals;

public class ReverseTest extends AppTest {

    @Test
    public void reversedSongStartsWithItsEndAndKeepsItsLength() throws Exception {
        File folder = Media.folder();
        // 300 Hz for the first 2 s, then 900 Hz for the next 2 s.
        Media.tone(folder, "rising.mp3", new double[][]{{300, 2}, {900, 2}});
        Activity dashboard = Flow.start(folder);

        SongSelector selector = Flow.tool(dashboard, "Reverse");
        RecyclerView list = selector.findViewById(R.id.SongRecyclerView);
        Flow.row(list, 0).findViewById(R.id.SongListLayout).performClick();
        Activity preview = Flow.run(selector, "backwards");

        SongModel song = (SongModel) preview.getIntent().getSerializableExtra(MediaUtils.SONG_MODEL_KEY);
        File output = new File(song.getPath());
        assertEquals("backwards", song.getTitle());
        // Reversing must not change the length: 2 s + 2 s = 4 s.
        assertEquals(4.0, Media.duration(output), 0.15);
        // The window from 0.2 s to 1.7 s now falls in the first half, which must hold the song's
        // former end at 900 Hz.
        assertEquals(900, Media.frequency(output, 0.2, 1.5), 15);
        // The window from 2.3 s to 3.8 s falls in the second half, which must hold the former
        // start at 300 Hz.
        assertEquals(300, Media.frequency(output, 2.3, 1.5), 15);
    }
}
