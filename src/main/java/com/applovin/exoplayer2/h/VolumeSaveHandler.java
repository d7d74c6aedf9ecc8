/*
 * Turns VolumeActivity's save-dialog input into a ProcessModel and leaves the screen for
 * PerformCommand, which receives it as the "process_model" extra. The command is built with
 * CmdModel.Builder: the input path, a volume filter, then the no-video flag, metadata, sample-rate
 * and bitrate options, whose option names come from AudioApplication config values with a dash
 * prefixed. The output path comes from MediaUtils.insertAudioFile and is added last, after all
 * options.
 */
package com.applovin.exoplayer2.h;

import android.content.Intent;

import app.support.ViewFinder;

import callbacks.SongListener;

import editor.MediaUtils;
import editor.StoragePaths;

import java.util.Locale;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Kind 3: VolumeActivity's save-dialog listener. Writes the song into the Volume folder with its
 * volume multiplied by the chosen factor (0.5 to 2.0), keeping the source's extension.
 */
public final class VolumeSaveHandler implements SongListener {
    public final int kind;
    public final Object target;

    public VolumeSaveHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSave(SongModel song, String title, String artist, String album, String bitrate,
                             String sampleRate, String extension) {
        VolumeActivity activity = (VolumeActivity) target;
        SongModel source = activity.song;
        String path = source.getPath();
        String fileExtension;
        try {
            // Takes the text from the last dot, e.g. "/music/song.flac" gives ".flac". With no
            // dot, lastIndexOf returns -1 and substring throws, so ".mp3" is used.
            fileExtension = path.substring(path.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            fileExtension = ".mp3";
        }
        CmdModel.Builder builder = new CmdModel.Builder();
        builder.addFlag("-y");
        builder.addOption("-i", path);
        // Locale.ENGLISH forces a dot as the decimal separator in the filter text, e.g. a volume
        // of 1.5 gives "volume=1.50".
        builder.addOption("-af", String.format(Locale.ENGLISH, "volume=%.2f", activity.volume));
        builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        // Strips the unit from the dialog text, e.g. "44100 Hz" becomes "44100".
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRate.replace("Hz", "").trim());
        // Rewrites the unit into encoder form, e.g. "192 kbps" becomes "192k".
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrate.replace(" kbps", "k").trim());
        ProcessModel processModel = new ProcessModel();
        long duration = source.duration;
        // The same processModel is passed to insertAudioFile before its command and paths are
        // filled in, and the returned path is both the command's output and the model's
        // outputPath.
        String output = MediaUtils.insertAudioFile(activity, StoragePaths.volumeDirectory,
                ViewFinder.buildPath(StoragePaths.volumeDirectory, title, fileExtension), title, artist, album, duration, processModel);
        builder.addOutput(output);
        processModel.command = builder.build();
        processModel.song = source;
        processModel.outputPath = output;
        processModel.duration = duration;
        // The preview player is released before PerformCommand starts and this screen finishes.
        activity.releasePlayer();
        activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", processModel));
        activity.finish();
    }
}
