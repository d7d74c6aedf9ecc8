package com.google.android.gms.internal.ads;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * Views of layout fragment_directory: c root, d empty-folder view, e file list.
 */
public final class FragmentDirectoryBinding {
    public final FrameLayout c;
    public final LinearLayout d;
    public final FastScrollRecyclerView e;

    public FragmentDirectoryBinding(FrameLayout root, LinearLayout emptyView, FastScrollRecyclerView recyclerView) {
        this.c = root;
        this.d = emptyView;
        this.e = recyclerView;
    }
}
