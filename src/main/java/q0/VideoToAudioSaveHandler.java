/*
 * Turns the save dialog's answers into an ffmpeg job for VideoToAudioActivity. It reads the
 * selected range from the activity's range bar and picks a codec from the activity's format. It
 * then builds the command with the range, metadata, sample-rate and bitrate options and registers
 * the output through MediaUtils.insertAudioFile. Finally it starts PerformCommand with the
 * ProcessModel and closes the screen.
 */
package q0;

import android.content.Intent;

import app.support.ViewFinder;

import callbacks.SongListener;

import editor.MediaUtils;
import editor.StoragePaths;

import java.util.Locale;

import process.ProcessModel;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * SaveDialog listener (kind 8 = VideoToAudioActivity's save): extracts the audio of the selected
 * range of the video, in the format chosen on the screen (aac, mp3, wav or flac), into the
 * VideoToAudio folder through PerformCommand.
 */
public final class VideoToAudioSaveHandler implements SongListener {
    public final Object target;
    public final int kind;

    public VideoToAudioSaveHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSave(SongModel song, String title, String artist, String album, String bitrate,
                       String sampleRate, String extension) {
        // The handler relies on target being a VideoToAudioActivity.
        VideoToAudioActivity activity = (VideoToAudioActivity) target;
        // The range bar holds milliseconds, so start and end are in ms.
        long start = activity.binding.videoAudioPointProgressSeekbar.getSelectedLeftValue();
        long end = activity.binding.videoAudioPointProgressSeekbar.getSelectedRightValue();
        String format = activity.format;
        String codec;
        // Any format other than mp3, wav or flac falls through to aac. The mp3 codec name is read
        // from the app configuration, not fixed here.
        if (format.contentEquals("mp3")) {
            codec = AudioApplication.getConfigValue("mixer_fourth");
        } else if (format.contentEquals("wav")) {
            codec = "pcm_s16le";
        } else if (format.contentEquals("flac")) {
            codec = "flac";
        } else {
            codec = "aac";
        }
        // This is the intended file in the tool folder, named from the title and format.
        // insertAudioFile returns the target that is actually written.
        String outputPath = ViewFinder.buildPath(StoragePaths.videoToAudioDirectory, title, "." + format);
        // The ProcessModel is created before the command because insertAudioFile receives it.
        ProcessModel processModel = new ProcessModel();
        CmdModel.Builder builder = new CmdModel.Builder();
        // "44100 Hz" becomes "44100", and "320 kbps" becomes "320k".
        String sampleRateValue = sampleRate.replace("Hz", "").trim();
        String bitrateValue = bitrate.replace(" kbps", "k").trim();
        // -y lets ffmpeg overwrite an existing output file.
        builder.addFlag("-y");
        builder.addOption("-i", activity.videoModel.path);
        // The range is given in seconds with milliseconds: 83456 ms gives "83.456".
        builder.addOption("-ss", String.format(Locale.ENGLISH, "%.3f", start / 1000.0));
        // -to is an end position, not a length, so the output spans end minus start.
        builder.addOption("-to", String.format(Locale.ENGLISH, "%.3f", end / 1000.0));
        // Option names come from configuration keys, prefixed with a dash here.
        builder.addFlag("-".concat(AudioApplication.getConfigValue("newvn_tag")));
        builder.addOption("-".concat(AudioApplication.getConfigValue("mixer_third")), codec);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=" + title);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "artist=" + artist);
        builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "album=" + album);
        builder.addOption("-".concat(AudioApplication.getConfigValue("samplerate_tag")), sampleRateValue);
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrateValue);
        // Expected output length in ms: a range from 10000 to 25000 gives 15000.
        long duration = end - start;
        // From Android 11 the output is a new media-store row, written through its saf: parameter.
        String finalPath = MediaUtils.insertAudioFile(activity, StoragePaths.videoToAudioDirectory, outputPath, title,
                artist, album, duration, processModel);
        // The output argument is the value insertAudioFile returned, so the command writes to the
        // registered target.
        builder.addOutput(finalPath);
        processModel.command = builder.build();
        processModel.outputPath = finalPath;
        processModel.duration = duration;
        // The job travels as a Serializable extra. finish closes the editor, so back from
        // PerformCommand does not return to it.
        activity.startActivity(new Intent(activity, PerformCommand.class).putExtra("process_model", processModel));
        activity.finish();
    }
}
