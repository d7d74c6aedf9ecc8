/*
 * Routes the right thumb's value to a screen chosen by kind. Kind 2 shows it as a bitrate label on
 * BitrateActivity; every other kind passes it to SpeedActivity.updatePitch.
 */
package rangebar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * Single-thumb range bar listener. Kind 2: BitrateActivity, shows the chosen bitrate in kb/s.
 * Kind 4: SpeedActivity's pitch bar, applies the pitch.
 */
public final class RangeSeekBarListener implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public RangeSeekBarListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        // Only maxValue is used, because on a single-thumb bar the left value stays at the
        // minimum. target must match kind, or the cast throws.
        switch (kind) {
            case 2:
                ((BitrateActivity) target).binding.newBitrateTextView.setText(maxValue + " Kb/s");
                return;
            default:
                ((SpeedActivity) target).updatePitch(maxValue);
                return;
        }
    }
}
