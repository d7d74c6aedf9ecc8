/*
 * Holds the views of the save dialog: text fields for title, artist and album, and dropdowns for
 * bitrate, sample rate and output format. Their values match what SongListener.onSave receives.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of layout save_dialog, looked up by SaveDialog.
 */
public final class SaveDialogBinding {
    public final ConstraintLayout root;
    public final TextInputEditText albumEditText;
    public final TextInputLayout albumTextInput;
    public final TextInputEditText artistEditText;
    public final TextInputLayout artistTextInput;
    public final TextInputLayout bitrateLayout;
    /**
     * A dropdown built on MaterialAutoCompleteTextView. Its text is expected as "320 kbps"; the
     * onSave implementations rewrite " kbps" to "k", giving "320k", and leave text without the
     * leading space unchanged.
     */
    public final MaterialAutoCompleteTextView bitrateSpinner;
    public final View marginView;
    public final TextInputLayout outputLayout;
    public final MaterialAutoCompleteTextView outputSpinner;
    /**
     * Unlike bitrate and output, the sample-rate dropdown has no TextInputLayout field here. Its
     * "48000 Hz" text becomes "48000" once onSave strips "Hz".
     */
    public final MaterialAutoCompleteTextView sampleRateSpinner;
    public final TextView saveActionTextView;
    public final TextInputEditText titleEditText;
    public final TextInputLayout titleTextInput;

    /**
     * Only assigns the views it is given. Many parameters share a type, so swapped arguments
     * compile without error.
     */
    public SaveDialogBinding(ConstraintLayout root, TextInputEditText albumEditText, TextInputLayout albumTextInput,
                             TextInputEditText artistEditText, TextInputLayout artistTextInput, TextInputLayout bitrateLayout,
                             MaterialAutoCompleteTextView bitrateSpinner, View marginView, TextInputLayout outputLayout,
                             MaterialAutoCompleteTextView outputSpinner, MaterialAutoCompleteTextView sampleRateSpinner,
                             TextView saveActionTextView, TextInputEditText titleEditText, TextInputLayout titleTextInput) {
        this.root = root;
        this.albumEditText = albumEditText;
        this.albumTextInput = albumTextInput;
        this.artistEditText = artistEditText;
        this.artistTextInput = artistTextInput;
        this.bitrateLayout = bitrateLayout;
        this.bitrateSpinner = bitrateSpinner;
        this.marginView = marginView;
        this.outputLayout = outputLayout;
        this.outputSpinner = outputSpinner;
        this.sampleRateSpinner = sampleRateSpinner;
        this.saveActionTextView = saveActionTextView;
        this.titleEditText = titleEditText;
        this.titleTextInput = titleTextInput;
    }
}
