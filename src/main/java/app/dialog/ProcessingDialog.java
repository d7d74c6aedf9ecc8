package app.dialog;

import android.content.Context;

/**
 * The name the cut job uses for the same progress dialog as {@link LoadingDialog}.
 */
public class ProcessingDialog extends LoadingDialog {

    public ProcessingDialog(Context context) {
        super(context);
    }
}
