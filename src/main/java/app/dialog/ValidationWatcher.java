package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows message as the field's error while the field is empty, and clears it once text is typed.
 */
public final class ValidationWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final String message;

    public ValidationWatcher(TextInputLayout inputLayout, String message) {
        this.inputLayout = inputLayout;
        this.message = message;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            inputLayout.setError(message);
        } else {
            inputLayout.setError(null);
        }
    }
}
