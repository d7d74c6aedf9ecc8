package app.listeners2;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

/**
 * "Internal storage" row of the storage chooser: closes the dialog and hands on the device's
 * primary shared storage.
 */
public final class InternalStorageClickListener implements View.OnClickListener {
    public final SoundPickerActivity activity;
    public final Dialog dialog;

    public InternalStorageClickListener(SoundPickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.onStorageSelected(Environment.getExternalStorageDirectory());
    }
}
