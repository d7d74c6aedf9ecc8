/*
 * Checks the Mix tool: picking two songs, setting their volumes on the preview screen, and saving
 * with either the longest or the shortest song's length. A second test checks the warnings for too
 * few and too many picks. A third checks that songs added after an empty first scan appear once
 * the screen receives a result. The helpers share the flow: pick taps a row, open moves to the
 * preview, slide drags a seek bar, save runs the job and returns the output file, and warning
 * reads the shown dialog's message.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.MediaUtils;

import host.AppTest;
import host.Flow;
import host.Host;
import host.Media;

import org.junit.Test;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MixTest extends AppTest {

    @Test
    public void mixesBothTonesAtTheSetVolumesToTheLongestOrShortestSong() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "low.mp3", 440, 8);
        Media.tone(folder, "high.mp3", 660, 5);
        MixActivity mix = Flow.tool(Flow.start(folder), "Mix");
        RecyclerView list = mix.findViewById(R.id.mixRecyclerView);
        // Pick order decides which song counts as first and which as second; the shortest case
        // depends on it later.
        pick(list, "low");
        pick(list, "high");

        PreviewMixing preview = open(mix);
        // Targets of 90% and 20% of the width; the loose bounds on the next check allow for
        // padding, because the drag's target ignores it.
        slide(preview.views.FirstVolumeSeekbar, 0.9f);
        slide(preview.views.SecondVolumeSeekbar, 0.2f);
        int first = preview.views.FirstVolumeSeekbar.getProgress();
        int second = preview.views.SecondVolumeSeekbar.getProgress();
        assertTrue(first + " / " + second, first > 70 && second < 35);
        File longest = save(preview, "mix longest");
        // 8 s is the length of "low", the longer source, which the default choice keeps.
        assertEquals(8.0, Media.duration(longest), 0.15);
        double low = Media.toneLevel(longest, 1, 3, 440);
        double high = Media.toneLevel(longest, 1, 3, 660);
        assertTrue(low + " dB at 440 Hz", low > -60);
        assertTrue(high + " dB at 660 Hz", high > -60);
        // The dB gap between the tones must match the volume ratio within 1 dB. For example,
        // progress 90 and 20 gives 20·log10(4.5) ≈ 13.1 dB.
        assertEquals(20 * Math.log10((double) first / second), low - high, 1.0);
        // "high" lasts 5 s, so the window from 6 s to 7.5 s must hold only the 440 Hz tone.
        assertTrue("660 Hz after its song ends", Media.toneLevel(longest, 6, 1.5, 660) < -80);
        assertEquals(440, Media.frequency(longest, 6, 1.5), 10);

        // A fresh preview is opened for the second save, with the same two picks still in place.
        preview = open(mix);
        preview.views.ShortRadioButton.performClick();
        File shortest = save(preview, "mix shortest");
        // 5 s is the length of "high", the shorter source.
        assertEquals(5.0, Media.duration(shortest), 0.15);
        assertTrue(Media.toneLevel(shortest, 1, 3, 440) > -60);
        assertTrue(Media.toneLevel(shortest, 1, 3, 660) > -60);
    }

    @Test
    public void asksForTwoTracksAndRefusesAThird() throws Exception {
        File folder = Media.folder();
        Media.tone(folder, "low.mp3", 440, 2);
        Media.tone(folder, "high.mp3", 660, 2);
        Media.tone(folder, "third.mp3", 330, 2);
        MixActivity mix = Flow.tool(Flow.start(folder), "Mix");
        RecyclerView list = mix.findViewById(R.id.mixRecyclerView);
        pick(list, "low");

        // With one pick, the mix action must warn and start no activity.
        mix.binding.MixNowImageView.performClick();
        assertEquals("Select two tracks to mix.", warning());
        Flow.tapText(Flow.<Dialog>dialog().getWindow().getDecorView(), "OK");
        assertNull(shadowOf(mix).getNextStartedActivity());

        pick(list, "high");
        // The third pick is refused, and both name slots keep the first two songs.
        pick(list, "third");
        assertEquals("You can mix only two tracks. Remove one to choose another.", warning());
        assertEquals("low", mix.binding.FirstAudioname.getText().toString());
        assertEquals("high", mix.binding.SecondAudioname.getText().toString());
    }

    @Test
    public void songsFoundByARefreshAfterAnEmptyScanAreListed() throws Exception {
        File folder = Media.folder();
        MixActivity mix = Flow.tool(Flow.start(folder), "Mix");
        // Waits until the adapter exists and no AsyncTask worker is busy, so the empty first scan
        // is over before the new file is written.
        Flow.waitFor("the first scan", () -> mix.adapter != null
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        Flow.idle();

        Media.tone(folder, "late.mp3", 440, 2);
        Host.index(folder);
        // Delivers request code 589 with RESULT_OK and null data, which is expected to make the
        // screen rescan and list "late".
        shadowOf(mix).callOnActivityResult(589, Activity.RESULT_OK, null);
        pick(mix.findViewById(R.id.mixRecyclerView), "late");
        assertEquals("late", mix.binding.FirstAudioname.getText().toString());
    }

    private static void pick(RecyclerView list, String title) throws InterruptedException {
        Flow.rowShowing(list, title).findViewById(R.id.SongListLayout).performClick();
        // Runs the main-thread work the tap posts before the caller checks the result.
        Flow.idle();
    }

    private static PreviewMixing open(MixActivity mix) throws ClassNotFoundException {
        mix.binding.MixNowImageView.performClick();
        return Flow.follow(mix);
    }

    /** Drags the seek bar's thumb from where it stands to the given share of its width. */
    private static void slide(SeekBar bar, float to) {
        float y = bar.getHeight() / 2f;
        // The thumb's x position is the left padding plus the inner width scaled by progress. For
        // example, width 200, padding 10 on each side and progress 50 of 100 give 10 + 180 × 0.5 =
        // 100.
        float from = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * bar.getProgress() / (float) bar.getMax();
        Flow.drag(bar, from, y, bar.getWidth() * to, y);
    }

    private static File save(PreviewMixing preview, String title) throws Exception {
        preview.views.mixLinearlayout.performClick();
        Activity done = Flow.run(preview, title);
        SongModel song = (SongModel) done.getIntent().getSerializableExtra(MediaUtils.SONG_MODEL_KEY);
        // The output's title must be the one typed in the save step.
        assertEquals(title, song.getTitle());
        return new File(song.getPath());
    }

    private static String warning() {
        Dialog dialog = Flow.dialog();
        assertTrue(dialog.isShowing());
        // The message is read from the app's own dialog layout, so the dialog must use
        // R.id.dialogMessage.
        return ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString();
    }
}
