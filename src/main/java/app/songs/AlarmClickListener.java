/*
 * Sets a song as the device alarm tone from its options sheet, asking for permission to change
 * system settings first when it is missing.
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
 * Alarm-tone action for SongListAdapter (setAsSystemSound type 4). Without the write-settings
 * permission the click only asks for it.
 */
public final class AlarmClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public AlarmClickListener(SongListAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // canWrite exists only from API 23, so the version test must come first; after a
        // permission request the click ends and the user must tap again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(adapter.context)) {
            SongListAdapter.requestWriteSettingsPermission(adapter.context);
            return;
        }
        MediaUtils.setAsSystemSound(RingtoneManager.TYPE_ALARM, adapter.context, song);
    }
}
