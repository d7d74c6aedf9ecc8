/*
 * Share action for a SongAdapter song dialog. It closes the dialog, then shares the song's audio
 * by its id through the adapter's context.
 */
package app.songs;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;

final public class ShareSongClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public ShareSongClickListener(SongAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    final public void onClick(final View v) {
        final SongAdapter songAdapter = this.adapter;

        // Dismissed before sharing starts, so the dialog is closed whatever the share call does.
        dialog.dismiss();

        // Share song
        MediaUtils.shareAudio(songAdapter.context, song.id);

    }
}
