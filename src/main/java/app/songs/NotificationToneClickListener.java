/*
 * Handles the notification row of SongAdapter's options sheet: it closes the sheet and sets the
 * song as the notification sound through MediaUtils.setAsSystemSound with TYPE_NOTIFICATION. From
 * API 23 it needs Settings.System.canWrite. Without it SongAdapter's write-settings dialog is
 * shown and nothing is set.
 */
package app.songs;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

public final class NotificationToneClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public NotificationToneClickListener(SongAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter songAdapter = this.adapter;
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(songAdapter.context)) {
                MediaUtils.setAsSystemSound(RingtoneManager.TYPE_NOTIFICATION, songAdapter.context, song);
                return;
            } else {
                SongAdapter.showWriteSettingsDialog(songAdapter.context);
                return;
            }
        }
        // Below API 23 Settings.System.canWrite does not exist, so the sound is set directly with
        // no check.
        MediaUtils.setAsSystemSound(RingtoneManager.TYPE_NOTIFICATION, songAdapter.context, song);
    }
}
