/*
 * Runs on the UI thread after the media scan on devices below API 30, doing the same job as
 * CommandResultCallback's API 30 and above branch. It loads the scanned file by path and builds an
 * ffmpeg command with a one-second fade-in and fade-out plus title, album, artist, sample-rate and
 * bitrate options. The destination comes from MediaUtils.insertAudioFile. It then starts
 * PerformCommand with the filled ProcessModel and finishes CutActivity.
 */
package app.listeners2;

import android.content.Intent;

import app.dialog.LoadingDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;
import editor.StoragePaths;
import process.ProcessModel;
import scanner.FileScanner;

/**
 * Runnable that builds the fade and metadata command for the scanned file and starts PerformCommand.
 */
public final class ProcessRunnable implements Runnable {
    /**
     * The activity is reached only through this client's public field.
     */
    private final MediaScanClient parent;
    private final LoadingDialog dialog;
    private final String filePath;
    private final String title;
    private final String fileName;
    private final String album;
    private final String artist;
    private final String bitrate;
    private final String sampleRate;

    public ProcessRunnable(MediaScanClient parent, LoadingDialog dialog, String filePath, String title, String fileName, String album, String artist, String bitrate, String sampleRate) {
        this.parent = parent;
        this.dialog = dialog;
        this.filePath = filePath;
        this.title = title;
        this.fileName = fileName;
        this.album = album;
        this.artist = artist;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
    }

    @Override
    public void run() {
        String title = this.title;
        String fileName = this.fileName;
        String album = this.album;
        String artist = this.artist;
        MediaScanClient scanClient = this.parent;

        // The loading dialog is closed first, before the song is loaded and the command is built.
        this.dialog.dismiss();

        CutActivity activity = scanClient.activity;

        // For example, "48000 Hz" becomes "48000" and "192 kbps" becomes "192k".
        String sampleRate = this.sampleRate.replace("Hz", "").trim();
        String bitrate = this.bitrate.replace(" kbps", "k").trim();
        String filePath = this.filePath;

        SongModel songModel = FileScanner.loadSong(activity, filePath);
        ProcessModel performCmdModel = new ProcessModel();

        CmdModel.Builder cmdBuilder = new CmdModel.Builder();
        // Integer division drops the remainder, so 3999 ms gives 3 and the fade-out starts at 2 s.
        // Anything under 1000 ms gives 0, which Math.max keeps as a start of 0.
        int durationSec = songModel.duration / 1000;

        cmdBuilder.addFlag("-y");
        cmdBuilder.addOption("-i", songModel.getPath());

        // Fade in at the start and fade out during the last second
        cmdBuilder.addOption("-af", "afade=t=in:ss=0:d=1,afade=t=out:st=" + Math.max(0, durationSec - 1) + ":d=1");

        // Override id3 tags metadata on final file
        cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), "" + sampleRate);
        cmdBuilder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), "" + bitrate);

        // Resolve the output file for the new audio
        String destinationFile = MediaUtils.insertAudioFile(
                activity,
                StoragePaths.cutDirectory,
                fileName,
                title,
                artist,
                album,
                durationSec,
                performCmdModel
        );

        // The output path goes last, after all options.
        cmdBuilder.addOutput(destinationFile);
        performCmdModel.command = cmdBuilder.build();
        performCmdModel.outputPath = destinationFile;
        performCmdModel.duration = songModel.duration;

        // Hand the job over to PerformCommand
        Intent intent = new Intent(activity, PerformCommand.class);
        // PerformCommand receives the whole ProcessModel as the "process_model" extra.
        activity.startActivity(intent.putExtra("process_model", performCmdModel));
        // Finishing removes CutActivity from the back stack once the job is handed over.
        activity.finish();
    }
}
