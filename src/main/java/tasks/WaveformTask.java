/*
 * Casts target to MuteActivity and points its waveform bar at the song's file, so the bar can
 * build its samples from that file. The kind is stored but not used in run.
 */
package tasks;

import java.io.File;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;

/**
 * Kind 2: run on MuteActivity's executor, loads the song's waveform into waveSeekBar.
 */
public final class WaveformTask implements Runnable {
    public final int kind;
    public final Object target;

    public WaveformTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        MuteActivity activity = (MuteActivity) target;
        // The File is built from the path held in songModel, so songModel must be set before this
        // task runs.
        activity.binding.waveSeekBar.setSampleFrom(new File(activity.songModel.getPath()));
    }
}
