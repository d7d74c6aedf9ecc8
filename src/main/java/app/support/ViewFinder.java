package app.support;

import android.view.View;

/**
 * Static helpers the generated bindings and job builders share: a child-view lookup by id, and the
 * output path of a job (folder, file name and extension with its dot).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** Returns the view with the given id inside root, or null when root has none. */
    public static <T extends View> T findChildViewById(int id, View root) {
        return root.findViewById(id);
    }

    /** "dir", "name", ".mp3" gives "dir/name.mp3". */
    public static String buildPath(String dir, String name, String ext) {
        return dir + "/" + name + ext;
    }

}
