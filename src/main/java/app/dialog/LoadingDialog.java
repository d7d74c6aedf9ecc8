package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * The progress dialog shown while a job's ffmpeg command runs: a spinner and a "please wait"
 * line, without a title, that neither the back key nor an outside tap closes. The job dismisses
 * it when the command ends.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        setCancelable(false);
    }
}
