/*
 * Turns the delete choice on a song's options sheet into a confirmation step: the sheet is closed
 * and a cancelable dialog asks about that song. The deletion itself is left to
 * DeleteConfirmCallback, which gets the adapter, song, row position and context.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialog.BaseDialog;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Delete action for SongListAdapter: replaces the options sheet with a confirmation dialog whose
 * confirm runs DeleteConfirmCallback.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    /**
     * Row index captured when the sheet was built; it is passed unchanged to the confirm callback.
     */
    public final int position;
    public final SongModel song;

    public DeleteClickListener(SongListAdapter adapter, Dialog dialog, int position, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Context context = adapter.context;
        BaseDialog baseDialog = new BaseDialog(context);
        baseDialog.positiveButtonListener = new DeleteConfirmCallback(adapter, song, position, context);
        baseDialog.title = context.getResources().getString(R.string.delete_song);
        // The song title is appended, so a song titled Intro yields the prompt text, a space,
        // Intro and a trailing question mark.
        baseDialog.message = context.getResources().getString(R.string.delete_song_message) + " " + song.getTitle() + " ?";
        baseDialog.negativeText = context.getResources().getString(R.string.progress_dialog_cancel);
        baseDialog.positiveText = context.getResources().getString(R.string.delete_label);
        baseDialog.setCancelable(true);
        baseDialog.show();
    }
}
