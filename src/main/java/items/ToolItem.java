package items;

import android.graphics.drawable.Drawable;

import editor.EditorFeature;

/**
 * One tool of the Dashboard grid: its name, its icon and the tool it opens.
 */
public final class ToolItem {
    public final String title;
    public final Drawable icon;
    public final EditorFeature feature;

    public ToolItem(String title, Drawable icon, EditorFeature feature) {
        this.title = title;
        this.icon = icon;
        this.feature = feature;
    }
}
