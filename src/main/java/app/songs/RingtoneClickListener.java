/*
 * Sets a song from SongListAdapter's options sheet as the phone ringtone. It first closes the
 * sheet. From API 23 it needs Settings.System.canWrite: with the grant it calls
 * MediaUtils.setAsSystemSound with TYPE_RINGTONE. Without it, the context goes to
 * SongListAdapter.requestWriteSettingsPermission and nothing is set.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

public final class RingtoneClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public RingtoneClickListener(SongListAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongListAdapter songListAdapter = this.adapter;
        dialog.dismiss();
        int sdkInt = Build.VERSION.SDK_INT;
        SongModel song = this.song;
        Context context = songListAdapter.context;
        if (sdkInt >= 23) {
            if (Settings.System.canWrite(context)) {
                MediaUtils.setAsSystemSound(RingtoneManager.TYPE_RINGTONE, context, song);
                return;
            } else {
                SongListAdapter.requestWriteSettingsPermission(context);
                return;
            }
        }
        // Below API 23 Settings.System.canWrite does not exist, so the ringtone is set with no
        // check.
        MediaUtils.setAsSystemSound(RingtoneManager.TYPE_RINGTONE, context, song);
    }
}
