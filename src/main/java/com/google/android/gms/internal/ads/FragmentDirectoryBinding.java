/*
 * Holds the root frame and two views of a directory list, set once through the constructor. The
 * empty view and the recycler view are separate fields so the caller can show one or the other.
 */
package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * Views of layout fragment_directory: the empty-folder view and the file list.
 */
public final class FragmentDirectoryBinding {
    public final FrameLayout rootView;
    public final LinearLayout directoryEmptyView;
    public final FastScrollRecyclerView directoryRecyclerView;

    public FragmentDirectoryBinding(FrameLayout root, LinearLayout emptyView, FastScrollRecyclerView recyclerView) {
        this.rootView = root;
        this.directoryEmptyView = emptyView;
        this.directoryRecyclerView = recyclerView;
    }
}
