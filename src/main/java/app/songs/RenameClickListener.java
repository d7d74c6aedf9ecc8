/*
 * Handles the rename row of SongAdapter's options sheet. It closes the sheet and opens a
 * RenameDialog for the song. The dialog's rename listener is a RenameResultHandler built from the
 * adapter, the value 2 and the adapter's context.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialog.RenameDialog;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

public final class RenameClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public RenameClickListener(SongAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter songAdapter = this.adapter;
        dialog.dismiss();
        Context context;
        RenameDialog renameDialog = new RenameDialog(context = songAdapter.context);
        renameDialog.song = song;
        // RenameDialogClickListener does the same for SongListAdapter but passes 3 where this
        // passes 2.
        renameDialog.renameListener = new handlers.RenameResultHandler(songAdapter, 2, context);
        renameDialog.show();
    }
}
