/*
 * Drives the Merge tool from the dashboard, adding three generated sources one at a time through
 * the song selector. It then reorders the list by dragging a row's handle and removes a row from
 * its menu. The saved result is checked by title, length and pitch, which shows that the merge
 * followed the list as displayed. The checks on the list read every row's title through the titles
 * helper.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.MediaUtils;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MergeTest extends AppTest {

    @Test
    public void joinsTheListedSongsInTheOrderShown() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "low.mp3", 440, 8);
        Media.tone(folder, "high.mp3", 660, 5);
        // Confirms the third source has one channel before merging, so the merged output covers a
        // mono input joined with the others.
        assertEquals(1, Media.audioStream(Media.tone(folder, "mono.wav", 330, 6, "-ac", "1")).optInt("channels"));
        JoinActivity join = Flow.tool(Flow.start(folder), "Merge");
        RecyclerView list = join.binding.audioContainerRecyclerView;
        for (String title : new String[]{"low", "high", "mono"}) {
            join.binding.addAudioLayout.performClick();
            // Each add opens a selector; one tap on the titled row followed by returning its
            // result appends that song, so the list order follows the loop order.
            SongSelector selector = Flow.follow(join);
            Flow.rowShowing(selector.findViewById(R.id.SongRecyclerView), title).findViewById(R.id.SongListLayout).performClick();
            Flow.returnResult(join, selector);
        }
        assertEquals(List.of("low", "high", "mono"), titles(list));

        View mono = Flow.row(list, 2);
        View handle = mono.findViewById(R.id.DragImageView);
        Rect grip = new Rect();
        handle.getDrawingRect(grip);
        // The handle's own bounds are moved into the list's coordinates so the drag starts exactly
        // on the grip.
        list.offsetDescendantRectToMyCoords(handle, grip);
        View top = Flow.row(list, 0);
        // Dropping at the vertical centre of the top row moves "mono" from position 2 to position
        // 0.
        Flow.drag(list, grip.exactCenterX(), grip.exactCenterY(), grip.exactCenterX(), top.getTop() + top.getHeight() / 2f);
        assertEquals(List.of("mono", "low", "high"), titles(list));

        // The menu tap on row 1 is expected to remove "low", the row at that position after the
        // drag.
        Flow.row(list, 1).findViewById(R.id.PopupMenu).performClick();
        Flow.idle();
        assertEquals(List.of("mono", "high"), titles(list));

        join.binding.mergeAudioLayout.performClick();
        Activity preview = Flow.run(join, "joined");

        SongModel song = (SongModel) preview.getIntent().getSerializableExtra(MediaUtils.SONG_MODEL_KEY);
        File output = new File(song.getPath());
        assertEquals("joined", song.getTitle());
        // 11 s is mono's 6 s plus high's 5 s, so the removed 8 s song is not in the output.
        assertEquals(11.0, Media.duration(output), 0.2);
        // The window from 0.5 s to 5.5 s lies inside mono's first 6 s; the window from 6.5 s to
        // 10.5 s lies inside high's part, which runs from 6 s to 11 s.
        assertEquals(330, Media.frequency(output, 0.5, 5), 10);
        assertEquals(660, Media.frequency(output, 6.5, 4), 10);
    }

    /** The titles the merge list shows, top to bottom. */
    private static List<String> titles(RecyclerView list) throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) Flow.row(list, i).findViewById(R.id.SongTitleTextView)).getText().toString());
        }
        return titles;
    }
}
