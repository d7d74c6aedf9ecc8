package com.applovin.exoplayer2.a;

import app.listeners2.MixingActionHandler;

import listeners.ConfirmListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * Two lambdas in one class. With an OmitActivity it is the range bar listener that updates the
 * omitted range. With any Context it is the confirm button of SongListAdapter's write-settings
 * dialog, which opens the system "modify system settings" screen (the same as
 * MixingActionHandler.openWriteSettings).
 */
public final class OmitRangeOrWriteSettingsListener implements RangeProgressBar.OnRangeSeekBarChangeListener, ConfirmListener {
    public final Object target;

    public OmitRangeOrWriteSettingsListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        ((OmitActivity) target).updateRange(minValue, maxValue);
    }

    @Override
    public final void onConfirm() {
        new MixingActionHandler(target).openWriteSettings();
    }
}
