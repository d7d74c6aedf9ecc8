package app.listeners2;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;

/**
 * Dialog listener that sets the previewed song as a system sound of the given type.
 */
public final class SongActionDialogListener implements DialogInterface.OnClickListener {

    private final SongPreviewActivity activity;
    /**
     * Sound type is fixed at construction; the clicked index in which is ignored.
     */
    private final int type;

    public SongActionDialogListener(SongPreviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Close the selection menu
        dialog.dismiss();

        // Apply the song for the chosen type
        SongModel song = activity.song;
        // The dialog is already dismissed before the song is applied, so it closes even if this
        // call throws.
        MediaUtils.setAsSystemSound(type, activity, song);
    }
}
