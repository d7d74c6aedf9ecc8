package host;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (see README): boots the app from its manifest under Robolectric with the host's services,
 * indexes the audio and video files of the folder given as -Dmedia=..., opens the launcher screen,
 * prints its visible texts and writes a PNG of it (-Dpng=..., default target/start.png) at a phone's density.
 * Not a test: the build's test run leaves it out by name; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.registerServices();
        String folder = System.getProperty("media");
        List<File> indexed = Host.index(folder == null || folder.isEmpty() ? null : new File(folder));
        Activity activity = Host.launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        out.append("Indexed ").append(indexed.size()).append(" media files from ").append(folder).append('\n');
        out.append("Screen: ").append(activity.getClass().getName()).append('\n');
        for (String text : Host.visibleTexts(activity)) {
            out.append("  ").append(text).append('\n');
        }
        File png = Host.screenshot(activity, new File(System.getProperty("png", "target/start.png")));
        out.append("PNG: ").append(png.getAbsolutePath()).append('\n');
        System.out.print(out);
    }
}
