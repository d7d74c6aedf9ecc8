/*
 * Sends clicks from three screens through one handler, picking the behaviour from the action index
 * given at construction and casting the target to match. Index 0 leaves the settings screen, 1
 * sets the previewed song as the alarm sound, and any other index steps the seek adjustment size
 * on the video-to-audio screen. A target of the wrong type fails with ClassCastException on click.
 */
package app.listeners2;

import android.media.RingtoneManager;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import editor.MediaUtils;
import editor.SettingsPrefs;

/**
 * Click listener that dispatches on its action index to the host activity.
 */
public final class NavClickDispatcher implements View.OnClickListener {
    public final int action;
    public final BaseBackActivity target;

    public NavClickDispatcher(BaseBackActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Needs a SettingActivity target, but exit is called through the base type.
                BaseBackActivity settingActivity = (SettingActivity) target;
                settingActivity.exit();
                break;
            case 1:
                ((SongPreviewProActivity) target).setAsRingtone(RingtoneManager.TYPE_ALARM);
                break;
            default:
                VideoToAudioActivity videoToAudioActivity = (VideoToAudioActivity) target;
                // Step to the next seek adjustment size and show it
                SettingsPrefs.getInstance(videoToAudioActivity);
                // Raises the stored adjustment index by one. MediaUtils.getAdjustmentDurationLabel
                // turns the new index into the text shown.
                SettingsPrefs.setAdjustmentDurationIndex(SettingsPrefs.getAdjustmentDurationIndex() + 1);
                videoToAudioActivity.binding.durationGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(videoToAudioActivity));
                break;
        }
    }
}
