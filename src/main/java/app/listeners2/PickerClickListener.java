/*
 * Handles clicks on three screens, chosen by kind. Kind 0 leaves BitrateActivity through exit().
 * Kind 1 pauses OmitActivity and opens a save dialog for its song. Any other kind opens a file
 * picker from SongSelector. target must be the class kind expects or the cast throws.
 */
package app.listeners2;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

import app.dialog.SaveDialog;

import java.util.regex.Pattern;

public final class PickerClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseBackActivity target;

    public PickerClickListener(BaseBackActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                var bitrate = (BitrateActivity) target;
                // Goes through exit(), the same method the back press uses, rather than finish()
                // alone.
                bitrate.exit();
                break;
            case 1:
                var omit = (OmitActivity) target;
                omit.pausePlayback();
                var save = new SaveDialog(omit);
                save.song = omit.song;
                save.listener = new s4.BitrateOrOmitSaveHandler(omit, 3);
                save.show();
                break;
            default:
                var selector = (SongSelector) target;
                var library = new picker.FilePickerBuilder();
                library.withActivity(selector);
                // Accepts names that end in one of six audio extensions, matched without regard to
                // case from (?i) on. "song.MP3" and "a.Flac" match, but "song.mp3.bak" does not.
                library.fileFilter = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");
                // The picker's result comes back to the selector under this code.
                library.requestCode = 978;
                library.showHidden = Boolean.FALSE;
                library.title = selector.getString(R.string.app_name);
                library.start();
                break;
        }
    }
}
