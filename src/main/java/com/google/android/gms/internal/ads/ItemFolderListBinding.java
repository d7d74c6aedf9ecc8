package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one file-picker row (layout item_folder_list): folderItemLayout is the root again (its
 * id), songSubTitleTextView the file-type description, albumArt the file-type icon, folderTitle the
 * file name.
 */
public final class ItemFolderListBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout folderItemLayout;
    public final TextView songSubTitleTextView;
    public final ImageView albumArt;
    public final TextView folderTitle;

    public ItemFolderListBinding(RelativeLayout root, RelativeLayout folderItemLayout, TextView subtitle, ImageView icon, TextView title) {
        this.rootView = root;
        this.folderItemLayout = folderItemLayout;
        this.songSubTitleTextView = subtitle;
        this.albumArt = icon;
        this.folderTitle = title;
    }
}
