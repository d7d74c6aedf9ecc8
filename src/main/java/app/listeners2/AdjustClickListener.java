/*
 * Routes a click to one of five actions chosen by kind. The stored activity is cast to the type
 * that kind expects. Kind 0 opens an audio file picker on the mix screen, 1 moves the omit range
 * start earlier, 2 sends a support email, and 3 raises the pitch by one. Any other kind moves the
 * video-to-audio range start later. The range and pitch branches read the current value from a
 * bound seek bar, check it against a limit, tell the activity first and then set the bar to match.
 */
package app.listeners2;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import editor.MediaUtils;
import email.EmailLauncher;
import kotlin.jvm.internal.Intrinsics;
import picker.FilePickerBuilder;

import java.util.regex.Pattern;

/**
 * kind is fixed at construction. A target whose class does not match the branch for that kind
 * fails with ClassCastException only when the view is clicked.
 */
public final class AdjustClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseBackActivity target;

    public AdjustClickListener(BaseBackActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BaseBackActivity target = this.target;
        switch (i) {
            case 0:
                MixActivity mixActivity = (MixActivity) target;
                FilePickerBuilder filePickerBuilder = new FilePickerBuilder();
                filePickerBuilder.withActivity(mixActivity);
                // The extension alone is matched without case, and the group must end the name. So
                // "song.MP3" passes, but "song.mp3.txt" does not.
                filePickerBuilder.fileFilter = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");
                // The picker is started with this request code, so its result comes back tagged
                // with the same value.
                filePickerBuilder.requestCode = 978;
                filePickerBuilder.showHidden = Boolean.FALSE;
                filePickerBuilder.title = mixActivity.getString(R.string.app_name);
                filePickerBuilder.start();
                return;
            case 1:
                OmitActivity omitActivity = (OmitActivity) target;
                long start = omitActivity.binding.rangeProgressBar.getSelectedLeftValue().longValue();
                long end = omitActivity.binding.rangeProgressBar.getSelectedRightValue().longValue();
                // Moves the start earlier by the configured step. For example, start 5000 with
                // step 1000 gives 4000. A result of 0 or below is dropped, not clamped, so start
                // 800 with step 1000 leaves the range unchanged.
                long newStart = start - MediaUtils.getAdjustmentDurationMs(omitActivity);
                if (newStart > 0) {
                    // The activity is updated with the new range first, then the bar's left thumb
                    // is moved to the same value.
                    omitActivity.updateRange(newStart, end);
                    omitActivity.binding.rangeProgressBar.setSelectedLeftValue(newStart);
                    return;
                }
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) target;
                String string = settingActivity.getString(R.string.ph_support_email);
                String string2 = settingActivity.getString(R.string.ph_support_email_vip);
                // A null address throws NullPointerException here, before any email intent is
                // launched.
                Intrinsics.checkNotNullParameter(string, "email");
                EmailLauncher.sendEmail(settingActivity, string, string2);
                return;
            case 3:
                SpeedActivity speedActivity = (SpeedActivity) target;
                long longValue3 = speedActivity.binding.pitchSeekbar.getSelectedRightValue().longValue();
                // Raises pitch by one, capped at 200: 199 becomes 200, and at 200 further taps do
                // nothing.
                if (longValue3 < 200) {
                    long j = longValue3 + 1;
                    speedActivity.updatePitch(j);
                    speedActivity.binding.pitchSeekbar.setSelectedRightValue(j);
                    return;
                }
                return;
            default:
                VideoToAudioActivity videoToAudioActivity = (VideoToAudioActivity) target;
                long left = videoToAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedLeftValue().longValue();
                long right = videoToAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedRightValue().longValue();
                // Moves the start later, but only while it stays strictly before the end. For
                // example, left 2000, right 3000 and step 1000 give 3000, which equals right, so
                // nothing changes.
                long newLeft = left + MediaUtils.getAdjustmentDurationMs(videoToAudioActivity);
                if (newLeft < right) {
                    videoToAudioActivity.onRangeChanged(newLeft, right);
                    videoToAudioActivity.binding.videoAudioPointProgressSeekbar.setSelectedLeftValue(newLeft);
                    return;
                }
                return;
        }
    }
}
