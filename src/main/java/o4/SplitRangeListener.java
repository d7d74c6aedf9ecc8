/*
 * Forwards each change of SplitActivity's range bar to the activity as a seek to the right thumb's
 * value.
 */
package o4;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * SplitActivity's range bar listener; the right thumb is the split point.
 */
public final class SplitRangeListener implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final SplitActivity activity;

    public SplitRangeListener(SplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        // Only maxValue is used, so a change reported for the left thumb seeks to the unchanged
        // right value.
        activity.seekToPosition(maxValue);
    }
}
