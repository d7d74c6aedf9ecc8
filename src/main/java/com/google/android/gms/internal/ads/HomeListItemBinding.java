package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout home_list_item (one tool of the Dashboard grid): its icon and name.
 */
public final class HomeListItemBinding {
    public final ConstraintLayout rootView;
    public final ImageView moduleImageView;
    public final TextView moduleTextView;

    public HomeListItemBinding(ConstraintLayout root, ImageView icon, TextView name) {
        this.rootView = root;
        this.moduleImageView = icon;
        this.moduleTextView = name;
    }
}
