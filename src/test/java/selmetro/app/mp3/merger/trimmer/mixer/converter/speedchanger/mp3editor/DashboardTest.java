/*
 * Boots the app through Host and checks that its first screen is the dashboard. The dashboard must
 * show a three-column grid of twelve tool entries, every tool label among the visible texts, and
 * the version label.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void startsToTheDashboardWithItsTwelveTools() throws Exception {
        Host.registerServices();
        Activity activity = Host.launch().get();
        // Runs the work queued on the main looper so the launched activity has laid out its views
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity instanceof DashboardActivity);
        RecyclerView grid = activity.findViewById(R.id.BestMp3RecyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        List<String> texts = Host.visibleTexts(activity);
        // Labels are checked only by membership, so their order in the grid is not tested.
        for (String tool : Arrays.asList("Cut", "Mix", "Merge", "Convert", "Mute", "Omit", "Split", "Speed",
                "Reverse", "Video to audio", "Bitrate", "Volume")) {
            assertTrue(tool + " missing from " + texts, texts.contains(tool));
        }
        assertTrue(texts.toString(), texts.contains("V 1.0"));
    }
}
