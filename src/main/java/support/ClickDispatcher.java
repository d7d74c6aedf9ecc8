/*
 * Routes each click to one of five actions, chosen by the kind fixed at construction. Each branch
 * casts target to the activity its kind expects, so a target of the wrong type throws
 * ClassCastException on the first click. The two step buttons read the range bar's current thumbs,
 * move the right one by MediaUtils' adjustment step, and push the result to the activity and to
 * the bar. The other branches open the sort dialog, open the configured privacy page in a browser,
 * or leave the speed screen.
 */
package support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.dialog.SortDialog;

import config.AppConfig;
import config.PreferenceKeys;

import editor.MediaUtils;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

/**
 * One merged click listener:
 * kind 1 MixActivity sort, 2 OmitActivity "end -step", 3 SettingActivity "privacy policy",
 * 4 SpeedActivity back, any other VideoToAudioActivity "end +step".
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                MixActivity mixActivity = (MixActivity) target;
                // A fresh dialog is built on each click, with its listener attached before show.
                SortDialog sortDialog = new SortDialog(mixActivity);
                // A new order reads the list again (FileScanner returns it in the stored order) and
                // applies the current search; with no list loaded yet the first load starts.
                sortDialog.listener = () -> {
                    // The adapter or its filter may not exist yet if the song list has not loaded,
                    // which is why both are checked.
                    if (mixActivity.adapter != null && mixActivity.adapter.songFilter != null) {
                        mixActivity.adapter.songFilter.onSongsChanged();
                    } else {
                        mixActivity.new LoadSongsTask().execute("");
                    }
                };
                sortDialog.show();
                return;
            }
            case 2: {
                OmitActivity omitActivity = (OmitActivity) target;
                long left = omitActivity.binding.rangeProgressBar.getSelectedLeftValue();
                long right = omitActivity.binding.rangeProgressBar.getSelectedRightValue();
                // Moves the right thumb earlier by one step while it stays after the left one.
                long newRight = right - MediaUtils.getAdjustmentDurationMs(omitActivity);
                // The strict comparison keeps the span non-empty. For example, with left 10000,
                // right 12000 and a step of 2000, newRight is 10000, which is not > left, so
                // nothing changes.
                if (newRight > left) {
                    // The activity gets the new span first, and then the bar's thumb is moved to
                    // the same value so the two agree.
                    omitActivity.updateRange(left, newRight);
                    omitActivity.binding.rangeProgressBar.setSelectedRightValue(newRight);
                }
                return;
            }
            case 3: {
                SettingActivity settingActivity = (SettingActivity) target;
                // The privacy URL is read from the shared configuration map of the AppConfig
                // instance.
                AppConfig appConfig = AppConfig.Companion.getInstance();
                String url = appConfig.configuration.get(PreferenceKeys.PRIVACY_URL);
                // prepareExternalLaunch runs before startActivity, ahead of leaving the app.
                appConfig.prepareExternalLaunch();
                try {
                    settingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settingActivity, R.string.no_app_found, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4:
                ((SpeedActivity) target).exit();
                return;
            default: {
                VideoToAudioActivity videoToAudioActivity = (VideoToAudioActivity) target;
                long left = videoToAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedLeftValue();
                long right = videoToAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedRightValue();
                // Moves the right thumb later by one step, up to the end of the video.
                long newRight = right + MediaUtils.getAdjustmentDurationMs(videoToAudioActivity);
                // The bound is inclusive, so the thumb can reach exactly the end. For example,
                // with right 58000, a step of 2000 and duration 60000, 60000 is accepted, and the
                // next click gives 62000, which is refused. Left needs no check here, since adding
                // only widens the span.
                if (newRight <= videoToAudioActivity.videoModel.duration) {
                    videoToAudioActivity.onRangeChanged(left, newRight);
                    videoToAudioActivity.binding.videoAudioPointProgressSeekbar.setSelectedRightValue(newRight);
                }
                return;
            }
        }
    }
}
