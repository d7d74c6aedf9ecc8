/*
 * Runs when the user confirms a delete in SongListAdapter. Below API 30 it deletes the file
 * through MediaUtils.deleteSong, removes the row at the position captured when this callback was
 * built, and refreshes the list. From API 30 it only passes the song to the adapter's
 * deleteCallback.
 */
package app.songs;

import android.content.Context;
import android.os.Build;

import listeners.ConfirmListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

public final class DeleteConfirmCallback implements ConfirmListener {
    public final SongListAdapter adapter;
    public final Context context;
    public final int position;
    public final SongModel song;

    public DeleteConfirmCallback(SongListAdapter adapter, SongModel song, int position, Context context) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        int sdkInt = Build.VERSION.SDK_INT;
        SongListAdapter songListAdapter = this.adapter;
        SongModel song = this.song;
        // From API 30 the song is handed to deleteCallback, and this callback leaves the list
        // untouched.
        if (sdkInt >= 30) {
            songListAdapter.deleteCallback.deleteSong(song);
            return;
        }
        MediaUtils.deleteSong(this.context, song);
        SongListAdapter adapter = this.adapter;
        // remove(int) drops the entry at that index and shifts every later song down one place;
        // notifyDataSetChanged then makes RecyclerView rebind all rows, not just the removed one.
        adapter.songs.remove(this.position);
        adapter.notifyDataSetChanged();
    }
}
