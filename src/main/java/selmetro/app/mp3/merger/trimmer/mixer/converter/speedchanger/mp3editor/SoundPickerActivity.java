package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.os.Bundle;

import app.listeners2.BaseBackActivity;
import app.listeners2.ToolClickListener;

import java.io.File;

/**
 * Picks the storage to take sounds from: it shows the storage chooser (internal storage, the
 * Music folder, or a readable volume under /storage) and returns the chosen folder to its caller
 * under "result_file_path". No screen of the app starts it.
 */
public class SoundPickerActivity extends BaseBackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickSound();
    }

    /** Shows the storage chooser dialog. */
    public final void pickSound() {
        new ToolClickListener(this, 2).onClick(null);
    }

    /** Returns the chosen storage folder and closes the screen. */
    public final void onStorageSelected(File folder) {
        setResult(RESULT_OK, new Intent().putExtra("result_file_path", folder.getAbsolutePath()));
        finish();
    }
}
