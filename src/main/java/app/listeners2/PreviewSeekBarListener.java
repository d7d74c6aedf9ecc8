/*
 * Seeks the preview activity's player when the user drags its seek bar. Progress set from code is
 * ignored because z, the from-user flag, is false then, so programmatic bar updates never seek the
 * player.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SongPreviewProActivity activity;

    public PreviewSeekBarListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        if (z) {
            MediaPlayer mediaPlayer = this.activity.mediaPlayer;
            if (mediaPlayer != null) {
                // progress is passed to seekTo as is, so the bar's range must be in the player's
                // position units.
                mediaPlayer.seekTo(progress);
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
