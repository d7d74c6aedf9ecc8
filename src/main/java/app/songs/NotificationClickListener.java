/*
 * Sets a song as the notification sound from its options sheet, or, when the app may not write
 * system settings, only opens that permission request.
 */
package app.songs;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

/**
 * Notification-tone action for SongListAdapter (setAsSystemSound type 2). Without the write-settings
 * permission the click only asks for it.
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public NotificationClickListener(SongListAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        // The sheet closes in both outcomes. Below API 23 the write-settings check is skipped,
        // since Settings.System.canWrite is unavailable there, so the tone is set straight away.
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(adapter.context)) {
            SongListAdapter.requestWriteSettingsPermission(adapter.context);
            return;
        }
        MediaUtils.setAsSystemSound(RingtoneManager.TYPE_NOTIFICATION, adapter.context, song);
    }
}
