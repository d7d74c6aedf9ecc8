/*
 * Edits a song's title in a themed full-width dialog. A ValidationWatcher marks the field while it
 * is empty. Save with empty text does nothing; otherwise the dialog closes and the text goes to
 * renameListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Asks for a new title for song (filled in with the current one) and hands it to renameListener.
 * song and renameListener must be set before show().
 */
public final class RenameDialog extends Dialog {
    public SongModel song;
    public RenameListener renameListener;

    public interface RenameListener {
        void onRename(SongModel song, String newTitle);
    }

    public RenameDialog(Context context) {
        // The dialog is created with the app's dialog theme rather than the default one.
        super(context, R.style.AppDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rename_dialog);
        // Called after setContentView so that the window exists and becomes full width, with the
        // height fitting its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextInputLayout textInput = findViewById(R.id.renameTextInput);
        TextInputEditText editText = findViewById(R.id.renameEditText);
        editText.setText(song.getTitle());
        editText.addTextChangedListener(new ValidationWatcher(textInput,
                getContext().getResources().getString(R.string.title_validation)));
        ((TextView) findViewById(R.id.renameCancelTextView)).setOnClickListener(v -> dismiss());
        ((TextView) findViewById(R.id.renameSaveTextView)).setOnClickListener(v -> {
            // A null Editable counts as empty text.
            String newTitle = editText.getText() == null ? "" : editText.getText().toString();
            // Only an empty string is refused, so a title made of spaces is passed on; the dialog
            // stays open, and the watcher shows the error.
            if (newTitle.isEmpty()) {
                return;
            }
            // The dialog is closed before the callback, so the listener runs with the dialog
            // already gone.
            dismiss();
            // If no listener is set, Save just closes the dialog.
            if (renameListener != null) {
                renameListener.onRename(song, newTitle);
            }
        });
    }
}
