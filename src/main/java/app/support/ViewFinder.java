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
    public static <T extends View> T findView(int id, View root) {
        return root.findViewById(id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findView(id, root);
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return findView(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findView(id, root);
    }

    /** "dir", "name", ".mp3" gives "dir/name.mp3". */
    public static String buildPath(String dir, String name, String ext) {
        return dir + "/" + name + ext;
    }

    public static String buildFileName(String dir, String name, String ext) {
        return buildPath(dir, name, ext);
    }

    public static String concat(String dir, String name, String ext) {
        return buildPath(dir, name, ext);
    }
}
