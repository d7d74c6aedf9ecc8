/*
 * Exercises the processing screen that runs a Convert job. It checks that progress text changes
 * while ffmpeg runs, and that the output is stored with a matching media store row and shown in a
 * preview. A second test checks that a non-audio file ends in a warning dialog with no preview. A
 * third checks the cancel prompt on back: "No" leaves the ffmpeg child running, and "Yes" ends it.
 * The helpers build a long input, start the conversion from the dashboard, pump the main looper
 * while time passes, and find the ffmpeg child of this JVM.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.TextView;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProcessingTest extends AppTest {

    @Test
    public void runShowsItsProgressThenStoresAndPreviewsTheOutput() throws Exception {
        PerformCommand process = convert(longTone(), "converted");
        TextView percent = process.findViewById(R.id.percentageTextView);
        TextView time = process.findViewById(R.id.progressTextView);
        // Ordered sets keep each distinct reading once, so their sizes count how many different
        // values appeared.
        Set<String> percents = new LinkedHashSet<>();
        Set<String> times = new LinkedHashSet<>();
        Flow.waitFor("the preview", () -> {
            percents.add(percent.getText().toString());
            times.add(time.getText().toString());
            // Polling stops once the preview activity is queued, without taking it from the queue.
            return shadowOf(process).peekNextStartedActivity() != null;
        });
        // At least three distinct readings show the text updated during the run, not only at its
        // start and end.
        assertTrue(percents.toString(), percents.size() >= 3);
        assertTrue(times.toString(), times.size() >= 3);

        Activity preview = Flow.follow(process);
        assertTrue(preview.getClass().getName(), preview instanceof SongPreviewActivity);
        File output = Flow.output(preview);
        // The converted output keeps the 120 s length of the input.
        assertEquals(120, Media.duration(output), 0.2);
        // Looks up the media store row whose DATA column is the output path; its title and size
        // must match what was saved.
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE},
                MediaStore.Audio.Media.DATA + " = ?", new String[]{output.getPath()}, null)) {
            assertTrue(output.getPath(), row.moveToFirst());
            assertEquals("converted", row.getString(0));
            assertEquals(output.length(), row.getLong(1));
        }
    }

    @Test
    public void aFileThatIsNotAudioFailsWithTheWarning() throws Exception {
        File folder = Media.folder();
        // Text bytes under an .mp3 name give the tool a file that cannot be decoded as audio.
        Files.write(new File(folder, "notes.mp3").toPath(), "not a song".getBytes(StandardCharsets.UTF_8));
        PerformCommand process = convert(folder, "nothing");

        Flow.waitFor("the warning", () -> Flow.dialog() != null && Flow.dialog().isShowing());
        Dialog warning = Flow.dialog();
        assertEquals("Warning", ((TextView) warning.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("Something went wrong. Please try again.",
                ((TextView) warning.findViewById(R.id.dialogMessage)).getText().toString());
        Flow.tapText(warning.getWindow().getDecorView(), "OK");
        // Dismissing the warning finishes the screen, and no preview may have been started.
        assertTrue(process.isFinishing());
        assertNull(shadowOf(process).peekNextStartedActivity());
    }

    @Test
    public void backAsksBeforeCancellingAndYesEndsTheFfmpegProcess() throws Exception {
        PerformCommand process = convert(longTone(), "cancelled");
        // Waits until ffmpeg is running, so back is pressed mid-job.
        Flow.waitFor("ffmpeg to run", () -> ffmpeg().isPresent());
        ProcessHandle ffmpeg = ffmpeg().get();

        process.getOnBackPressedDispatcher().onBackPressed();
        Dialog ask = Flow.dialog();
        assertEquals("Do you want to cancel this task?",
                ((TextView) ask.findViewById(R.id.dialogMessage)).getText().toString());
        Flow.tapText(ask.getWindow().getDecorView(), "No");
        // Lets posted work run, so any late effect of "No" would show before the checks.
        settle(300);
        assertFalse(ask.isShowing());
        assertFalse(process.isFinishing());
        assertTrue(ffmpeg.isAlive());

        process.getOnBackPressedDispatcher().onBackPressed();
        Flow.tapText(Flow.dialog().getWindow().getDecorView(), "Yes");
        assertTrue(process.isFinishing());
        // Throws TimeoutException if the ffmpeg child has not exited within 2 s of "Yes".
        ffmpeg.onExit().get(2, TimeUnit.SECONDS);
        // Keeps pumping for a second, so a preview started late by the ended job would still be
        // caught.
        settle(1000);
        assertNull(shadowOf(process).peekNextStartedActivity());
    }

    /** A 2 minute tone: long enough for ffmpeg to report its progress a few times. */
    private static File longTone() throws Exception {
        File folder = Media.folder();
        // 120 s keeps ffmpeg busy long enough for the progress and cancel checks.
        Media.tone(folder, "long.wav", 440, 120);
        return folder;
    }

    /** Converts the folder's song to mp3 from the Dashboard and returns the processing screen. */
    private static PerformCommand convert(File folder, String title) throws Exception {
        Activity selector = Flow.tool(Flow.start(folder), "Convert");
        // Row 0 is the folder's only song.
        Flow.row(selector.findViewById(R.id.SongRecyclerView), 0).findViewById(R.id.SongListLayout).performClick();
        Flow.save(title);
        return Flow.follow(selector);
    }

    /** Lets the background work go on for a while, running what it posts to the main thread. */
    private static void settle(long millis) throws InterruptedException {
        // Sleeps 20 ms and then runs the main looper, repeating until the time is up; for example,
        // 300 ms gives about 15 rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            Flow.idle();
        }
    }

    /** The ffmpeg child process the app runs, if one runs. */
    private static Optional<ProcessHandle> ffmpeg() {
        // Looks only at direct children of this JVM. A child whose command cannot be read counts
        // as not matching, because the empty Optional maps to false.
        return ProcessHandle.current().children().filter(ProcessHandle::isAlive)
                .filter(child -> child.info().command().map(command -> command.endsWith("/ffmpeg")).orElse(false))
                .findFirst();
    }
}
