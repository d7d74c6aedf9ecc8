/*
 * Handles two unrelated clicks chosen by an int kind and, for the cut screen, turns the save
 * dialog's answers into an audio command. For kind 1 a click pauses CutActivity, opens a
 * SaveDialog in cut mode and registers this same object as the dialog's listener, so the dialog
 * later calls onSave on it. onSave reads the selected range and source path from the activity and
 * builds one CmdModel with the input, trim points, tags and encoding options. It then either
 * starts PerformCommand and closes the activity, or writes a temporary file and runs
 * CommandRunnable. Every other kind sets the preview song as the ringtone.
 */
package com.google.android.material.textfield;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import app.dialog.LoadingDialog;
import app.dialog.SaveDialog;
import app.listeners2.CommandRunnable;
import app.support.ViewFinder;

import callbacks.SongListener;

import editor.EditorFeature;
import editor.MediaUtils;
import editor.StoragePaths;

import java.io.File;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Kind 1: CutActivity's save button, and then the listener of the save dialog it opens, which
 * builds the cut command. Kind 2: SongPreviewProActivity's "ringtone" row.
 */
public final class CutSaveOrRingtoneListener implements View.OnClickListener, SongListener {
    /**
     * Chooses the branch in onClick: 1 is the cut-screen path, and any other value is the ringtone
     * path.
     */
    public final int kind;
    /**
     * Untyped screen that each branch casts when used; it must be a CutActivity for kind 1 and for
     * onSave, and a SongPreviewProActivity otherwise, or the cast throws ClassCastException.
     */
    public final Object target;

    public CutSaveOrRingtoneListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // Pausing first keeps the song from playing under the dialog.
                CutActivity cutActivity = (CutActivity) target;
                cutActivity.pausePlayback();
                // song and mode are set before show() so the dialog opens with them; passing this
                // as listener is what later routes the user's answers back into onSave.
                SaveDialog saveDialog = new SaveDialog(cutActivity);
                saveDialog.song = cutActivity.song;
                saveDialog.mode = EditorFeature.CUT;
                saveDialog.listener = this;
                saveDialog.show();
                return;
            default:
                ((SongPreviewProActivity) target).setAsRingtone(RingtoneManager.TYPE_RINGTONE);
                return;
        }
    }

    /**
     * Cuts the selected range (milliseconds on the range bar) out of the song. Without the fade
     * box the cut goes straight to PerformCommand. With it, the cut is first written to a
     * temporary file in the Temp folder next to Cut, and CommandRunnable runs it; its
     * CommandResultCallback then adds the one-second fade in and out while writing the final
     * file into the Cut folder.
     */
    @Override
    public final void onSave(SongModel song, String title, String artist, String album, String bitrate,
                             String sampleRate, String extension) {
        CutActivity activity = (CutActivity) target;
        long start = activity.binding.rangeProgressBar.getSelectedLeftValue();
        long end = activity.binding.rangeProgressBar.getSelectedRightValue();
        // Length of the kept part, passed along as the new file's duration; for example, thumbs at
        // 15000 and 45000 give 30000.
        long duration = end - start;
        String path = activity.song.getPath();
        String fileExtension;
        // Example: "/music/song.m4a" gives ".m4a", so the output keeps the source's format.
        try {
            // The source's own extension, dot included; ".mp3" when the path has no dot.
            fileExtension = path.substring(path.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            fileExtension = ".mp3";
        }
        // Final destination: the user's title with the source extension, inside the Cut folder; in
        // the fade path it is also handed to CommandRunnable as the target after the temporary
        // step.
        String outputPath = ViewFinder.buildPath(StoragePaths.cutDirectory, title, fileExtension);
        CmdModel.Builder builder = new CmdModel.Builder();
        // Options are appended in order, so the input comes before the trim points and the trim
        // points before the tags and encoding settings; each branch below appends the output path
        // last.
        builder.addFlag("-y");
        builder.addOption("-i", path);
        // Start and end go in as absolute positions with fractions, so the kept part is the span
        // between the two thumbs, not a start plus a length.
        builder.addOption("-ss", MediaUtils.formatTimeWithFraction(start));
        builder.addOption("-to", MediaUtils.formatTimeWithFraction(end));
        // The flag and option names after each dash are looked up by key in app configuration, so
        // the final command text depends on those stored values.
        builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        // Dialog text is reduced to a bare number: "44100 Hz" becomes "44100".
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRate.replace("Hz", "").trim());
        // "128 kbps" becomes "128k"; a value without " kbps" only gets trimmed.
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrate.replace(" kbps", "k").trim());
        // The player is released before either branch, so the activity is no longer playing the
        // source while the command reads it.
        activity.releasePlayer();
        // An unchecked fade box takes the direct path; a checked one falls through to the
        // temporary-file path below.
        if (!activity.binding.fadeCheckBox.isChecked()) {
            ProcessModel processModel = new ProcessModel();
            // insertAudioFile receives the same ProcessModel and returns a path; that returned
            // path, not outputPath, is what the command writes and what the model records.
            String output = MediaUtils.insertAudioFile(activity, StoragePaths.cutDirectory, outputPath, title, artist, album, duration, processModel);
            builder.addOutput(output);
            // The model carries the command, source song, output path and duration to
            // PerformCommand as an Intent extra, which requires ProcessModel to be Parcelable or
            // Serializable.
            processModel.command = builder.build();
            processModel.song = activity.song;
            processModel.outputPath = output;
            processModel.duration = duration;
            activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", processModel));
            // Finishing right after the start removes CutActivity from the back stack, so leaving
            // PerformCommand does not return to the released player.
            activity.finish();
            return;
        }
        // Sibling of the Cut folder: a cut folder of "/x/Editor/Cut" gives "/x/Editor/Temp".
        String tempDirectory = new File(StoragePaths.cutDirectory).getParent() + "/Temp";
        // The suffix keeps the temporary name apart from the final one; for example, "Intro"
        // becomes "Intro fade".
        String tempTitle = title + " fade";
        String tempPath = ViewFinder.buildPath(tempDirectory, tempTitle, fileExtension);
        ProcessModel tempModel = new ProcessModel();
        String tempOutput = MediaUtils.insertAudioFile(activity, tempDirectory, tempPath, tempTitle, artist, album, duration, tempModel);
        // Stays null when insertAudioFile left outputUri unset, and CommandRunnable then receives
        // that null.
        Uri tempUri = tempModel.outputUri != null ? Uri.parse(tempModel.outputUri) : null;
        builder.addOutput(tempOutput);
        // The loading dialog is shown before the command runs and is handed to CommandRunnable
        // along with it.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        // run() is called directly here, not handed to a new thread; it receives the built
        // command, the temporary Uri and path, the final outputPath and the same tag and encoding
        // strings from the dialog.
        new CommandRunnable(activity, builder.build(), dialog, tempUri, outputPath, title, album, artist, bitrate, sampleRate, tempPath).run();
    }
}
