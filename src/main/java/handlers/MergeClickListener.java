/*
 * Builds one ffmpeg join job from JoinActivity's song list. The click opens a SaveDialog with this
 * object as its listener. onSave then turns the dialog's values into a CmdModel with one input per
 * song, reserves the output through MediaUtils.insertAudioFile, and hands a ProcessModel to
 * PerformCommand before closing JoinActivity.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import app.dialog.SaveDialog;
import app.support.ViewFinder;

import callbacks.SongListener;

import editor.EditorFeature;
import editor.MediaUtils;
import editor.StoragePaths;

import java.util.ArrayList;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.JoinActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * The merge button of JoinActivity (kind 2): asks for the output's tags in a SaveDialog, then
 * joins the listed songs, in list order, into one mp3 in the Merge folder through PerformCommand.
 */
public final class MergeClickListener implements View.OnClickListener, SongListener {
    /**
     * The screen whose songs list is read both when the dialog opens and again when it is saved.
     */
    public final JoinActivity activity;
    public final int kind;

    public MergeClickListener(JoinActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SaveDialog saveDialog = new SaveDialog(activity);
        // The dialog is given the first listed song, or null when the list is empty.
        saveDialog.song = activity.songs.isEmpty() ? null : activity.songs.get(0);
        saveDialog.mode = EditorFeature.MERGE;
        saveDialog.listener = this;
        saveDialog.show();
    }

    /**
     * ffmpeg -y -i first -i second ... -filter_complex "[0:a][1:a]...concat=n=N:v=0:a=1[out]"
     * -map [out] -vn -acodec libmp3lame, then the tags, sample rate and bitrate of the dialog.
     */
    @Override
    public void onSave(SongModel song, String title, String artist, String album, String bitrate,
                       String sampleRate, String extension) {
        // A copy is taken so that the input count, the filter labels and the summed duration all
        // come from the same list.
        ArrayList<SongModel> songs = new ArrayList<>(activity.songs);
        String outputPath = ViewFinder.buildPath(StoragePaths.mergeDirectory, title, ".mp3");
        ProcessModel processModel = new ProcessModel();
        CmdModel.Builder builder = new CmdModel.Builder();
        // "44100 Hz" becomes "44100", and "320 kbps" becomes "320k".
        String sampleRateValue = sampleRate.replace("Hz", "").trim();
        String bitrateValue = bitrate.replace(" kbps", "k").trim();
        StringBuilder filter = new StringBuilder();
        long duration = 0;
        builder.addFlag("-y");
        // Input i gets the label [i:a]. For three songs the filter reads
        // "[0:a][1:a][2:a]concat=n=3:v=0:a=1", followed by the mapout config value.
        for (int i = 0; i < songs.size(); i++) {
            builder.addOption("-i", songs.get(i).getPath());
            filter.append("[").append(i).append(":a]");
            // Durations are summed, so songs of 60000 and 90000 give 150000 in
            // SongModel.duration's unit. That total is the duration given to insertAudioFile and
            // set on processModel.
            duration += songs.get(i).duration;
        }
        // The same mapout config value closes the filter text and is the argument of the next
        // option. Both read one key, so they stay in step.
        filter.append("concat=n=").append(songs.size()).append(":v=0:a=1").append(AudioApplication.getConfigValue("mixer_mapout_cmd"));
        // Option names are "-" plus a value read from the app config by key. The flag text is
        // therefore not spelled out in this code.
        builder.addOption("-".concat(AudioApplication.getConfigValue("mixer_first")), filter.toString());
        builder.addOption("-".concat(AudioApplication.getConfigValue("mixer_second")),
                AudioApplication.getConfigValue("mixer_mapout_cmd"));
        builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        builder.addOption("-".concat(AudioApplication.getConfigValue("mixer_third")),
                AudioApplication.getConfigValue("mixer_fourth"));
        builder.addOption("-".concat(AudioApplication.getConfigValue("merge_presenttype")),
                AudioApplication.getConfigValue("merge_present_value"));
        // The three tag options use the dialog's title, artist and album as typed, each prefixed
        // with its key.
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRateValue);
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrateValue);
        // From Android 11 the output is a new media-store row, written through its saf: parameter.
        String finalPath = MediaUtils.insertAudioFile(activity, StoragePaths.mergeDirectory, outputPath, title, artist,
                album, duration, processModel);
        // The output goes last and uses insertAudioFile's result, which can differ from
        // outputPath.
        builder.addOutput(finalPath);
        processModel.command = builder.build();
        processModel.outputPath = finalPath;
        processModel.duration = duration;
        // PerformCommand gets the job as the "process_model" extra, and JoinActivity finishes
        // right after.
        activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", processModel));
        activity.finish();
    }
}
