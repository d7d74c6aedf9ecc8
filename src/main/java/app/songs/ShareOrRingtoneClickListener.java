/*
 * Chooses its action by kind. With kind 0 it sets a SongAdapter song as the ringtone. With any
 * other value it shares a VideoListAdapter video through an ACTION_SEND chooser titled with the
 * app name. Both branches close the sheet first. The ringtone branch uses the same API 23
 * write-settings check as the alarm and notification listeners and shows SongAdapter's permission
 * dialog when the grant is missing. The share branch prints and drops any exception raised inside
 * its try.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

import java.io.File;
import java.io.Serializable;

import app.models.VideoItem;

public final class ShareOrRingtoneClickListener implements View.OnClickListener {
    /**
     * 0 selects the ringtone branch and every other value the share branch; adapter and item must
     * have the matching types or the casts in onClick throw.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Dialog dialog;
    public final Serializable item;

    public ShareOrRingtoneClickListener(RecyclerView.Adapter adapter, Dialog dialog, Serializable item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        Serializable item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                SongAdapter songAdapter = (SongAdapter) adapter;
                SongModel model = (SongModel) item;
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(songAdapter.context)) {
                        MediaUtils.setAsSystemSound(RingtoneManager.TYPE_RINGTONE, songAdapter.context, model);
                        return;
                    } else {
                        SongAdapter.showWriteSettingsDialog(songAdapter.context);
                        return;
                    }
                }
                // Below API 23 the ringtone is set without any permission check.
                MediaUtils.setAsSystemSound(RingtoneManager.TYPE_RINGTONE, songAdapter.context, model);
                return;
            default:
                VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
                VideoItem videoItem = (VideoItem) item;
                dialog.dismiss();
                // This read sits before the try, so a null item throws NullPointerException here
                // rather than reaching the catch.
                String path = videoItem.path;
                Uri uri;
                try {
                    Context context = videoListAdapter.context;
                    // Same Uri rule as the view action: a file Uri below API 24, and a
                    // FileProvider content Uri from API 24 on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(new File(path));
                    } else {
                        // The authority is the package name plus ".fileprovider" and must match a
                        // declared FileProvider; otherwise getUriForFile throws and the catch
                        // prints it.
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("video/*");
                    // The receiving app needs the read grant to open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Wrapping the intent in createChooser shows a picker titled with the app_name
                    // string instead of opening a default app.
                    videoListAdapter.context.startActivity(Intent.createChooser(intent, videoListAdapter.context.getString(R.string.app_name)));
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }
}
