/*
 * Holds the sort dialog's views: seven option labels, for A–Z, Z–A, album, artist, date added,
 * date modified and year, plus a container layout under the root.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of layout sortby_action_dialog, looked up by SortDialog.
 */
public final class SortDialogBinding {
    public final RelativeLayout root;
    public final TextView azTextView;
    public final TextView albumTextView;
    public final TextView artistTextView;
    public final TextView dateAddedTextView;
    public final TextView dateModifiedTextView;
    public final LinearLayout sortByLayout;
    public final TextView yearTextView;
    public final TextView zaTextView;

    /**
     * Assigns the given views unchanged. Eight parameters are TextView-like, so a swapped argument
     * compiles and attaches the wrong label to an option.
     */
    public SortDialogBinding(RelativeLayout root, TextView azTextView, TextView albumTextView, TextView artistTextView,
                             TextView dateAddedTextView, TextView dateModifiedTextView, LinearLayout sortByLayout,
                             TextView yearTextView, TextView zaTextView) {
        this.root = root;
        this.azTextView = azTextView;
        this.albumTextView = albumTextView;
        this.artistTextView = artistTextView;
        this.dateAddedTextView = dateAddedTextView;
        this.dateModifiedTextView = dateModifiedTextView;
        this.sortByLayout = sortByLayout;
        this.yearTextView = yearTextView;
        this.zaTextView = zaTextView;
    }
}
