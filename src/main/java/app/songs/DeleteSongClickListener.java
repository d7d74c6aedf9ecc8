/*
 * Handles the delete row of SongAdapter's options sheet. It closes the sheet and opens a
 * cancelable BaseDialog asking for confirmation. The song, its position and the adapter's context
 * go to a SongRemoveCallback set as the positive button listener, so nothing is deleted until the
 * user confirms.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialog.BaseDialog;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

public final class DeleteSongClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final Dialog dialog;
    public final int position;
    public final SongModel song;

    public DeleteSongClickListener(SongAdapter adapter, Dialog dialog, int position, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter songAdapter = this.adapter;
        dialog.dismiss();
        Context context;
        BaseDialog baseDialog = new BaseDialog(context = songAdapter.context);
        SongModel song;
        baseDialog.positiveButtonListener = new SongRemoveCallback(songAdapter, song = this.song, position, context);
        baseDialog.title = context.getResources().getString(R.string.delete_song);
        // For a title "Intro" the message is the delete_song_message text, a space, then "Intro
        // ?".
        baseDialog.message = context.getResources().getString(R.string.delete_song_message) + " " + song.getTitle() + " ?";
        baseDialog.negativeText = context.getResources().getString(R.string.progress_dialog_cancel);
        baseDialog.positiveText = context.getResources().getString(R.string.delete_label);
        baseDialog.setCancelable(true);
        baseDialog.show();
    }
}
