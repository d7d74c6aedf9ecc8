/*
 * Holds the root and the fast-scroll song list of a list fragment, both set once through the
 * constructor.
 */
package com.google.android.gms.internal.measurement;

import android.widget.RelativeLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * Views of layout fragment_recyclerview: the song list.
 */
public final class FragmentRecyclerviewBinding {
    public final RelativeLayout rootView;
    public final FastScrollRecyclerView recyclerview;

    public FragmentRecyclerviewBinding(RelativeLayout root, FastScrollRecyclerView recyclerView) {
        this.rootView = root;
        this.recyclerview = recyclerView;
    }
}
