/*
 * Runs when the user confirms deleting a song from a SongAdapter list, and chooses the delete path
 * by Android version.
 */
package app.songs;

import android.content.Context;
import android.os.Build;

import listeners.ConfirmListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;

final public class SongRemoveCallback implements ConfirmListener {
    public final SongAdapter adapter;
    public final SongModel song;
    public final int position;
    public final Context context;

    public SongRemoveCallback(SongAdapter adapter, SongModel song, int position, Context context) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
        this.context = context;
    }

    @Override
    final public void onConfirm() {
        // From API 30 the delete is handed to deleteCallback and the list is left unchanged
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adapter.deleteCallback.deleteSong(song);
        }else {
            MediaUtils.deleteSong(context, song);
            // On older versions the file is deleted directly and the row at position is removed,
            // so position must still point at this song. notifyDataSetChanged then redraws the
            // whole list.
            adapter.songs.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
