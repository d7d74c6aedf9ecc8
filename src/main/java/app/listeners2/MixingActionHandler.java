/*
 * Runs three callbacks, and what each one does depends on the host object. onSave turns a
 * two-track preview into a mixing command and hands it to the PerformCommand screen. deleteSong
 * asks the system to delete one audio entry from the media store. openWriteSettings, also reached
 * through onConfirm, opens the system screen for changing system settings for this app. Each
 * method casts the host itself, so one instance serves only the method that matches its host type.
 * onSave reads both volume bars, the mix type and both songs, gets the output path from
 * MediaUtils.insertAudioFile, and then finishes the preview activity.
 */
package app.listeners2;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import app.browse.SongListFragment;
import app.support.ViewFinder;
import callbacks.SettingsRequestListener;
import callbacks.SongListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;
import editor.StoragePaths;
import listeners.ConfirmListener;
import process.ProcessModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Handles song deletion, two-track mixing and opening the write-settings screen,
 * depending on the host it was created with.
 */
public final class MixingActionHandler implements SongListener, ConfirmListener, SettingsRequestListener {
    /**
     * Must be a PreviewMixing for onSave, a SongListFragment.SongLoadTask for deleteSong and a
     * Context for openWriteSettings; any other host fails with ClassCastException in that method.
     */
    public final Object host;

    public MixingActionHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onSave(SongModel song, String mixName, String artistName,
                         String albumName, String bitrateValue,
                         String sampleRateValue, String extension) {
        PreviewMixing activity = (PreviewMixing) host;

        // Formatting values for ffmpeg tags
        String cleanSampleRate = sampleRateValue.replace("Hz", "").trim();
        // Examples: "128 kbps" becomes "128k" and "44100 Hz" becomes "44100". Values without these
        // suffixes pass through with only trimming.
        String cleanBitrate = bitrateValue.replace(" kbps", "k").trim();

        // Only the first two songs are used below. The list must hold at least two entries, or
        // get(1) throws.
        ArrayList<SongModel> songs = activity.songs;

        // Preview playback is torn down first. The volume values below are read from the seek bar
        // views, not from the players.
        activity.releasePlayers();

        float firstVolumeProgress = activity.views.FirstVolumeSeekbar.getProgress();
        float secondVolumeProgress = activity.views.SecondVolumeSeekbar.getProgress();

        // The mix directory plus the mix name and ".mp3". This path is passed to insertAudioFile
        // and is not used directly as the output.
        String destinationPath = ViewFinder.buildPath(StoragePaths.mixDirectory, mixName, ".mp3");
        String mixType = activity.mixType;

        // Every song path is gathered, but only indices 0 and 1 become inputs.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < songs.size(); i++) {
            paths.add(songs.get(i).getPath());
        }

        // duration shortest
        int shortDuration = 0;
        String durationMode = "";
        // shortDuration stays 0 only when the mix type is neither option.
        durationMode = mixType.contentEquals("Shortest Audio") ? "shortest" : "";
        // For "Shortest Audio" with durations 30000 and 45000, this line picks 30000 and the next
        // leaves it alone. On a tie, the first song's duration wins.
        shortDuration = mixType.contentEquals("Shortest Audio") && songs.get(0).duration <= songs.get(1).duration ? songs.get(0).duration : shortDuration;
        shortDuration = mixType.contentEquals("Shortest Audio") && songs.get(1).duration < songs.get(0).duration ? songs.get(1).duration : shortDuration;

        // duration longest
        durationMode = mixType.contentEquals("Longest Audio") ? "longest" : durationMode;
        // For "Longest Audio" with durations 30000 and 45000, the next line yields 45000. Ties
        // keep the first song's duration.
        shortDuration = mixType.contentEquals("Longest Audio") && songs.get(0).duration >= songs.get(1).duration ? songs.get(0).duration : shortDuration;
        shortDuration = mixType.contentEquals("Longest Audio") && songs.get(1).duration > songs.get(0).duration ? songs.get(1).duration : shortDuration;

        int songOneMs = songs.get(0).duration;
        int songTwoMs = songs.get(1).duration;

        // Durations are truncated to whole seconds for the trim ends, so 45999 becomes 45.
        int songOneSeconds = (int) ((double) songOneMs / 1000D);
        int songTwoSeconds = (int) ((double) songTwoMs / 1000D);

        // Volumes are linear fractions of the 0..100 bars; for example, progress 73 gives 0.73.
        float songOneVol = firstVolumeProgress / 100.0F;
        float songTwoVol = 0.5F;

        try {
            // Rounds to two decimals by formatting to text and parsing back. Locale.ENGLISH keeps
            // a dot as the decimal separator, so parseFloat accepts the text. After any parse
            // failure, both volumes end up at 0.5.
            songOneVol = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", songOneVol));
            songTwoVol = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", secondVolumeProgress / 100.0F));
        } catch (Exception unused) {
            songOneVol = 0.5F;
        }

        // Carries the built command, the output path and the duration to PerformCommand.
        ProcessModel sessionModel = new ProcessModel();
        CmdModel.Builder commandBuilder = new CmdModel.Builder();
        // The -y flag tells ffmpeg to overwrite an existing output file without asking.
        commandBuilder.addFlag("-y");
        // Input order decides which file is stream 0 and which is stream 1 for the filter text
        // below.
        commandBuilder.addOption("-i", paths.get(0));
        commandBuilder.addOption("-i", paths.get(1));

