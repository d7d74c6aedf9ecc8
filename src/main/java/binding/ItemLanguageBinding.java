/*
 * Holds the two views of one language row, the clickable container and the name label, under the
 * row's root.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of layout item_language (one row of LanguageActivity's list).
 */
public final class ItemLanguageBinding {
    public final RelativeLayout rootView;
    public final LinearLayout LanguageLinearLayout;
    public final TextView LanguageNameTextView;

    /**
     * Only stores the views it is given; finding them by id happens before this constructor is
     * called.
     */
    public ItemLanguageBinding(RelativeLayout rootView, LinearLayout LanguageLinearLayout, TextView LanguageNameTextView) {
        this.rootView = rootView;
        this.LanguageLinearLayout = LanguageLinearLayout;
        this.LanguageNameTextView = LanguageNameTextView;
    }
}
