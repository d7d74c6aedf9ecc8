/*
 * Sends a click to one of seven actions, chosen by the constructor's kind, and casts the shared
 * target to the type each action needs. The actions reset a controller view's state, record a
 * negative rating and dismiss the dialog, open settings from the dashboard, exit the mute screen,
 * toggle song preview playback, move the split marker forward, and lower the volume.
 */
package app.ui.listeners;

import android.media.AudioManager;
import android.view.View;

import app.listeners.RateDialogFragment;
import config.AppConfig;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;
import editor.MediaUtils;
import screens.SettingsScreen;

public final class ControlClickListener implements View.OnClickListener {

    /**
     * Kind 6 and any other unmatched value go to the volume-down branch, so the target must then
     * be a VolumeActivity.
     */
    public final int kind;
    public final Object target;

    public ControlClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ControllerView holder = (ControllerView) target;
                StateController controller = holder.controller;
                controller.setState(ViewState.copyWith(controller.state, true, 0, 0, null,null, 30));
                break;
            case 1:
                androidx.fragment.app.DialogFragment rateDialogFragment = (RateDialogFragment) target;
                
                AppConfig.Companion.getInstance().rateTracker.record("negative");
                rateDialogFragment.dismiss();
                break;
            case 2:
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                
                AppConfig.Companion.getInstance();
                SettingsScreen.Companion.open(dashboardActivity, "Dashboard", -1);
                break;
            case 3:
                MuteActivity muteActivity = (MuteActivity) target;
                
                muteActivity.exit();
                break;
            case 4:
                SongPreviewActivity songPreviewActivity = (SongPreviewActivity) target;
                
                // Transient audio focus is requested on every click, before any playback state is
                // checked.
                songPreviewActivity.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // Once playback has started or been paused, the click toggles it. A playing player
                // pauses and its progress updates stop, and a paused one resumes with progress
                // updates starting again after 1 ms.
                if(songPreviewActivity.isPlaying || songPreviewActivity.wasPaused){
                    // The flag updates and player calls run under the activity's monitor, so they
                    // do not interleave with other blocks synchronized on the same object.
                    synchronized (songPreviewActivity){
                        boolean isPlayer = songPreviewActivity.player != null;
                        if(isPlayer){
                            if (songPreviewActivity.player.isPlaying()) {
                                songPreviewActivity.player.pause();
                                songPreviewActivity.wasPaused = true;
                                songPreviewActivity.isPlaying = false;
                                songPreviewActivity.views.songPlaySeekBar.removeCallbacks(songPreviewActivity.progressTask);
                            } else if (songPreviewActivity.wasPaused) {
                                songPreviewActivity.player.start();
                                songPreviewActivity.isPlaying = true;
                                songPreviewActivity.wasPaused = false;
                                songPreviewActivity.views.songPlaySeekBar.postDelayed(songPreviewActivity.progressTask, 1);
                            }
                            songPreviewActivity.updatePlayIcon();
                        }
                    }
                    // Returning here stops the first-start branch below from running after a
                    // toggle.
                    return;
                }
                if(songPreviewActivity.player != null){
                    try {
                        // The flags are set before start(). If start or a later step throws, the
                        // catch sets isPlaying back to false.
                        songPreviewActivity.isPlaying = true;
                        songPreviewActivity.wasPaused = false;
                        songPreviewActivity.player.start();
                        songPreviewActivity.views.songPlaySeekBar.postDelayed(songPreviewActivity.progressTask, 1);
                        songPreviewActivity.updatePlayIcon();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Playback did not start, so the next click tries the first start again.
                        songPreviewActivity.isPlaying = false;
                    }
                }
                
                break;
            case 5:
                SplitActivity splitActivity = (SplitActivity) target;
                
                long value = splitActivity.binding.splitProgressSeekbar.getSelectedRightValue().longValue();
                // Example: with the marker at 10000 ms and a 5000 ms adjustment, the marker moves
                // to 15000 only if the song lasts at least that long. Otherwise the click does
                // nothing.
                long newPosition = value + MediaUtils.getAdjustmentDurationMs(splitActivity);
                if (newPosition <= splitActivity.songModel.duration) {
                    splitActivity.seekToPosition(newPosition);
                    splitActivity.binding.splitProgressSeekbar.setSelectedRightValue(newPosition);
                }
                break;
            default:
                VolumeActivity volumeActivity = (VolumeActivity) target;
                
                long volume = volumeActivity.binding.volumeSeekbar.getSelectedRightValue().longValue();
                // Volume goes down by one and stops at 50. For example, 51 becomes 50, and at 50
                // the click is ignored.
                if (volume > 50L) {
                    volumeActivity.applyVolume(--volume);
                    volumeActivity.binding.volumeSeekbar.setSelectedRightValue(volume);
                }
                
                break;
        }
    }
}