        // Both branches build the same filter text and differ only in the last config entry. A
        // durationMode of "" (neither mix type) takes the shortest branch.
        if (durationMode.equals("longest")) {
            // The option name and every filter fragment come from AudioApplication config values.
            // This code only fills in the trim ends in seconds and the two volumes, for example 45
            // and 0.73.
            commandBuilder.addOption(
                    "-".concat(AudioApplication.getConfigValue("mixer_first")),
                    AudioApplication.getConfigValue("mixer_atrim_cmd")
                            + "=0:"
                            + songOneSeconds
                            + ","
                            + AudioApplication.getConfigValue("mixer_seven_cmd")
                            + ";"
                            + AudioApplication.getConfigValue("mixer_atrim_cmd_second")
                            + "=0:"
                            + songTwoSeconds
                            + ","
                            + AudioApplication.getConfigValue("mixer_seven_cmd_second")
                            + ";"
                            + AudioApplication.getConfigValue("mixer_volume_cmd")
                            + "="
                            + songOneVol
                            + "[a0];"
                            + AudioApplication.getConfigValue("mixer_volume_cmd_second")
                            + "="
                            + songTwoVol
                            + AudioApplication.getConfigValue("mixer_longest_cmd")
            );
        } else {
            commandBuilder.addOption(
                    "-".concat(AudioApplication.getConfigValue("mixer_first")),
                    AudioApplication.getConfigValue("mixer_atrim_cmd")
                            + "=0:"
                            + songOneSeconds
                            + ","
                            + AudioApplication.getConfigValue("mixer_seven_cmd")
                            + ";"
                            + AudioApplication.getConfigValue("mixer_atrim_cmd_second")
                            + "=0:"
                            + songTwoSeconds
                            + ","
                            + AudioApplication.getConfigValue("mixer_seven_cmd_second")
                            + ";"
                            + AudioApplication.getConfigValue("mixer_volume_cmd")
                            + "="
                            + songOneVol
                            + "[a0];"
                            + AudioApplication.getConfigValue("mixer_volume_cmd_second")
                            + "="
                            + songTwoVol
                            + AudioApplication.getConfigValue("mixer_shortest_cmd")
            );
        }

        // The remaining options are also named by config keys, and they appear in the command in
        // the order they are added here.
        commandBuilder.addOption(
                "-".concat(AudioApplication.getConfigValue("mixer_second")),
                AudioApplication.getConfigValue("mixer_mapout_cmd")
        );
        commandBuilder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        commandBuilder.addOption(
                "-".concat(AudioApplication.getConfigValue("mixer_third")),
                AudioApplication.getConfigValue("mixer_fourth")
        );
        commandBuilder.addOption("-".concat(AudioApplication.getConfigValue("mixer_accmd")), "2");
        // Three metadata entries in key=value form: title from the mix name, then album, then
        // artist.
        commandBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + mixName);
        commandBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + albumName);
        commandBuilder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artistName);
        // Uses the cleaned sample rate and bitrate from the top of the method.
        commandBuilder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), cleanSampleRate);
        commandBuilder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), cleanBitrate);

        // Must run before addOutput, since the output path comes from this insert and not from
        // destinationPath directly.
        String outputPath = MediaUtils.insertAudioFile(
                activity,
                StoragePaths.mixDirectory,
                destinationPath,
                mixName,
                artistName,
                albumName,
                (long) shortDuration,
                sessionModel);

        // The output path is added last, after all options.
        commandBuilder.addOutput(outputPath);

        sessionModel.command = commandBuilder.build();
        sessionModel.outputPath = outputPath;
        // Zero when the mix type matched neither option.
        sessionModel.duration = (long) shortDuration;

        // PerformCommand receives the whole model as the "process_model" extra, and then this
        // activity finishes.
        activity.startActivity(
                new Intent(activity, PerformCommand.class)
                        .putExtra("process_model", sessionModel));
        activity.finish();
    }

    @Override
    public void deleteSong(Serializable item) {
        // The host must be a SongLoadTask; its owner fragment supplies the activity and the
        // content resolver.
        SongListFragment.SongLoadTask songLoadTask = (SongListFragment.SongLoadTask) host;

        /*
            Ask the system to confirm deleting the song
         */

        SongModel songModel = (SongModel) item;

        ArrayList<Uri> arrUri = new ArrayList<>();

        // Builds the media store URI for this song's id on the primary external volume.
        Uri trackUri = ContentUris
                .withAppendedId(
                        MediaStore.Audio.Media.getContentUri("external_primary"),
                        songModel.id);

        arrUri.add(trackUri);
        // The user's answer comes back to the owner's activity under this request code.
        int requestCode = 590;
        // createDeleteRequest exists only from API 30 onward. On older versions this method
        // returns without deleting anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent deleteIntent = MediaStore
                    .createDeleteRequest(
                            songLoadTask.owner.requireActivity().getContentResolver(),
                            arrUri);
            try {
                // The system shows its own confirmation, and the entry is deleted only if the user
                // accepts.
                songLoadTask.owner.requireActivity().startIntentSenderForResult(
                        deleteIntent.getIntentSender(),
                        requestCode,
                        (Intent) null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged; the user sees nothing.
                e.printStackTrace();
            }
        }
    }

    /** The confirm button of the write-settings dialog. */
    @Override
    public void onConfirm() {
        openWriteSettings();
    }

    @Override
    public void openWriteSettings() {
        Context context = (Context) host;

        // The package URI points the settings screen at this app.
        Intent writePermissionIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));

        // Checks for a handler first, so startActivity cannot throw ActivityNotFoundException on
        // devices without that screen.
        boolean intentFilter = context.getPackageManager().queryIntentActivities(writePermissionIntent,
                PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

        if (intentFilter) {
            context.startActivity(writePermissionIntent);
        } else {
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }
}
