/*
 * Click listener whose behaviour is picked by kind, fixed at construction, with target cast to the
 * matching activity on each click. Kinds 2 and 3 toggle a preview player, 4 opens the consent
 * dialog, and any other value steps SpeedActivity's speed. Play and pause go through each
 * activity's own fields and methods.
 */
package com.google.android.material.search;

import android.media.AudioManager;
import android.view.View;

import config.AppConfig;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;

/**
 * kind 2 BitrateActivity play/pause, 3 OmitActivity play/pause, 4 SettingActivity consent row,
 * any other SpeedActivity "speed +1". The target must be the type its case casts to.
 */
public final class PlayPauseClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlayPauseClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A kind that does not match its target's type fails only when clicked, with a
        // ClassCastException from the cast.
        switch (kind) {
            case 2: {
                BitrateActivity activity = (BitrateActivity) target;
                // Not paused: pause a playing player, otherwise start afresh. Paused: resume.
                if (!activity.isPaused) {
                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.pausePlayback();
                        activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
                    } else {
                        // The old player is released before startPlayback, so a stopped or
                        // finished player is never reused.
                        activity.releasePlayer();
                        activity.startPlayback();
                    }
                } else if (activity.mediaPlayer != null) {
                    // Transient focus is requested before the player resumes. The progress updater
                    // is posted again after 1 ms, since pausing stops it.
                    activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    activity.mediaPlayer.start();
                    activity.isPaused = false;
                    activity.binding.bitrateRangeSeekbar.postDelayed(activity.progressUpdater, 1L);
                    activity.binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
                }
                return;
            }
            // Same flow as case 2, using paused, waveSeekBar, progressRunnable and
            // playPauseImageView in place of the bitrate screen's fields.
            case 3: {
                OmitActivity activity = (OmitActivity) target;
                if (!activity.paused) {
                    if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                        activity.pausePlayback();
                        activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
                    } else {
                        activity.releasePlayer();
                        activity.startPlayback();
                    }
                } else if (activity.mediaPlayer != null) {
                    activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    activity.mediaPlayer.start();
                    activity.paused = false;
                    // Posting progressRunnable restarts the waveform's progress updates, which
                    // stopped while paused.
                    activity.binding.waveSeekBar.postDelayed(activity.progressRunnable, 1L);
                    activity.binding.playPauseImageView.setImageResource(R.drawable.ic_paus_player);
                }
                return;
            }
            case 4:
                // getInstance is called on every click, not held by this listener.
                AppConfig.Companion.getInstance().showConsentDialog((SettingActivity) target);
                return;
            default: {
                SpeedActivity activity = (SpeedActivity) target;
                // Speed is kept in hundredths, so 150 means 1.50.
                long speed = activity.binding.speedSeekbar.getSelectedRightValue();
                // One hundredth faster, up to the slider's maximum of 200 (2.0).
                if (speed < 200) {
                    // For example, 199 becomes 200. At 200, further clicks change nothing.
                    speed++;
                    // The activity is updated first, and then the slider's right thumb is moved to
                    // the same value so the two match.
                    activity.updateSpeed(speed);
                    activity.binding.speedSeekbar.setSelectedRightValue(speed);
                }
                return;
            }
        }
    }
}
