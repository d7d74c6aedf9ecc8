/*
 * Runnable that, when run, casts its target to OmitActivity and hands a File for the activity's
 * current song path to waveSeekBar.setSampleFrom.
 */
package com.applovin.exoplayer2.f;

import java.io.File;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;

/**
 * Kind 5: run on OmitActivity's executor, loads the song's waveform into waveSeekBar.
 */
public final class OmitWaveformLoader implements Runnable {
    public final int kind;
    public final Object target;

    public OmitWaveformLoader(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        OmitActivity activity = (OmitActivity) target;
        // The song and binding are read only when run executes, so both must be set by then, and
        // the song held at that moment is the one loaded.
        activity.binding.waveSeekBar.setSampleFrom(new File(activity.song.getPath()));
    }
}
