/*
 * Dispatches a click by kind across five branches: opening an audio file picker for joining,
 * moving the mute range end earlier, showing a storage chooser for the sound picker, leaving the
 * split screen, or dismissing an info dialog. The storage chooser builds its dialog on the spot.
 * It adds one row per readable entry under /storage, each wired to a StorageFolderClickListener
 * that shares the listed array.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.BaseDialog;
import editor.MediaUtils;
import picker.FilePickerBuilder;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.JoinActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Same kind-based dispatch as ScreenClickDispatcher, so the target type must match its case.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToolClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        int i2 = 0;
        switch (i) {
            case 0:
                JoinActivity joinActivity = (JoinActivity) obj;
                FilePickerBuilder filePickerBuilder = new FilePickerBuilder();
                filePickerBuilder.withActivity(joinActivity);
                // The extension alone is matched without case, and the name must end with it.
                filePickerBuilder.fileFilter = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");
                filePickerBuilder.requestCode = 978;
                filePickerBuilder.showHidden = Boolean.FALSE;
                filePickerBuilder.title = joinActivity.getString(R.string.app_name);
                filePickerBuilder.start();
                return;
            case 1:
                MuteActivity muteActivity = (MuteActivity) obj;
                long left = muteActivity.binding.mutePointProgressSeekbar.getSelectedLeftValue().longValue();
                long right = muteActivity.binding.mutePointProgressSeekbar.getSelectedRightValue().longValue();
                // Moves the end earlier while it stays strictly after the start. For example, left
                // 1000, right 2500 and step 1000 give 1500, which is applied. A step of 1500 would
                // give 1000, equal to left, so nothing changes.
                long newRight = right - MediaUtils.getAdjustmentDurationMs(muteActivity);
                if (newRight > left) {
                    muteActivity.updateRange(left, newRight);
                    muteActivity.binding.mutePointProgressSeekbar.setSelectedRightValue(newRight);
                    return;
                }
                return;
            case 2:
                SoundPickerActivity soundPickerActivity = (SoundPickerActivity) obj;
                Dialog dialog = new Dialog(soundPickerActivity, R.style.AppDialogTheme);
                dialog.setContentView(R.layout.change_storage_dialog);
                TextView internalStorageTextView = (TextView) dialog.findViewById(R.id.InternalStorageTextView);
                TextView defaultStorageTextView = (TextView) dialog.findViewById(R.id.DefaultStorageTextView);
                TextView cancelTextView = (TextView) dialog.findViewById(R.id.CancelTextView);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.ExternalContainerLayout);
                // Only readable entries are listed. listFiles returns null if /storage cannot be
                // listed, and then no external rows are added.
                File[] listFiles = new File("/storage").listFiles(File::canRead);
                LayoutInflater layoutInflater = (LayoutInflater) soundPickerActivity.getSystemService("layout_inflater");
                if (listFiles != null) {
                    while (i2 < listFiles.length) {
                        // Each row is inflated with no parent and added to the external container.
                        // Its listener gets the whole array and the index, not the File itself.
                        View root = layoutInflater.inflate(R.layout.storage_layout, null);
                        TextView externalStorageTextView = (TextView) root.findViewById(R.id.ExternalStorageTextView);
                        externalStorageTextView.setText(listFiles[i2].getName());
                        externalStorageTextView.setOnClickListener(new StorageFolderClickListener(soundPickerActivity, dialog, listFiles, i2));
                        linearLayout.addView(root);
                        i2++;
                    }
                }
                // The cancel, internal and default rows are wired after the external rows, and
                // each of them receives the dialog.
                cancelTextView.setOnClickListener(new ButtonClickDispatcher(dialog, 3));
                internalStorageTextView.setOnClickListener(new InternalStorageClickListener(soundPickerActivity, dialog));
                defaultStorageTextView.setOnClickListener(new DefaultStorageClickListener(soundPickerActivity, dialog));
                dialog.show();
                return;
            case 3:
                SplitActivity splitActivity = (SplitActivity) obj;
                splitActivity.exit();
                return;
            default:
                BaseDialog infoDialog = (BaseDialog) obj;
                // This only closes the dialog. Unlike the default branch in ScreenClickDispatcher,
                // no confirm listener runs.
                infoDialog.dismiss();
                return;
        }
    }
}
