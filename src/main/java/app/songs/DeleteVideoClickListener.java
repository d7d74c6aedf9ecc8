/*
 * Asks the user to confirm deleting a video from a list row's options. Closing the row's sheet,
 * building the prompt from the adapter's context and the video title, and showing it are all this
 * click does; any removal is left to the positive button's callback.
 */
package app.songs;

import android.app.Dialog;
import android.view.View;

import app.dialog.BaseDialog;
import app.models.VideoItem;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * This click only swaps the action dialog for a confirmation dialog. The positive button's VideoDeleteConfirmCallback
 * receives the adapter, item, position and that dialog.
 */
final public class DeleteVideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final Dialog dialog;
    public final int position;
    public final VideoItem item;

    public DeleteVideoClickListener(VideoListAdapter adapter, Dialog dialog, int position, VideoItem item) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
        this.item = item;
    }

    @Override
    final public void onClick(final View v) {
        final VideoListAdapter videoListAdapter = adapter;

        dialog.dismiss();
        final BaseDialog baseDialog = new BaseDialog(videoListAdapter.context);
        // The callback is handed the new confirmation dialog, not the sheet closed above, which is
        // already dismissed by then.
        baseDialog.positiveButtonListener = new com.applovin.exoplayer2.a.VideoDeleteConfirmCallback(videoListAdapter,
                        item, position, baseDialog);
        // The title reuses the song-deletion string, so videos and songs share the same heading.
        baseDialog.title = videoListAdapter.context.getResources().
                getString(R.string.delete_song);
        // The body reads "<delete_song_message> <title> ?", e.g. title "clip" ends in " clip ?".
        baseDialog.message = videoListAdapter.context.
                getResources().getString(R.string.delete_song_message) + " " + item.title + " ?";
        baseDialog.negativeText = videoListAdapter.context.getResources().
                getString(R.string.progress_dialog_cancel);
        baseDialog.positiveText = videoListAdapter.context.getResources().
                getString(R.string.delete_label);
        // Cancelable, so the back key closes the prompt.
        baseDialog.setCancelable(true);
        baseDialog.show();
    }
}
