/*
 * Routes a click to one of several screens, chosen by an integer mode that is fixed at
 * construction. Mode 0 toggles playback in CutActivity, and modes 1 to 3 call exit on three
 * different activities. Any other value selects the year-descending sort in SortDialog. The target
 * is held as an Object and cast on each click, so the mode must match the target's type or the
 * cast throws ClassCastException.
 */
package app.listeners2;

import android.media.AudioManager;
import android.view.View;

import app.dialog.SortDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.LanguageActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MyCollectionActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

/**
 * Generic click listener to bind view click events to different Activity actions (play/pause, exit, etc.).
 */
public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value outside 0 to 3 falls to the SortDialog default.
     */
    private final int mode;
    private final Object target;

    public ActivityClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Play/Pause button handling in CutActivity
                CutActivity cutActivity = (CutActivity) target;
                // The paused flag marks a pause that the user can resume. When it is not set, the
                // player's state decides between pausing and starting.
                if (!cutActivity.paused) {
                    if (cutActivity.mediaPlayer != null) {
                        if (cutActivity.mediaPlayer.isPlaying()) {
                            cutActivity.pausePlayback();
                            // Focus is given up after pausing.
                            cutActivity.audioManager.abandonAudioFocus(cutActivity.audioFocusListener);
                        } else {
                            cutActivity.startPlayback();
                        }
                    } else {
                        // When there is no player yet, the click still goes to startPlayback.
                        cutActivity.startPlayback();
                    }
                } else if (cutActivity.mediaPlayer != null) {
                    // Resuming requests transient audio focus again before restarting the player,
                    // matching the focus that the pause path gives up.
                    cutActivity.audioManager.requestAudioFocus(cutActivity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    cutActivity.mediaPlayer.start();
                    // Clearing paused sends the next click through the upper branch, where
                    // isPlaying decides what happens.
                    cutActivity.paused = false;
                    // Posting progressUpdater with a 1 ms delay restarts the range bar's progress
                    // updates almost at once.
                    cutActivity.binding.rangeProgressBar.postDelayed(cutActivity.progressUpdater, 1L);
                    cutActivity.binding.playPauseImageView.setImageResource(R.drawable.ic_paus_player);
                }
                break;

            case 1:
                LanguageActivity languageActivity = (LanguageActivity) target;
                languageActivity.exit();
                break;

            case 2:
                MyCollectionActivity myCollectionActivity = (MyCollectionActivity) target;
                myCollectionActivity.exit();
                break;

            case 3:
                SongPreviewProActivity proActivity = (SongPreviewProActivity) target;
                proActivity.exit();
                break;

            default:
                // Select the year (descending) sort order in SortDialog
                SortDialog sortDialog = (SortDialog) target;
                sortDialog.selectSortOrder(sortDialog.binding.yearTextView, "year DESC");
                break;
        }
    }
}
