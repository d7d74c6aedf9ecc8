/*
 * Counterpart of RenameClickListener for SongListAdapter. It closes that adapter's options sheet
 * and opens a RenameDialog with the song set. The rename listener is a RenameResultHandler holding
 * the adapter, the value 3 and the adapter's context; SongAdapter's listener passes 2 instead.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialog.RenameDialog;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import handlers.RenameResultHandler;

public final class RenameDialogClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public RenameDialogClickListener(SongListAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongListAdapter songListAdapter = this.adapter;
        dialog.dismiss();
        Context context;
        RenameDialog renameDialog = new RenameDialog(context = songListAdapter.context);
        renameDialog.song = song;
        renameDialog.renameListener = new RenameResultHandler(songListAdapter, 3, context);
        renameDialog.show();
    }
}
