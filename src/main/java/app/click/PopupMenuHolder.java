/*
 * Holds the anchor view and parent for a popup menu, plus an optional OnMenuListener that
 * ActionClickListener calls before and after it shows the menu.
 */
package app.click;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

public class PopupMenuHolder {
    public final View anchor;
    public final ViewGroup parent;
    /**
     * Optional; when it is null, the menu is shown without callbacks.
     */
    public OnMenuListener listener;

    public interface OnMenuListener {

        /**
         * Base class for listeners that only need onMenuPrepared; its onMenuDismissed is final and
         * empty.
         */
        abstract class EmptyOnMenuListener implements OnMenuListener {
            @Override
            public final void onMenuDismissed() {}
        }

        void onMenuPrepared(PopupMenu popupMenu);
        void onMenuDismissed();
    }

    public PopupMenuHolder(View anchor, ViewGroup parent) {
        this.anchor = anchor;
        this.parent = parent;
    }

}
