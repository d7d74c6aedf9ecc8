/*
 * Passes both thumb values of MuteActivity's range bar to its updateRange, so the screen's muted
 * range follows the thumbs.
 */
package seekbar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * MuteActivity's range bar listener: a moved thumb updates the muted range.
 */
public final class RangeSeekBarChangeHandler implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final MuteActivity activity;

    public RangeSeekBarChangeHandler(MuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        // Runs on release, and during a drag too when the bar's notifyWhileDragging is set.
        activity.updateRange(minValue, maxValue);
    }
}
