/*
 * Handles one click for five different screens, picking the action by kind and casting the shared
 * target to that screen's activity type. Depending on kind, a click opens the mixing preview with
 * two chosen songs, nudges a trim range's left bound later, opens the configured terms page in
 * another app, lowers pitch by one unit, or closes the video-to-audio screen. Every case reads and
 * writes the target's own fields and views, so the listener itself keeps no changing state.
 */
package app.listeners2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import config.AppConfig;
import config.PreferenceKeys;

import editor.MediaUtils;

import java.util.ArrayList;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * kind 0 MixActivity "mix now", 1 OmitActivity "start +step", 2 SettingActivity "terms of use",
 * 3 SpeedActivity "pitch -1", any other VideoToAudioActivity back. The target must be the type
 * its case casts to.
 */
public final class TermsClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch; any value outside 0 to 3 falls to the default.
     */
    public final int kind;
    public final Object target;

    public TermsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MixActivity mixActivity = (MixActivity) target;
                // Both slots must hold a song; the preview plays the two in slot order.
                if (mixActivity.firstTrackSongs.isEmpty() || mixActivity.secondTrackSongs.isEmpty()) {
                    MediaUtils.showWarningDialog(mixActivity, mixActivity.getResources().getString(R.string.select_two_tracks_mix), null);
                    return;
                }
                // Only the first song of each slot is sent, so extra songs in either list are left
                // out; the preview gets them under the MixerList key.
                ArrayList<SongModel> songs = new ArrayList<>();
                songs.add(mixActivity.firstTrackSongs.get(0));
                songs.add(mixActivity.secondTrackSongs.get(0));
                Intent intent = new Intent(mixActivity, PreviewMixing.class);
                intent.putParcelableArrayListExtra("MixerList", songs);
                mixActivity.startActivity(intent);
                return;
            }
            case 1: {
                OmitActivity omitActivity = (OmitActivity) target;
                long left = omitActivity.binding.rangeProgressBar.getSelectedLeftValue();
                long right = omitActivity.binding.rangeProgressBar.getSelectedRightValue();
                // Moves the left thumb later by one step while it stays before the right one.
                long newLeft = left + MediaUtils.getAdjustmentDurationMs(omitActivity);
                // Strict less-than keeps the thumbs apart: with a step of 500 ms, left 1000 and
                // right 1500 give 1500, which is not below 1500, so nothing changes.
                if (newLeft < right) {
                    omitActivity.updateRange(newLeft, right);
                    omitActivity.binding.rangeProgressBar.setSelectedLeftValue(newLeft);
                }
                return;
            }
            case 2: {
                SettingActivity settingActivity = (SettingActivity) target;
                AppConfig appConfig = AppConfig.Companion.getInstance();
                // The URL comes from the app configuration; if no app can open it, the
                // ActivityNotFoundException is caught and a short toast is shown instead.
                String url = appConfig.configuration.get(PreferenceKeys.TERMS_URL);
                appConfig.prepareExternalLaunch();
                try {
                    settingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(settingActivity, R.string.no_app_found, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 3: {
                SpeedActivity speedActivity = (SpeedActivity) target;
                long pitch = speedActivity.binding.pitchSeekbar.getSelectedRightValue();
                // One hundredth lower, down to the slider's minimum of 50 (0.5).
                if (pitch > 50) {
                    pitch--;
                    speedActivity.updatePitch(pitch);
                    speedActivity.binding.pitchSeekbar.setSelectedRightValue(pitch);
                }
                return;
            }
            // Any other kind, such as 4, ends up here; a target that is not a VideoToAudioActivity
            // throws ClassCastException, as the cast in every case would.
            default:
                ((VideoToAudioActivity) target).exit();
                return;
        }
    }
}
