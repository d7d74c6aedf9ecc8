/*
 * Share action for a SongListAdapter song dialog. It closes the dialog, then shares the song's
 * audio by its id using the adapter's context.
 */
package app.songs;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;

final public class ShareClickListener implements View.OnClickListener {
    public final SongListAdapter songAdapter;
    public final Dialog dialog;
    public final SongModel song;

    public ShareClickListener(SongListAdapter adapter, Dialog dialog, SongModel song) {
        this.songAdapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    final public void onClick(final View v) {
        final SongListAdapter songAdapter = this.songAdapter;

        // Dismissed before sharing starts, so the dialog is closed whatever the share call does.
        dialog.dismiss();

        // Share song
        MediaUtils.shareAudio(songAdapter.context, song.id);

    }
}
