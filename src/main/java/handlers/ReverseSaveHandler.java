/*
 * Builds one ffmpeg job that reverses a single song's audio. onSave takes the SaveDialog's values
 * and assembles a CmdModel with the song as the only input, the areverse filter and the tag,
 * sample rate and bitrate options. It then reserves the output through MediaUtils.insertAudioFile
 * and starts PerformCommand with a ProcessModel before closing the SongSelector.
 */
package handlers;

import android.content.Intent;

import app.support.ViewFinder;

import callbacks.SongListener;

import editor.MediaUtils;
import editor.StoragePaths;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * The SaveDialog listener of the REVERSE tool: plays the chosen song backwards (areverse) into the
 * Reverse folder through PerformCommand, then closes the selector.
 */
public final class ReverseSaveHandler implements SongListener {
    /**
     * The selector serves as the Context for the media-store insert and for starting
     * PerformCommand, and it is finished at the end.
     */
    public final SongSelector songSelector;

    public ReverseSaveHandler(SongSelector songSelector) {
        this.songSelector = songSelector;
    }

    @Override
    public void onSave(SongModel song, String title, String artist, String album, String bitrate,
                       String sampleRate, String extension) {
        // The extension comes from the dialog without a dot, so "mp3" gives ".mp3". This differs
        // from merge, which always writes ".mp3".
        String outputPath = ViewFinder.buildPath(StoragePaths.reverseDirectory, title, "." + extension);
        ProcessModel processModel = new ProcessModel();
        CmdModel.Builder builder = new CmdModel.Builder();
        // "44100 Hz" becomes "44100", and "320 kbps" becomes "320k".
        String sampleRateValue = sampleRate.replace("Hz", "").trim();
        String bitrateValue = bitrate.replace(" kbps", "k").trim();
        builder.addFlag("-y");
        builder.addOption("-i", song.getPath());
        // areverse is passed as the value of the option whose name comes from the "pitch_filter"
        // config key.
        builder.addOption("-".concat(AudioApplication.getConfigValue("pitch_filter")), "areverse");
        builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        // Title, artist and album go in as "key=value" pairs, in that order.
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRateValue);
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrateValue);
        // Reversing keeps the length, so the source song's duration is used as the output's.
        long duration = song.duration;
        // From Android 11 the output is a new media-store row, written through its saf: parameter.
        String finalPath = MediaUtils.insertAudioFile(songSelector, StoragePaths.reverseDirectory, outputPath, title,
                artist, album, duration, processModel);
        // The output path is added after the insert, since insertAudioFile may return a different
        // path from outputPath.
        builder.addOutput(finalPath);
        processModel.command = builder.build();
        processModel.outputPath = finalPath;
        processModel.duration = duration;
        songSelector.startActivity(new Intent(songSelector, PerformCommand.class).putExtra("process_model", processModel));
        // The selector finishes once PerformCommand has been started with the job as the
        // "process_model" extra.
        songSelector.finish();
    }
}
