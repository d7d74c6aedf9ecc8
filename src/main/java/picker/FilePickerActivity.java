/*
 * Browses storage one folder at a time. openDirectory puts a DirectoryFragment for a path in the
 * container and records the path in currentPath, and the fragment calls onFileSelected back. A
 * folder tap stacks a deeper level; a file tap returns its path. onBackPressed pops one level and
 * derives the shown path as the parent of currentPath, so currentPath has to match the top
 * fragment. The intent's filter is passed on to every fragment.
 */
package picker;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.browse.DirectoryFragment;
import app.filter.FileTypeFilter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.io.File;

/**
 * The storage file picker: one DirectoryFragment a folder, starting at the start path. Tapping a
 * folder opens it (back returns to its parent); tapping a file finishes with RESULT_OK and the
 * file's path as extra "result_file_path".
 */
public final class FilePickerActivity extends AppCompatActivity implements DirectoryFragment.FileSelectListener {
    public static final String EXTRA_START_PATH = "arg_start_path";
    public static final String EXTRA_FILTER = "arg_filter";
    public static final String EXTRA_TITLE = "arg_title";
    public static final String RESULT_FILE_PATH = "result_file_path";

    public FileTypeFilter filter;
    public String currentPath;
    public TextView pathText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        filter = (FileTypeFilter) getIntent().getSerializableExtra(EXTRA_FILTER);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView) findViewById(R.id.filePickerTitleTextView)).setText(title != null ? title : getString(R.string.app_name));
        pathText = findViewById(R.id.filePickerPathTextView);
        // A fresh start opens the first folder without a back-stack entry, so back from it cancels
        // the picker. After recreation the fragment manager restores the fragments, so only the
        // saved path is shown again.
        if (savedInstanceState == null) {
            openDirectory(getIntent().getStringExtra(EXTRA_START_PATH), false);
        } else {
            currentPath = savedInstanceState.getString(EXTRA_START_PATH);
            pathText.setText(currentPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current folder is saved under the start-path key, which onCreate reads back after
        // recreation.
        outState.putString(EXTRA_START_PATH, currentPath);
    }

    public void openDirectory(String path, boolean addToBackStack) {
        DirectoryFragment fragment = new DirectoryFragment();
        Bundle args = new Bundle();
        args.putString("arg_file_path", path);
        args.putSerializable("arg_filter", filter);
        fragment.setArguments(args);
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.filePickerContainer, fragment, path);
        if (addToBackStack) {
            transaction.addToBackStack(path);
        }
        transaction.commit();
        currentPath = path;
        pathText.setText(path);
    }

    @Override
    public void onFileSelected(File file) {
        if (file.isDirectory()) {
            openDirectory(file.getPath(), true);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
        finish();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
            // The parent is computed, not read from the popped fragment: popping while at /a/b
            // shows /a. This holds because each stacked entry is one folder deeper than the one
            // below it.
            currentPath = new File(currentPath).getParent();
            pathText.setText(currentPath);
            return;
        }
        // With nothing left to pop, the picker ends with RESULT_CANCELED and no path.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
