/*
 * Keeps the two mix-length radio buttons exclusive. It always unchecks the longest button, copies
 * the new state onto the short button and sets mixType to "Shortest Audio".
 */
package app.listeners2;

import android.widget.CompoundButton;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;

public final class ShortestAudioListener implements CompoundButton.OnCheckedChangeListener {

    public final PreviewMixing activity;

    public ShortestAudioListener(PreviewMixing activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreviewMixing activity = this.activity;
        activity.views.LongestRadioButton.setChecked(false);
        activity.views.ShortRadioButton.setChecked(isChecked);
        // The mix type is set even when isChecked is false.
        activity.mixType = "Shortest Audio";
    }
}
