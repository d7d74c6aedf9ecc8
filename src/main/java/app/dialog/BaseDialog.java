package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.listeners2.ScreenClickDispatcher;
import listeners.ConfirmListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * The app's message dialog: a title, a message, an optional cancel button and a confirm button.
 * Callers fill the public fields before show(); the confirm button dismisses the dialog and calls
 * positiveButtonListener.
 */
public class BaseDialog extends Dialog {
    public String title;
    public String message;
    public String negativeText;
    public String positiveText;
    public boolean showNegativeButton = true;
    public ConfirmListener positiveButtonListener;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog);
        ((TextView) findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) findViewById(R.id.dialogMessage)).setText(message);
        TextView negative = findViewById(R.id.dialogNegative);
        negative.setText(negativeText);
        negative.setVisibility(showNegativeButton ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(new app.listeners.MenuClickListener(this, -1));
        TextView positive = findViewById(R.id.dialogPositive);
        positive.setText(positiveText);
        positive.setOnClickListener(new ScreenClickDispatcher(this, -1));
    }
}
