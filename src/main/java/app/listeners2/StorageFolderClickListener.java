/*
 * Handles a tap on one storage entry in the storage dialog. It closes the dialog and hands the
 * folder at index in the shared array to the sound picker.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

import java.io.File;

public final class StorageFolderClickListener implements View.OnClickListener {
    public final SoundPickerActivity activity;
    public final Dialog dialog;
    public final File[] files;
    public final int index;

    public StorageFolderClickListener(SoundPickerActivity activity, Dialog dialog, File[] files, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.files = files;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SoundPickerActivity soundPickerActivity = this.activity;
        this.dialog.dismiss();
        // index must lie within files. Every listed entry gets its own listener over the same
        // array.
        soundPickerActivity.onStorageSelected(this.files[this.index]);
    }
}
