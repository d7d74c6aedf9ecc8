/*
 * Runs when the save dialog confirms. It builds an encoder command from the chosen speed, pitch,
 * bitrate, sample rate and tags with CmdModel.Builder, reading option names from AudioApplication
 * config values. It gets the output path from MediaUtils.insertAudioFile and starts PerformCommand
 * with the filled ProcessModel. Then it finishes SpeedActivity.
 */
package app.listeners2;

import android.content.Intent;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import app.support.ViewFinder;
import callbacks.SongListener;
import editor.MediaUtils;
import editor.StoragePaths;
import process.ProcessModel;

/**
 * Builds the speed and pitch command for the chosen output settings, then hands
 * off to the processing screen.
 */
public final class SpeedCommandCallback implements SongListener {

    public final SpeedActivity activity;
    public final float speed;
    public final float pitch;

    public SpeedCommandCallback(SpeedActivity activity, float speed, float pitch) {
        this.activity = activity;
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public final void onSave(SongModel song, String title, String artist, String album,
                             String bitrateChoice, String samplerateChoice, String outputExtension) {
        // The tempo ratio is speed divided by pitch: speed 1.5 and pitch 1.2 give 1.25.
        float tempoRatio = speed / pitch;
        SpeedActivity activity = this.activity;
        int fileSamplerate = activity.sampleRate;
        String extension;
        try {
            String path = activity.songModel.getPath();
            // Takes the extension with its dot, such as ".wav". A path with no dot makes
            // lastIndexOf return -1, substring throws, and ".mp3" is used.
            extension = path.substring(path.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            extension = ".mp3";
        }
        // Output duration shrinks as speed grows: 60000 ms at speed 2 gives 30000 ms, and the cast
        // drops any fraction.
        long duration = (long) (song.duration / speed);
        String outFile = ViewFinder.buildPath(StoragePaths.speedDirectory, title, extension);
        ProcessModel result = new ProcessModel();
        CmdModel.Builder cmds = new CmdModel.Builder();
        // Strips the units from the dialog choices: "44100 Hz" becomes "44100", and "192 kbps"
        // becomes "192k".
        String sampleRate = samplerateChoice.replace("Hz", "").trim();
        String bitrate = bitrateChoice.replace(" kbps", "k").trim();
        float tempo = tempoRatio;
        // Chain tempo steps so each single factor stays within [0.5, 2]
        StringBuilder tempoChain = new StringBuilder();
        // tempo == tempo is false only for NaN, so a NaN ratio skips both loops. A ratio of 5
        // halves twice to 1.25, which adds "2," twice before the last factor.
        while (2.0f < tempo && tempo == tempo) {
            tempo /= 2.0f;
            tempoChain.append(AudioApplication.getConfigValue("tempo_tag")).append("2,");
        }
        // A ratio of 0.3 doubles once to 0.6, which adds "0.5," before the last factor.
        while (tempo < 0.5 && tempo == tempo) {
            tempo *= 2.0f;
            tempoChain.append(AudioApplication.getConfigValue("tempo_tag")).append("0.5,");
        }
        // The last factor closes the chain, so it has no trailing comma.
        tempoChain.append(AudioApplication.getConfigValue("tempo_tag")).append(tempo);
        cmds.addFlag("-y");
        cmds.addOption("-i", song.getPath());
        cmds.addOption("-".concat(AudioApplication.getConfigValue("pitch_filter")),
                tempoChain.toString() + AudioApplication.getConfigValue("pitch_tag") + (fileSamplerate * pitch));
        cmds.addOption("-".concat(AudioApplication.getConfigValue("mixer_third")),
                AudioApplication.getConfigValue("mixer_fourth"));
        cmds.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRate);
        cmds.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrate);
        cmds.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        cmds.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        cmds.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        cmds.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=".concat(album));
        // The output path is whatever insertAudioFile returns, not outFile. It must be known
        // before addOutput and before result is filled.
        String finalPath = MediaUtils.insertAudioFile(
                activity, StoragePaths.speedDirectory, outFile, title, artist, album, duration, result);
        cmds.addOutput(finalPath);
        result.command = cmds.build();
        result.outputPath = finalPath;
        result.duration = duration;
        // The ProcessModel goes along as the "process_model" extra, and finishing here takes
        // SpeedActivity off the back stack.
        activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", result));
        activity.finish();
    }
}
