/*
 * Starts the prepared CmdModel asynchronously through FFmpegKit and hands CommandResultCallback
 * every value it needs to continue once the session ends. The run method returns right after the
 * start, and the result arrives later through the callback. If building the argument array or
 * starting the session throws, the loading dialog is dismissed and a warning is shown that closes
 * CutActivity when dismissed.
 */
package app.listeners2;

import android.net.Uri;

import com.arthenica.ffmpegkit.FFmpegKit;

import app.dialog.LoadingDialog;
import callbacks.CommandLogCallback;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import editor.MediaUtils;

/**
 * Runnable that executes the prepared command and shows a warning if it cannot be started.
 */
public final class CommandRunnable implements Runnable {
    /**
     * Apart from command, these fields are forwarded unchanged to CommandResultCallback.
     */
    private final CutActivity activity;
    private final CmdModel command;
    private final LoadingDialog dialog;
    private final Uri uri;
    private final String fileName;
    private final String title;
    private final String album;
    private final String artist;
    private final String bitrate;
    private final String sampleRate;
    private final String outputPath;

    public CommandRunnable(CutActivity activity, CmdModel command, LoadingDialog dialog, Uri uri, String fileName, String title, String album, String artist, String bitrate, String sampleRate, String outputPath) {
        this.activity = activity;
        this.command = command;
        this.dialog = dialog;
        this.uri = uri;
        this.fileName = fileName;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
        this.outputPath = outputPath;
    }

    public void run() {
        LoadingDialog dialog = this.dialog;
        Uri uri = this.uri;
        String fileName = this.fileName;
        String title = this.title;
        String album = this.album;
        String artist = this.artist;
        String bitrate = this.bitrate;
        String sampleRate = this.sampleRate;
        String outputPath = this.outputPath;

        // Only exceptions thrown while starting land in the catch. A failed ffmpeg run reports
        // through the callback's return code instead.
        try {
            // The arg list is copied into an array for FFmpegKit.
            String[] commandsArray = this.command.getArgs().toArray(new String[0]);

            // Run the command; the callback handles its result
            FFmpegKit.executeWithArgumentsAsync(commandsArray,
                    new CommandResultCallback(this.activity, dialog, uri, fileName, title, album, artist, bitrate, sampleRate, outputPath),
                    new CommandLogCallback(26), null);

        } catch (Exception e) {
            // Fallback to showing error warning
            e.printStackTrace();
            // The dialog is closed before the warning opens, so the two are never on screen
            // together.
            dialog.dismiss();
            MediaUtils.showWarningDialog(this.activity, "" + this.activity.getResources().getString(R.string.wrong_warning), new CutDismissListener(this.activity));
        }
    }
}
