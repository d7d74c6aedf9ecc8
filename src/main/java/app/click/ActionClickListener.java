/*
 * One click listener class serves several screens: the action code fixed at construction picks a
 * branch, and that branch casts target to the type it expects. A pair that does not match throws
 * ClassCastException on click. The branches clear the first mix track, open the premium screen,
 * step the adjustment duration, or toggle preview playback. Others move the end of the
 * video-to-audio range, share the previewed song, or show a popup menu.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;
import java.util.ArrayList;

import config.AppConfig;
import app.premium.PremiumScreen;

import editor.MediaUtils;
import editor.SettingsPrefs;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; any value outside 0 to 6 falls to the default branch.
     */
    public final int action;
    /**
     * Cast inside each branch, so it must be the type that the chosen action expects.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 2:
                // Removes the first track's song from the selected list by matching id, then
                // clears the first track and its label; does nothing when no first track is set.
                MixActivity activity = (MixActivity) target;
                ArrayList<SongModel> firstTrackSongs = activity.firstTrackSongs;
                if (firstTrackSongs.size() != 0) {
                    ArrayList<SongModel> selectedSongs = activity.selectedSongs;
                    for (int i = 0; i < selectedSongs.size(); i++) {
                        if (firstTrackSongs.get(0).id == selectedSongs.get(i).id) {
                            selectedSongs.remove(i);
                        }
                    }
                    firstTrackSongs.clear();
                    activity.binding.FirstAudioname.setText("");
                }
                return;

            case 4:
                SettingActivity settingActivity = (SettingActivity) target;
                int initialValue = SettingActivity.initialValue;
                settingActivity.getClass();

                AppConfig.COMPANION.getClass();
                AppConfig.Companion.getInstance();
                PremiumScreen.COMPANION.getClass();
                // Shows the premium screen with the source tag "Settings".
                PremiumScreen.Companion.show(settingActivity, "Settings", -1);
                return;

            case 3:
                OmitActivity omitActivity = (OmitActivity) target;
                SettingsPrefs.getInstance(omitActivity);
                // Each click raises the stored index by one, and the gap label is then refreshed
                // from the new setting.
                SettingsPrefs.setAdjustmentDurationIndex(SettingsPrefs.getAdjustmentDurationIndex() + 1);
                omitActivity.binding.omitGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(omitActivity));
                return;

            case 6:
                SpeedActivity editActivity = (SpeedActivity) target;
                // With no player yet, the click calls startPlayback; otherwise it switches between
                // resuming and pausing.
                if (editActivity.player != null) {
                    if (editActivity.paused) {
                        editActivity.binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.
                                ic_paus_player);
                        editActivity.player.setPlayWhenReady(true);
                        editActivity.paused = false;
                        // On resume, progressUpdater is rescheduled after 10 ms so the seek bar
                        // follows playback again.
                        editActivity.binding.songPreviewLayout.previewSeekBar.postDelayed(editActivity.
                                progressUpdater, 10);
                    } else {
                        editActivity.pausePlayback();
                    }
                    return;
                }
                editActivity.startPlayback();
                return;

            default:
                VideoToAudioActivity toAudioActivity = (VideoToAudioActivity) target;
                // The range end moves left by the adjustment duration and is applied only if it
                // stays after the start. Example: left 2000, right 5000 and adjustment 1000 give
                // 4000, which is accepted. With right 2500 the result is 1500, which is not above
                // 2000, so nothing changes.
                long leftValue = toAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedLeftValue()
                        .longValue();
                long rightValue = toAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedRightValue().longValue()
                        - MediaUtils.getAdjustmentDurationMs(toAudioActivity);
                if (rightValue > leftValue) {
                    toAudioActivity.onRangeChanged(leftValue, rightValue);
                    toAudioActivity.binding.videoAudioPointProgressSeekbar.setSelectedRightValue(rightValue);
                }
                return;

            case 5:
                SongPreviewProActivity previewActivity = (SongPreviewProActivity) target;
                // Shares the previewed file through a FileProvider URI whose authority is the
                // package name plus ".fileprovider"; the read grant lets the receiving app open
                // it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                File file = new File(previewActivity.song.getPath());
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(previewActivity, previewActivity.
                        getApplicationContext().getPackageName() + ".fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                previewActivity.startActivity(Intent.createChooser(intent,
                        previewActivity.getResources().getString(R.string.share_audio)));

                AppConfig.Companion.getInstance().onExternalActivityLaunched();
                return;

            case 0:
                PopupMenuHolder holder = (PopupMenuHolder) target;
                // onMenuPrepared fills the menu before show, and onMenuDismissed is called as soon
                // as show returns.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view, 83);
                if (holder.listener != null) {
                    holder.listener.onMenuPrepared(popupMenu);
                }
                popupMenu.show();
                if (holder.listener != null) {
                    holder.listener.onMenuDismissed();
                }
                return;

            case 1:
                StartLikeProActivity startLikeProActivity = (StartLikeProActivity) target;
                int startLikeProValue = StartLikeProActivity.d_3;
                startLikeProActivity.i();
                return;
        }
    }
}
