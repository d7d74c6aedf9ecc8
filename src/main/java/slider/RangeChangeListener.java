/*
 * Passes every value change of a range bar on to SpeedActivity.updateSpeed, using only the right
 * thumb's value. The kind given at construction is stored but not consulted.
 */
package slider;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * Kind 7: SpeedActivity's speed bar; the right thumb (hundredths) sets the playback speed.
 */
public final class RangeChangeListener implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public RangeChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * minValue is ignored, and the cast means target must be a SpeedActivity or the first change
     * throws ClassCastException.
     */
    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        ((SpeedActivity) target).updateSpeed(maxValue);
    }
}
