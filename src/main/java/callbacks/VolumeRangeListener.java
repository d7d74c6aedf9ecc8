/*
 * Passes changes of VolumeActivity's range bar to the activity as a new volume value.
 */
package callbacks;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * VolumeActivity's volume bar; the right thumb (percent) sets the volume.
 */
public final class VolumeRangeListener implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final VolumeActivity activity;

    public VolumeRangeListener(VolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        // minValue is ignored, so moving the left thumb just reapplies the unchanged right-thumb
        // value.
        activity.applyVolume(maxValue);
    }
}
