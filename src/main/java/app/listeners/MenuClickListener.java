/*
 * Handles menu and toolbar clicks for several screens, picked by kind. The actions are: dismissing
 * a rate dialog, counting a click and opening settings, stepping the mute screen's adjustment
 * length, sharing the previewed song file, toggling split playback, opening the save dialog for
 * volume edits, and dismissing a base dialog. Each branch casts the stored target, acts on it, and
 * returns. The state read or written lives in those screens, in shared preferences and in the
 * AppConfig singleton, not in the listener.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.applovin.exoplayer2.h.VolumeSaveHandler;

import app.dialog.BaseDialog;
import app.dialog.SaveDialog;
import editor.AdsHelper;
import editor.EditorFeature;
import editor.MediaUtils;
import editor.SettingsPrefs;
import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import prefs.PreferenceHolder;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;

import java.io.File;

/**
 * kind decides how target is cast: 0 RateDialogFragment, 1 DashboardActivity, 2 MuteActivity, 3
 * SongPreviewActivity, 4 SplitActivity, 5 VolumeActivity, anything else BaseDialog. A mismatched
 * pair throws ClassCastException.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The one type accepted for every target; Activity and Dialog both implement it, so screens
     * and dialogs can be stored here alike.
     */
    public final View.OnCreateContextMenuListener target;

    public MenuClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        View.OnCreateContextMenuListener target = this.target;
        switch (i) {
            case 0: {
                RateDialogFragment rateDialog = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialog, "this$0");
                rateDialog.dismiss();
                return;
            }
            case 1: {
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                SharedPreferences prefs = PreferenceHolder.preferences;
                // The preferences must be set up before any click here; otherwise this throws
                // instead of counting.
                if (prefs == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                // A missing key reads as 0, so the first click stores 1.
                int clickCount = prefs.getInt("user_click_count", 0) + 1;
                SharedPreferences editPrefs = PreferenceHolder.preferences;
                // The holder is checked again before writing, with the same failure if it is
                // unset.
                if (editPrefs == null) {
                    throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
                }
                SharedPreferences.Editor editor = editPrefs.edit();
                editor.putInt("user_click_count", clickCount);
                // apply() writes in the background, so the new count is not on disk yet when the
                // settings screen starts.
                editor.apply();
                // Called before startActivity so the interstitial is arranged for the screen about
                // to open.
                AdsHelper.showInterstitialOnNextActivity(dashboardActivity);
                dashboardActivity.startActivity(new Intent(dashboardActivity, SettingActivity.class));
                return;
            }
            case 2: {
                MuteActivity muteActivity = (MuteActivity) target;
                // The returned instance is discarded; the call runs before the static accessors
                // below with this activity as context.
                SettingsPrefs.getInstance(muteActivity);
                // Moves to the next step length by adding one to the stored index.
                SettingsPrefs.setAdjustmentDurationIndex(SettingsPrefs.getAdjustmentDurationIndex() + 1);
                // The label is read after the change, so it shows the new step length.
                muteActivity.binding.durationGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(muteActivity));
                return;
            }
            case 3: {
                SongPreviewActivity songPreviewActivity = (SongPreviewActivity) target;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("audio/*");
                File file = new File(songPreviewActivity.song.getPath());
                StringBuilder sb = new StringBuilder();
                // The authority is the package name plus ".fileprovider"; FileProvider throws
                // IllegalArgumentException unless a provider with that authority is declared.
                sb.append(songPreviewActivity.getApplicationContext().getPackageName());
                sb.append(".fileprovider");
                Uri uri = FileProvider.getUriForFile(songPreviewActivity, sb.toString(), file);
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Lets the chosen app read the shared content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Opens a chooser titled from the share_audio string, so the user picks the
                // receiving app.
                songPreviewActivity.startActivity(Intent.createChooser(intent, songPreviewActivity.getResources().getString(R.string.share_audio)));
                // Tells the shared config that an outside activity is now in front.
                AppConfig.Companion.getInstance().onExternalActivityLaunched();
                return;
            }
            case 4: {
                SplitActivity splitActivity = (SplitActivity) target;
                // Three states: paused resumes; not paused and playing pauses and gives up focus;
                // not paused with no player or a stopped player starts playback afresh.
                if (!splitActivity.paused) {
                    MediaPlayer mediaPlayer = splitActivity.mediaPlayer;
                    if (mediaPlayer != null) {
                        if (!mediaPlayer.isPlaying()) {
                            splitActivity.startPlayback();
                        } else {
                            splitActivity.pausePlayback();
                            splitActivity.audioManager.abandonAudioFocus(splitActivity.audioFocusListener);
                        }
                    } else {
                        splitActivity.startPlayback();
                    }
                } else {
                    // Transient audio focus is requested before the player restarts.
                    splitActivity.audioManager.requestAudioFocus(splitActivity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    splitActivity.mediaPlayer.start();
                    splitActivity.paused = false;
                    // Restarts the progress updates after 1 ms so the seekbar follows playback
                    // again.
                    splitActivity.binding.splitProgressSeekbar.postDelayed(splitActivity.progressUpdater, 1L);
                    // The button shows the pause icon while audio plays.
                    splitActivity.binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
                }
                return;
            }
            case 5: {
                VolumeActivity volumeActivity = (VolumeActivity) target;
                // Playback is stopped before the save dialog opens, so audio does not keep running
                // behind it.
                volumeActivity.pausePlayback();
                SaveDialog saveDialog = new SaveDialog(volumeActivity);
                saveDialog.song = volumeActivity.song;
                // The song and the VOLUME mode are set before show() so the dialog saves this
                // screen's edit.
                saveDialog.mode = EditorFeature.VOLUME;
                saveDialog.listener = new VolumeSaveHandler(volumeActivity, 3);
                saveDialog.show();
                return;
            }
            default: {
                // Every kind above 5, and any negative kind, reaches this branch, so such a target
                // must be a BaseDialog.
                Dialog dialog = (BaseDialog) target;
                dialog.dismiss();
                return;
            }
        }
    }
}
