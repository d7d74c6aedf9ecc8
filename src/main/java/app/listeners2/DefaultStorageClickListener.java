package app.listeners2;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

/**
 * "Default" row of the storage chooser: closes the dialog and hands on the shared Music folder,
 * the default place for sounds.
 */
public final class DefaultStorageClickListener implements View.OnClickListener {
    public final SoundPickerActivity activity;
    public final Dialog dialog;

    public DefaultStorageClickListener(SoundPickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.onStorageSelected(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
    }
}
