package app.songs;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Row tap in SongListAdapter. It forwards the position and song captured at bind time to
 * songSelectListener.onSongSelected.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final SongModel song;
    public final int position;

    public ItemActionClickListener(SongListAdapter adapter, SongModel song, int position) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.songSelectListener.onSongSelected(this.position, this.song);
    }
}
