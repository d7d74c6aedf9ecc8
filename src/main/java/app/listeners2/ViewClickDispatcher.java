/*
 * Sends clicks from five screens through one handler, picking the behaviour from the action index
 * given at construction. Index 0 closes the video picker, 1 shares the app's store page, 2 starts
 * the notification-sound flow on the song preview, and 3 steps the split screen's seek adjustment
 * size. Any other index toggles playback on the volume screen. The target is cast to the type its
 * index expects, so a wrong pairing fails with ClassCastException on click.
 */
package app.listeners2;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.View;

import config.AppConfig;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;
import editor.MediaUtils;
import editor.SettingsPrefs;

/**
 * Click listener that dispatches on its action index to the host activity.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int action;
    public final BaseBackActivity target;

    public ViewClickDispatcher(BaseBackActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((ChooseVideoActivity) target).finish();
                break;
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                // A plain-text share holding a store link built from this app's package name,
                // opened through the system chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT",
                        "https://play.google.com/store/apps/details?id=" + dashboardActivity.getPackageName()
                                + "&referrer=utm_source%3Dshare_my_app");
                shareIntent.setType("text/plain");
                dashboardActivity.startActivity(Intent.createChooser(shareIntent, null));
                // AppConfig is told that another app's screen is being opened.
                AppConfig.Companion.getInstance().onExternalActivityStarted();
                break;
            case 2:
                ((SongPreviewActivity) target).checkRingtonePermission(RingtoneManager.TYPE_NOTIFICATION);
                break;
            case 3:
                SplitActivity splitActivity = (SplitActivity) target;
                // Step to the next seek adjustment size and show it
                SettingsPrefs.getInstance(splitActivity);
                // Same stepping as the video-to-audio screen uses, but shown in the split screen's
                // label.
                SettingsPrefs.setAdjustmentDurationIndex(SettingsPrefs.getAdjustmentDurationIndex() + 1);
                splitActivity.binding.durationGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(splitActivity));
                break;
            default:
                VolumeActivity volumeActivity = (VolumeActivity) target;
                // Three states: with no player, playback starts; when paused, it resumes; when
                // playing, it pauses.
                if (volumeActivity.player != null) {
                    if (volumeActivity.paused) {
                        // To resume, the icon switches to the pause image, playWhenReady restarts
                        // the player and the paused flag is cleared.
                        volumeActivity.binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
                        volumeActivity.player.setPlayWhenReady(true);
                        volumeActivity.paused = false;
                        // The progress updater is posted on the seek bar to run after 10 ms.
                        volumeActivity.binding.songPreviewLayout.previewSeekBar.postDelayed(volumeActivity.progressUpdater, 10L);
                    } else {
                        volumeActivity.pausePlayback();
                    }
                } else {
                    volumeActivity.startPlayback();
                }
                break;
        }
    }
}
