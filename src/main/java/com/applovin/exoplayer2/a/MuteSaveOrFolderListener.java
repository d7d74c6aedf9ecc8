/*
 * One class serves two roles, chosen by kind. As the mute screen's save listener, it builds an
 * ffmpeg command from the range bar and the dialog values and passes it to PerformCommand in a
 * ProcessModel. The folder-list role has no code of its own here.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;

import app.songs.FolderListAdapter;
import app.support.ViewFinder;

import callbacks.SongListener;

import editor.MediaUtils;
import editor.StoragePaths;

import java.util.Locale;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Kind 6: the save-dialog listener of MuteActivity, which silences the selected range. Kind 7:
 * the folder list's listener in the file picker; FolderItemClickListener reads the directory task
 * back from target and hands the tapped file to the fragment's listener.
 */
public final class MuteSaveOrFolderListener implements SongListener, FolderListAdapter.FolderListener {
    public final int kind;
    public final Object target;

    public MuteSaveOrFolderListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Writes the whole song into the Mute folder with the volume at 0 between the two thumbs
     * (milliseconds on the range bar), keeping the source's extension.
     */
    @Override
    public final void onSave(SongModel song, String title, String artist, String album, String bitrate,
                             String sampleRate, String extension) {
        MuteActivity activity = (MuteActivity) target;
        SongModel source = activity.songModel;
        // The range bar holds milliseconds, so dividing by 1000.0 gives seconds: 12500 becomes
        // 12.5.
        double start = activity.binding.mutePointProgressSeekbar.getSelectedLeftValue() / 1000.0;
        double end = activity.binding.mutePointProgressSeekbar.getSelectedRightValue() / 1000.0;
        String path = source.getPath();
        String fileExtension;
        try {
            // lastIndexOf returns -1 when the path has no dot, and substring(-1) then throws
            // StringIndexOutOfBoundsException, so the extension falls back to ".mp3". With
            // "/x/a.m4a" the extension is ".m4a".
            fileExtension = path.substring(path.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            fileExtension = ".mp3";
        }
        // With title "Song" and extension ".m4a" this gives muteDirectory + "/Song.m4a".
        String outputPath = ViewFinder.buildPath(StoragePaths.muteDirectory, title, fileExtension);
        CmdModel.Builder builder = new CmdModel.Builder();
        builder.addFlag("-y");
        builder.addOption("-i", path);
        // Locale.ENGLISH keeps a dot as the decimal separator, so 12.5 to 20 seconds gives
        // "between(t,12.500,20.000)". Only that span is muted; the rest of the audio is unchanged.
        builder.addOption("-af", String.format(Locale.ENGLISH, "volume=enable='between(t,%.3f,%.3f)':volume=0", start, end));
        builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        // "48000 Hz" becomes "48000", and "320 kbps" becomes "320k" on the next line; text without
        // these exact substrings passes through trimmed.
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRate.replace("Hz", "").trim());
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrate.replace(" kbps", "k").trim());
        ProcessModel processModel = new ProcessModel();
        long duration = source.duration;
        // The path returned here, not outputPath, becomes both the command's output and
        // processModel.outputPath.
        String output = MediaUtils.insertAudioFile(activity, StoragePaths.muteDirectory, outputPath, title, artist, album, duration, processModel);
        builder.addOutput(output);
        processModel.command = builder.build();
        processModel.song = source;
        processModel.outputPath = output;
        processModel.duration = duration;
        // The player is released before PerformCommand starts, and this screen finishes only after
        // the start call.
        activity.releasePlayer();
        activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", processModel));
        activity.finish();
    }
}
