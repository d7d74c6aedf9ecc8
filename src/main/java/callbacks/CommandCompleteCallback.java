package callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import editor.MediaUtils;

import process.ProcessModel;

import scanner.FileScanner;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * End of PerformCommand's ffmpeg run. Success scans the output and hands it to the activity's
 * MediaScanListener, which opens the preview; a cancelled run closes the screen; any other result
 * shows the warning.
 */
public final class CommandCompleteCallback implements FFmpegSessionCompleteCallback {
    public final PerformCommand activity;

    public CommandCompleteCallback(PerformCommand activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(FFmpegSession session) {
        final ReturnCode returnCode = session.getReturnCode();
        // ffmpeg reports on its own thread; the screen is changed on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PerformCommand activity = CommandCompleteCallback.this.activity;
                if (ReturnCode.isSuccess(returnCode)) {
                    ProcessModel processModel = activity.processModel;
                    MediaScannerConnection.MediaScannerConnectionClient scanListener = activity.scanListener;
                    // From Android 11 the output is the media-store row ffmpeg wrote through its
                    // uri (outputPath is then a saf: parameter); the row gives the file's path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && processModel.outputUri != null) {
                        Uri uri = Uri.parse(processModel.outputUri);
                        SongModel song = FileScanner.fromUri(activity, uri);
                        scanListener.onScanCompleted(song.getPath(), uri);
                    } else {
                        MediaUtils.scanMediaFile(activity, processModel.outputPath, scanListener);
                    }
                } else if (ReturnCode.isCancel(returnCode)) {
                    activity.finish();
                } else {
                    PerformCommand.showWarningDialog(activity, activity.getResources().getString(R.string.wrong_warning));
                }
            }
        });
    }
}
