/*
 * Forwards each range change from CutActivity's range bar to the activity's updateRange, low value
 * first and high value second; the bar itself is not passed on.
 */
package com.applovin.exoplayer2.m;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * CutActivity's range bar listener: a moved thumb updates the selection.
 */
public final class CutRangeListener implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final CutActivity activity;

    public CutRangeListener(CutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        activity.updateRange(minValue, maxValue);
    }
}
