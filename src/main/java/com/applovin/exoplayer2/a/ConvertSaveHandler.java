/*
 * One object serves several callbacks, and the type of target depends on which callback is used: a
 * FrameTimingHelper for display changes, a SongSelector for the convert dialog's save, and an
 * object chosen by caseId for ListenerSet events. Saving turns the dialog's choices into an ffmpeg
 * command inside a ProcessModel and starts PerformCommand, which runs it. The display path sets
 * the helper's frame timing from the screen's refresh rate.
 */
package com.applovin.exoplayer2.a;

import analytics.AnalyticsEvents;

import android.content.Intent;
import android.view.Display;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;

import commands.CommandOptions;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;
import editor.StoragePaths;

import process.ProcessModel;

import callbacks.SongListener;

import player.PlaybackState;

import app.support.ViewFinder;

import video.FrameTimingHelper;

public final class ConvertSaveHandler implements p_2.a_2, ListenerSet.Event, FrameTimingHelper.DisplayHelper.Listener, SongListener {

    /**
     * Selects the branch in invoke: 0 and 1 each expect a specific target type, and any other
     * value fires the analytics event. The other callbacks ignore it.
     */
    public final int caseId;

    public final Object target;

    public ConvertSaveHandler(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onDisplayChanged(Display display) {
        FrameTimingHelper helper = (FrameTimingHelper) this.target;
        if (display != null) {
            // A 60 Hz display gives 1e9 / 60 = 16,666,666 ns after the cast, and the release
            // offset is 80% of that, 13,333,332 ns.
            long frameDurationNs = (long) (1.0E9d / display.getRefreshRate());
            helper.frameDurationNs = frameDurationNs;
            helper.releaseOffsetNs = (frameDurationNs * 80) / 100;
            return;
        }
        // With no display, both timing fields are set to C.TIME_UNSET instead of keeping values
        // from an earlier display.
        Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        helper.frameDurationNs = C.TIME_UNSET;
        helper.releaseOffsetNs = C.TIME_UNSET;
    }

    @Override
    public final void onSave(SongModel songModel, String title, String artist, String album, String bitrate, String sampleRate, String extension) {
        SongSelector songSelector = (SongSelector) this.target;
        String outputDirectory = StoragePaths.convertDirectory;
        String outputPath = ViewFinder.buildPath(outputDirectory, title, "." + extension);
        ProcessModel processModel = new ProcessModel();
        CmdModel.Builder builder = new CmdModel.Builder();
        // The dialog's labels become ffmpeg values: "48000 Hz" gives "48000" and "320 kbps" gives
        // "320k".
        String sampleRateValue = sampleRate.replace("Hz", "").trim();
        String bitrateValue = bitrate.replace(" kbps", "k").trim();
        // -y lets ffmpeg overwrite an existing output file. The input comes first, then the codec
        // and tag options, and the output is added last.
        builder.addFlag("-y");
        builder.addOption("-i", songModel.getPath());
        // Only mp3, m4a, wav and aac add codec options here; any other extension gets just the
        // metadata, sample rate and bitrate options.
        if (extension.contentEquals("mp3")) {
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_tag")), AudioApplication.getConfigValue("cnvrt_tag_value"));
        } else if (extension.contentEquals("m4a")) {
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_catag")), AudioApplication.getConfigValue("cnvrt_aactag_value"));
            // -vn keeps any video stream out of the m4a output.
            builder.addFlag("-vn");
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_tag")), AudioApplication.getConfigValue("cnvrt_tag_value"));
        } else if (extension.contentEquals("wav")) {
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_catag")), "pcm_s32le");
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_tag")), AudioApplication.getConfigValue("cnvrt_tag_value"));
        } else if (extension.contentEquals("aac")) {
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_catag")), "aac");
            builder.addOption("-".concat(AudioApplication.getConfigValue("cnvrt_tag")), AudioApplication.getConfigValue("cnvrt_tag_value"));
        }
        // The appendOption calls nest with title innermost, then artist, then album. The outermost
        // result becomes the option name whose value is the stripped sample rate.
        builder.addOption(CommandOptions.appendOption("album=", album, builder, CommandOptions.appendOption("artist=", artist, builder, CommandOptions.appendOption("title=", title, builder, "-".concat(AudioApplication.getConfigValue("metadata_tag")), "metadata_tag", "-"), "metadata_tag", "-"), "samplerate_tag", "-"), sampleRateValue);
        builder.addOption("-".concat(AudioApplication.getConfigValue("bitrate_tag")), bitrateValue);
        long duration = songModel.duration;
        // ffmpeg writes to the path that insertAudioFile returns, not to outputPath. It also
        // receives processModel, whose outputUri PerformCommand's completion reads from Android 11
        // on.
        String finalPath = MediaUtils.insertAudioFile(songSelector, outputDirectory, outputPath, title, artist, album, duration, processModel);
        builder.addOutput(finalPath);
        processModel.command = builder.build();
        processModel.outputPath = finalPath;
        processModel.duration = duration;
        // PerformCommand works out progress percent from processModel.duration. Finishing
        // SongSelector removes it from the back stack.
        Intent intent = new Intent(songSelector, PerformCommand.class).putExtra("process_model", processModel);
        songSelector.startActivity(intent);
        songSelector.finish();
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.caseId) {
            case 0:
                // Case 0: target is a b_2.a_2 and the listener a b_2, both handed to a_2.q.
                a_2.q((b_2.a_2) this.target, (b_2) listener);
                return;
            case 1:
                // Case 1: target is a PlaybackState, and each Player.Listener is told its current
                // suppression reason.
                PlaybackState playbackState = (PlaybackState) this.target;
                Player.Listener playerListener = (Player.Listener) listener;
                playerListener.onPlaybackSuppressionReasonChanged(playbackState.suppressionReason);
                return;
            default:
                ((AnalyticsEvents) listener).onPlaybackEvent();
                return;
        }
    }
}
