package com.google.android.material.checkbox;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws a song list after a tag edit has been scanned (kind 2: the song picker's SongListAdapter).
 */
public final class a_2 implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final int kind;

    public a_2(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
