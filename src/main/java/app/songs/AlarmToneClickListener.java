/*
 * Handles the alarm row of SongAdapter's options sheet: it closes the sheet, then sets the song as
 * the system alarm sound through MediaUtils.setAsSystemSound with TYPE_ALARM. From API 23 on it
 * first checks Settings.System.canWrite. Without that grant it shows SongAdapter's write-settings
 * dialog and sets nothing, so the row has to be tapped again once the grant is given.
 */
package app.songs;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

public final class AlarmToneClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public AlarmToneClickListener(SongAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter songAdapter = this.adapter;
        // The sheet is dismissed before the permission check, so it is closed whichever way the
        // check goes.
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(songAdapter.context)) {
                MediaUtils.setAsSystemSound(RingtoneManager.TYPE_ALARM, songAdapter.context, song);
                return;
            } else {
                SongAdapter.showWriteSettingsDialog(songAdapter.context);
                return;
            }
        }
        // Below API 23 Settings.System.canWrite does not exist, so the sound is set with no check.
        MediaUtils.setAsSystemSound(RingtoneManager.TYPE_ALARM, songAdapter.context, song);
    }
}
