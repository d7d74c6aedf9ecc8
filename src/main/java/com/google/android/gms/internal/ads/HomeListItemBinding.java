package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout home_list_item (one tool of the Dashboard grid): c root, d icon, e name.
 */
public final class HomeListItemBinding {
    public final ConstraintLayout c;
    public final ImageView d;
    public final TextView e;

    public HomeListItemBinding(ConstraintLayout root, ImageView icon, TextView name) {
        this.c = root;
        this.d = icon;
        this.e = name;
    }
}
