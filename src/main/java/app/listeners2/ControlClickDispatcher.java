/*
 * Dispatches a click by kind across seven branches: closing the mix or omit screen, showing the
 * configured dialogs from settings, toggling preview playback, opening the save dialog for a speed
 * edit, moving the video-to-audio range start earlier, or toggling a player fragment. target is
 * held as Object, and each branch casts it to the type its kind expects. A mismatched pair
 * therefore fails only when clicked. The playback toggle keeps two flags on the preview activity,
 * playing and wasPlaying, consistent with the player's actual state.
 */
package app.listeners2;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.browse.PlayerFragment;
import app.dialog.SaveDialog;
import config.AppConfig;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import editor.EditorFeature;
import editor.MediaUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ControlClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ControlClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MixActivity mixActivity = (MixActivity) this.target;
                mixActivity.finish();
                return;
            case 1:
                OmitActivity omitActivity = (OmitActivity) this.target;
                omitActivity.exit();
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) this.target;
                FragmentManager supportFragmentManager = settingActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullParameter(supportFragmentManager, "fm");
                // The dialog goes through the single AppConfig instance. Only the fragment manager
                // comes from this activity.
                AppConfig.Companion.getInstance().dialogs.show(supportFragmentManager, -1, null, null);
                return;
            case 3:
                SongPreviewProActivity songPreviewProActivity = (SongPreviewProActivity) this.target;
                // Requests transient focus on the music stream on every tap, including taps that
                // pause. The result
                // is not checked.
                songPreviewProActivity.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                // If the activity is playing or was paused by this toggle, the locked block flips
                // between pause and resume; otherwise playback starts fresh. For example, with
                // playing=true and the player running, a tap pauses it and sets wasPlaying=true.
                // The next tap sees playing=false and wasPlaying=true with the player stopped, and
                // resumes.
                if (songPreviewProActivity.playing || songPreviewProActivity.wasPlaying) {
                    // Locks on the activity so the flag changes and player calls form one step
                    // against any other code synchronized on the same activity.
                    synchronized (songPreviewProActivity) {
                        MediaPlayer mediaPlayer = songPreviewProActivity.mediaPlayer;
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                songPreviewProActivity.mediaPlayer.pause();
                                songPreviewProActivity.wasPlaying = true;
                                songPreviewProActivity.playing = false;
                                // Removing the progress callback stops seek bar updates while
                                // paused. Resume posts it again after 1 ms.
                                songPreviewProActivity.binding.songPlaySeekBar.removeCallbacks(songPreviewProActivity.progressUpdater);
                            } else if (songPreviewProActivity.wasPlaying) {
                                songPreviewProActivity.mediaPlayer.start();
                                songPreviewProActivity.playing = true;
                                songPreviewProActivity.wasPlaying = false;
                                songPreviewProActivity.binding.songPlaySeekBar.postDelayed(songPreviewProActivity.progressUpdater, 1L);
                            }
                            songPreviewProActivity.updatePlayButton();
                        }
                    }
                    return;
                }
                MediaPlayer mediaPlayer2 = songPreviewProActivity.mediaPlayer;
                if (mediaPlayer2 != null) {
                    try {
                        // The flags are set before start(). If start() throws, the exception is
                        // only printed and playing stays true.
                        songPreviewProActivity.playing = true;
                        songPreviewProActivity.wasPlaying = false;
                        mediaPlayer2.start();
                        songPreviewProActivity.binding.songPlaySeekBar.postDelayed(songPreviewProActivity.progressUpdater, 1L);
                        songPreviewProActivity.updatePlayButton();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 4:
                SpeedActivity speedActivity = (SpeedActivity) this.target;
                // Speed and pitch are captured before playback pauses and are handed to the save
                // callback, so the save uses the values from the moment of the tap.
                float f = speedActivity.speed;
                float f2 = speedActivity.pitch;
                speedActivity.pausePlayback();
                SaveDialog saveDialog = new SaveDialog(speedActivity);
                saveDialog.song = speedActivity.songModel;
                saveDialog.mode = EditorFeature.SPEED;
                saveDialog.listener = new SpeedCommandCallback(speedActivity, f, f2);
                saveDialog.show();
                return;
            case 5:
                VideoToAudioActivity videoToAudioActivity = (VideoToAudioActivity) this.target;
                long left = videoToAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedLeftValue().longValue();
                long right = videoToAudioActivity.binding.videoAudioPointProgressSeekbar.getSelectedRightValue().longValue();
                // Moves the start earlier by the step. A result of 0 or below is ignored: for
                // example, left 500 with step 1000 leaves the range as it is.
                long newLeft = left - MediaUtils.getAdjustmentDurationMs(videoToAudioActivity);
                if (newLeft > 0) {
                    videoToAudioActivity.onRangeChanged(newLeft, right);
                    videoToAudioActivity.binding.videoAudioPointProgressSeekbar.setSelectedLeftValue(newLeft);
                    return;
                }
                return;
            default:
                PlayerFragment playerFragment = (PlayerFragment) this.target;
                // onToggle receives the value from before the flip. For example, paused=true
                // passes true and leaves paused false afterwards.
                playerFragment.onToggle(playerFragment.paused);
                playerFragment.paused = !playerFragment.paused;
                return;
        }
    }
}
