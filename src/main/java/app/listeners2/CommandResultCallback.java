/*
 * Takes the outcome of an FFmpegKit session started for CutActivity and continues the save on the
 * UI thread. On success with API 30 and above, it builds a second command that adds one-second
 * fades plus title, album, artist, sample-rate and bitrate options, passes it to PerformCommand
 * and closes the activity. Older versions give the same values to MediaScanClient, which scans
 * outputPath and then does the same work through ProcessRunnable. A cancelled session only
 * dismisses the loading dialog. Any other result also shows a warning, and dismissing it closes
 * the screen through CutDismissListener.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

import app.dialog.LoadingDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;
import editor.StoragePaths;
import process.ProcessModel;
import scanner.FileScanner;

/**
 * Handles the result of the executed command.
 * On API 30 and above it starts PerformCommand directly, otherwise it scans the output file first.
 */
public final class CommandResultCallback implements FFmpegSessionCompleteCallback {
    /**
     * These fields are set once and only read. The uri field is used only on API 30 and above, and
     * outputPath only on older versions.
     */
    private final CutActivity activity;
    private final LoadingDialog dialog;
    private final Uri uri;
    private final String fileName;
    private final String title;
    private final String album;
    private final String artist;
    private final String bitrate;
    private final String sampleRate;
    private final String outputPath;

    public CommandResultCallback(CutActivity activity, LoadingDialog dialog, Uri uri, String fileName, String title, String album, String artist, String bitrate, String sampleRate, String outputPath) {
        this.activity = activity;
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

    /**
     * ffmpeg reports from its own thread; the result is handled on the UI thread, where the
     * dialogs live.
     */
    @Override
    public void apply(FFmpegSession session) {
        this.activity.runOnUiThread(() -> onComplete(session));
    }

    /**
     * Must run on the UI thread because it dismisses dialogs and starts activities; apply arranges
     * that.
     */
    public void onComplete(FFmpegSession result) {
        LoadingDialog dialog = this.dialog;
        String fileName = this.fileName;
        String title = this.title;
        String album = this.album;
        String artist = this.artist;
        String bitrate = this.bitrate;
        String sampleRate = this.sampleRate;

        // Verify if command execution succeeded
        ReturnCode returnCode = result.getReturnCode();
        // A null return code counts as failure and goes to the else branch.
        if ((returnCode != null && returnCode.getValue() == ReturnCode.SUCCESS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                dialog.dismiss();
                
                // For example, "44100 Hz" becomes "44100" and "128 kbps" becomes "128k", the forms
                // passed as option values below.
                String samplingRate = sampleRate.replace("Hz", "").trim();
                String bitrateValue = bitrate.replace(" kbps", "k").trim();
                
                // The input of the second command is the file read back through uri, not
                // outputPath.
                SongModel songModel = FileScanner.fromUri(this.activity, this.uri);
                // Duration is in ms; 5400 ms gives 5 - 1 = 4, so the fade-out runs from 4 s to 5
                // s. Under 1000 ms it starts at 0.
                int fadePoint = Math.max(0, (songModel.duration / 1000) - 1);
                
                ProcessModel config = new ProcessModel();
                CmdModel.Builder cmdBuilder = new CmdModel.Builder();
                
                cmdBuilder.addFlag("-y");
                cmdBuilder.addOption("-i", songModel.getPath());
                cmdBuilder.addOption("-af", "afade=t=in:ss=0:d=1,afade=t=out:st=" + fadePoint + ":d=1");
                
                // Set audio metadata tags (title, album, artist)
                cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
                // The option names come from AudioApplication config values, so the flag text is
                // not fixed in this class.
                cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
                cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
                
                // Add sampling rate and bitrate properties
                cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), "" + samplingRate);
                cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), "" + bitrateValue);

                // Resolve the output file for the new audio
                String destinationFile = MediaUtils.insertAudioFile(
                        this.activity, 
                        StoragePaths.cutDirectory, 
                        fileName, 
                        title, 
                        artist, 
                        album, 
                        songModel.duration, 
                        config
                );
                
                // The output is added after every option, so it comes last in the argument list.
                cmdBuilder.addOutput(destinationFile);
                // The ProcessModel was already passed to insertAudioFile; the command, song,
                // output path and duration are filled in only afterwards.
                config.command = cmdBuilder.build();
                config.song = songModel;
                config.outputPath = destinationFile;
                config.duration = songModel.duration;

                // Hand the job over to PerformCommand
                Intent intent = new Intent(this.activity, PerformCommand.class);
                // The whole ProcessModel travels to PerformCommand as the "process_model" extra.
                Intent performIntent = intent.putExtra("process_model", config);
                this.activity.startActivity(performIntent);
                // Finishing removes CutActivity, so Back from PerformCommand does not return to
                // the cut screen.
                this.activity.finish();
            } else {
                // On older Android versions scan the output file first
                MediaScanClient scanClient = new MediaScanClient(
                        this.activity, 
                        dialog, 
                        title, 
                        fileName, 
                        album, 
                        artist, 
                        bitrate, 
                        sampleRate
                );
                // Scanning outputPath comes first here; the MediaScanClient callback carries the
                // flow on once the scan ends.
                MediaUtils.scanMediaFile(this.activity, this.outputPath, scanClient);
            }
        } else {
            // A CANCEL code means the session was stopped, so only the dialog closes and no
            // warning appears.
            boolean isStopped = returnCode != null && returnCode.getValue() == ReturnCode.CANCEL;
            if (isStopped) {
                dialog.dismiss();
            } else {
                dialog.dismiss();
                // Show a warning and close the screen once it is dismissed
                MediaUtils.showWarningDialog(this.activity, "" + this.activity.getResources().getString(R.string.wrong_warning), new CutDismissListener(this.activity));
            }
        }
    }
}
