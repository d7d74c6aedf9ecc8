package app.listeners2;

import android.content.DialogInterface;

import editor.MediaUtils;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Runs the song action chosen when the dialog was built. The stored type is used, and the
 * button index passed to onClick is ignored.
 */
public final class SongPreviewConfirmListener implements DialogInterface.OnClickListener {
    public final SongPreviewProActivity activity;
    public final int type;

    public SongPreviewConfirmListener(SongPreviewProActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        SongPreviewProActivity songPreviewProActivity = this.activity;
        // The dialog closes before the action starts.
        dialog.dismiss();
        SongModel songModel = songPreviewProActivity.song;
        MediaUtils.setAsSystemSound(this.type, songPreviewProActivity, songModel);
    }
}
