/*
 * Builds and launches an ffmpeg job from the save dialog for one of two screens. Kind 2 is
 * BitrateActivity and any other value is OmitActivity. onSave adds the input, the tool's own
 * options and the shared tags from addTags, then releases the screen's player. start then
 * registers the output, appends it last to the command and hands a ProcessModel to PerformCommand.
 * Options reach ffmpeg in the order they are added.
 */
package s4;

import android.content.Intent;

import app.support.ViewFinder;

import callbacks.SongListener;

import editor.MediaUtils;
import editor.StoragePaths;

import java.util.Locale;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Save-dialog listener. Kind 2: BitrateActivity, re-encodes the song at the bitrate chosen on the
 * range bar (kb/s; the dialog's own bitrate row is hidden in this mode). Kind 3: OmitActivity,
 * removes the selected range (milliseconds) and joins what is left. Both keep the source's
 * extension and hand the command to PerformCommand.
 */
public final class BitrateOrOmitSaveHandler implements SongListener {
    public final int kind;
    public final Object target;

    public BitrateOrOmitSaveHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSave(SongModel song, String title, String artist, String album, String bitrate,
                             String sampleRate, String extension) {
        // -y comes first so ffmpeg overwrites an existing output.
        CmdModel.Builder builder = new CmdModel.Builder();
        builder.addFlag("-y");
        if (kind == 2) {
            BitrateActivity activity = (BitrateActivity) target;
            // The right thumb holds the new bitrate in kb/s: 128 becomes the option value 128k.
            long newBitrate = activity.binding.bitrateRangeSeekbar.getSelectedRightValue();
            builder.addOption("-i", activity.song.getPath());
            builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
            addTags(builder, title, artist, album, sampleRate);
            builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), newBitrate + "k");
            // The player is released here because start finishes the screen.
            activity.releasePlayer();
            // Re-encoding keeps the length, so the song's own duration is the expected one.
            start(activity, activity.song, StoragePaths.bitrateDirectory, builder, title, artist, album, activity.song.duration);
        } else {
            OmitActivity activity = (OmitActivity) target;
            long left = activity.binding.rangeProgressBar.getSelectedLeftValue();
            long right = activity.binding.rangeProgressBar.getSelectedRightValue();
            builder.addOption("-i", activity.song.getPath());
            // Keeps every sample outside [left, right] and closes the gap.
            builder.addOption("-af", String.format(Locale.ENGLISH, "aselect='not(between(t,%.3f,%.3f))',asetpts=N/SR/TB",
                    left / 1000.0, right / 1000.0));
            builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
            addTags(builder, title, artist, album, sampleRate);
            // This kind takes the dialog's bitrate, so 320 kbps becomes 320k.
            builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrate.replace(" kbps", "k").trim());
            activity.releasePlayer();
            // Expected length is the song minus the removed range: 180000 ms with 30000 to 50000
            // cut gives 160000.
            start(activity, activity.song, StoragePaths.omitDirectory, builder, title, artist, album, activity.song.duration - (right - left));
        }
    }

    /**
     * Shared by both kinds. The sample rate loses its unit, so 44100 Hz gives 44100.
     */
    private static void addTags(CmdModel.Builder builder, String title, String artist, String album, String sampleRate) {
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRate.replace("Hz", "").trim());
    }

    /** Registers the output in the tool's folder, then starts PerformCommand and closes the screen. */
    private static void start(androidx.appcompat.app.AppCompatActivity activity, SongModel source, String directory,
                              CmdModel.Builder builder, String title, String artist, String album, long duration) {
        String path = source.getPath();
        String fileExtension;
        try {
            // The extension keeps its dot: /x/song.m4a gives .m4a. A path with no dot makes
            // lastIndexOf return -1, substring throws, and .mp3 is used.
            fileExtension = path.substring(path.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            fileExtension = ".mp3";
        }
        ProcessModel processModel = new ProcessModel();
        // The output is first named in the tool folder from the title and extension. The returned
        // value, not that path, goes into the command and the ProcessModel.
        String output = MediaUtils.insertAudioFile(activity, directory, ViewFinder.buildPath(directory, title, fileExtension),
                title, artist, album, duration, processModel);
        builder.addOutput(output);
        processModel.command = builder.build();
        processModel.song = source;
        processModel.outputPath = output;
        processModel.duration = duration;
        activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", processModel));
        activity.finish();
    }
}
