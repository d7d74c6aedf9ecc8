package com.google.android.gms.internal.measurement;

import android.widget.RelativeLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * Views of layout fragment_recyclerview: c root, d song list.
 */
public final class FragmentRecyclerviewBinding {
    public final RelativeLayout c;
    public final FastScrollRecyclerView d;

    public FragmentRecyclerviewBinding(RelativeLayout root, FastScrollRecyclerView recyclerView) {
        this.c = root;
        this.d = recyclerView;
    }
}
