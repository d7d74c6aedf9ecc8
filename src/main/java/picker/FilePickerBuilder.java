/*
 * Holds the picker's options. start() launches FilePickerActivity for the given activity,
 * beginning at the external storage root.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import app.filter.FileTypeFilter;

import java.util.regex.Pattern;

/**
 * Opens FilePickerActivity for the caller, which gets the chosen file's path back in
 * onActivityResult as extra "result_file_path" with requestCode.
 */
public final class FilePickerBuilder {
    public Activity activity;
    public Pattern fileFilter;
    public Integer requestCode;
    public Boolean showHidden;
    public String title;

    public FilePickerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * The activity must be set first, since both the intent and the launch use it.
     */
    public void start() {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_START_PATH, Environment.getExternalStorageDirectory().getPath());
        // A null showHidden counts as false. The pattern and the flag travel together as a
        // FileTypeFilter in the filter extra.
        intent.putExtra(FilePickerActivity.EXTRA_FILTER, new FileTypeFilter(fileFilter, showHidden != null && showHidden));
        intent.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        // Without a requestCode, the picker is started with request code 0.
        activity.startActivityForResult(intent, requestCode != null ? requestCode : 0);
    }
}
