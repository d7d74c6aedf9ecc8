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
 * Callers fill the public fields before show(). The fields carry every name the screens use for
 * them; the confirm button dismisses the dialog and calls the one listener that was set.
 */
public class BaseDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_STYLE = 0;

    public String title;
    public String titleText;
    public String message;
    public String bodyText;
    public String negativeText;
    public String negativeButtonText;
    public String cancelText;
    public String positiveText;
    public String positiveButtonText;
    public String confirmText;
    public boolean showCancel = true;
    public boolean showCancelButton = true;
    public boolean showNegativeButton = true;
    public ConfirmListener listener;
    public ConfirmListener dismissListener;
    public ConfirmListener clickListener;
    public ConfirmListener confirmListener;
    public ConfirmListener positiveButtonListener;
    public ConfirmListener sortChangeListener;

    public BaseDialog(Context context) {
        super(context);
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog);
        if (sortChangeListener == null) {
            ConfirmListener[] slots = {listener, dismissListener, clickListener, confirmListener, positiveButtonListener};
            for (ConfirmListener slot : slots) {
                if (slot != null) {
                    sortChangeListener = slot;
                    break;
                }
            }
        }
        ((TextView) findViewById(R.id.dialogTitle)).setText(first(title, titleText));
        ((TextView) findViewById(R.id.dialogMessage)).setText(first(message, bodyText));
        TextView negative = findViewById(R.id.dialogNegative);
        negative.setText(first(negativeText, negativeButtonText, cancelText));
        negative.setVisibility(showCancel && showCancelButton && showNegativeButton ? View.VISIBLE : View.GONE);
        negative.setOnClickListener(new app.listeners.MenuClickListener(this, -1));
        TextView positive = findViewById(R.id.dialogPositive);
        positive.setText(first(positiveText, positiveButtonText, confirmText));
        positive.setOnClickListener(new ScreenClickDispatcher(this, -1));
    }
}
