package s4;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

/**
 * Range listener of VideoToAudioActivity: a moved thumb updates the start and end labels and the
 * player position.
 */
public final class VideoToAudioRangeListener implements RangeProgressBar.OnRangeSeekBarChangeListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioRangeListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue) {
        activity.onRangeChanged(minValue, maxValue);
    }
}
