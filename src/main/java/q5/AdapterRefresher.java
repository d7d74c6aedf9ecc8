package q5;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws a song list after a tag edit has been scanned (kind 2: the My Collection SongAdapter or
 * the song picker's SongListAdapter).
 */
public final class AdapterRefresher implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final int kind;

    public AdapterRefresher(RecyclerView.Adapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
