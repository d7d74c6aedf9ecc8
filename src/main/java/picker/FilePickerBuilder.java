package picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import app.filter.FileTypeFilter;

import java.util.regex.Pattern;

/**
 * Opens FilePickerActivity for the caller, which gets the chosen file's path back in
 * onActivityResult as extra "result_file_path" with requestCode. Some callers use the short
 * names b (withActivity), f (fileFilter), e (requestCode), j (showHidden), l (title), a (start).
 */
public final class FilePickerBuilder {
    public Activity activity;
    public Pattern fileFilter;
    public Integer requestCode;
    public Boolean showHidden;
    public String title;
    public Pattern f;
    public Integer e;
    public Boolean j;
    public String l;

    public FilePickerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FilePickerBuilder b(Activity activity) {
        return withActivity(activity);
    }

    public void start() {
        Pattern filter = fileFilter != null ? fileFilter : f;
        Integer code = requestCode != null ? requestCode : e;
        Boolean hidden = showHidden != null ? showHidden : j;
        String pickerTitle = title != null ? title : l;
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_START_PATH, Environment.getExternalStorageDirectory().getPath());
        intent.putExtra(FilePickerActivity.EXTRA_FILTER, new FileTypeFilter(filter, hidden != null && hidden));
        intent.putExtra(FilePickerActivity.EXTRA_TITLE, pickerTitle);
        activity.startActivityForResult(intent, code != null ? code : 0);
    }

    public void a() {
        start();
    }
}
