package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.SaveDialog;

import editor.MediaUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the tests share: start the app as the launcher does, follow the screens it starts,
 * tap what a user taps, and wait for the work the app does in the background (song loading, ffmpeg).
 */
public final class Flow {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private Flow() {
    }

    /** Registers the host's services, indexes the folder's media and opens the Dashboard. */
    public static Activity start(File media) throws Exception {
        Host.registerServices();
        Host.index(media);
        Activity dashboard = Host.launch().get();
        idle();
        return dashboard;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper's clock, running what falls due, as playback does. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (background work posts its results there). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no activity", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Takes a screen opened by follow through pause, stop and destroy, as the system does when it ends it. */
    public static void destroy(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
        idle();
    }

    /** Waits until the activity starts another one (e.g. the preview after ffmpeg), then opens it. */
    public static <T extends Activity> T awaitNext(Activity from) throws Exception {
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Hands the result of a finished activity back to the one that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Taps the view of the window whose visible text is exactly the given text. */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    public static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("No view shows \"" + text + "\"", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a Dashboard tool by its name and returns the screen it opens. */
    public static <T extends Activity> T tool(Activity dashboard, String name) throws ClassNotFoundException {
        tapText(dashboard, name);
        return follow(dashboard);
    }

    /** The row view of a list, once the list shows at least that many rows. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T dialog() {
        idle();
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Opens a Dashboard tool on the first song of the folder and returns the editor screen it opens. */
    public static <T extends Activity> T editor(File media, String tool) throws Exception {
        Activity selector = tool(start(media), tool);
        row(selector.findViewById(R.id.SongRecyclerView), 0).findViewById(R.id.SongListLayout).performClick();
        idle();
        return follow(selector);
    }

    /**
     * Moves a range bar's thumbs as a drag does: the bar takes the values, then it tells its
     * listener what its touch handler tells it when the thumb is released.
     */
    public static void drag(RangeProgressBar bar, long left, long right) throws ReflectiveOperationException {
        if (left > bar.getSelectedRightValue()) {
            bar.setSelectedRightValue(right);
        }
        bar.setSelectedLeftValue(left);
        bar.setSelectedRightValue(right);
        Method notify = RangeProgressBar.class.getDeclaredMethod("notifyListener");
        notify.setAccessible(true);
        notify.invoke(bar);
        idle();
    }

    /** Fills the title of the open SaveDialog and clicks Save. */
    public static SaveDialog save(String title) {
        SaveDialog save = dialog();
        save.binding.titleEditText.setText(title);
        save.binding.saveActionTextView.performClick();
        idle();
        return save;
    }

    /** Saves under the title in the open SaveDialog, runs PerformCommand and returns the preview it opens. */
    public static <T extends Activity> T run(Activity screen, String title) throws Exception {
        save(title);
        return awaitNext(follow(screen));
    }

    /** The output file a preview screen plays. */
    public static File output(Activity preview) {
        return new File(((SongModel) preview.getIntent().getSerializableExtra(MediaUtils.SONG_MODEL_KEY)).getPath());
    }

    /** The row of a list that shows the given text (e.g. a song title), once the list has rows. */
    public static View rowShowing(RecyclerView list, String text) throws InterruptedException {
        row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        fail("No row shows \"" + text + "\"");
        return null;
    }

    /** Drags a finger across a view between two points of its own coordinates: down, moves, up. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            float part = step / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * step, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * part, fromY + (toY - fromY) * part, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, toX, toY, 0));
        idle();
    }
}
