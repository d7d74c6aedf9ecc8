package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one file-picker row (layout item_folder_list): c root, d the root again (its id),
 * e file-type description, f file-type icon, g file name.
 */
public final class ItemFolderListBinding {
    public final RelativeLayout c;
    public final RelativeLayout d;
    public final TextView e;
    public final ImageView f;
    public final TextView g;

    public ItemFolderListBinding(RelativeLayout root, RelativeLayout rootView, TextView subtitle, ImageView icon, TextView title) {
        this.c = root;
        this.d = rootView;
        this.e = subtitle;
        this.f = icon;
        this.g = title;
    }
}
