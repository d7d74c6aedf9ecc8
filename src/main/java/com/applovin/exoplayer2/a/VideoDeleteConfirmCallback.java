/*
 * Confirms deleting a video from the video list's dialog, or, in its other use, passes a
 * ListenerSet event on to a_2.f0. The fields are typed Object because the two constructors fill
 * them with different objects. onConfirm works only with the adapter/video/dialog set, and invoke
 * only with the b_2.a_2/an.e_2 set.
 */
package com.applovin.exoplayer2.a;

import app.songs.VideoListAdapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import app.dialog.BaseDialog;

import editor.MediaUtils;

import app.models.VideoItem;

import java.io.File;

import listeners.ConfirmListener;

public final class VideoDeleteConfirmCallback implements p_2.a_2, ConfirmListener {

    public final Object first;

    /**
     * The video's position in the adapter's videos list, used to remove that entry after a
     * successful delete. With the other constructor it is passed on to a_2.f0.
     */
    public final int index;

    public final Object second;
    public final Object third;

    public VideoDeleteConfirmCallback(b_2.a_2 first, an.e_2 second, an.e_2 third, int index) {
        this.first = first;
        this.index = index;
        this.second = second;
        this.third = third;
    }

    /**
     * Used by the video list's delete dialog. Note the field order: second holds the VideoItem and
     * third the dialog, unlike the other constructor.
     */
    public VideoDeleteConfirmCallback(VideoListAdapter videoListAdapter, VideoItem videoItem, int index, BaseDialog baseDialog) {
        this.first = videoListAdapter;
        this.second = videoItem;
        this.index = index;
        this.third = baseDialog;
    }

    @Override
    public void onConfirm() {
        VideoListAdapter videoListAdapter = (VideoListAdapter) this.first;
        VideoItem videoItem = (VideoItem) this.second;
        int index = this.index;
        BaseDialog baseDialog = (BaseDialog) this.third;
        // Below API 30 the file is deleted directly and its MediaStore row is removed by matching
        // the _data path. From API 30 on, deletion is left to deleteCallback.deleteSong.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            String songModelKey = MediaUtils.SONG_MODEL_KEY;
            File file = new File(videoItem.path);
            file.delete();
            String absolutePath = file.getAbsolutePath();
            String[] projection = {"_id"};
            String[] selectionArgs = {absolutePath};
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Context context = videoListAdapter.context;
            ContentResolver contentResolver = context.getContentResolver();
            // The media-store row is matched by its stored _data path. With a null cursor or no
            // match, deletedRows stays 0 and the warning branch runs.
            Cursor cursor = contentResolver.query(uri, projection, "_data = ?", selectionArgs, null);
            int deletedRows = 0;
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                deletedRows = contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
                // The path is scanned with a null listener, so nothing is called back.
                MediaUtils.scanMediaFile(context, absolutePath, null);
            }
            // The cursor is closed whether or not a row matched.
            if (cursor != null) {
                cursor.close();
            }
            // Only exactly one removed row counts as success. The list drops the entry at index
            // and redraws before the dialog closes.
            if (deletedRows == 1) {
                videoListAdapter.videos.remove(index);
                videoListAdapter.notifyDataSetChanged();
                baseDialog.dismiss();
            } else {
                baseDialog.dismiss();
                MediaUtils.showWarningDialog(context, context.getResources().getString(R.string.wrong_warning), null);
            }
        } else {
            // From Android 11 the list is not changed here; any removal and reload are left to
            // whatever the adapter's deleteCallback does.
            videoListAdapter.deleteCallback.deleteSong(videoItem);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Passes the values from the first constructor, together with the listener, to a_2.f0.
        a_2.f0((b_2.a_2) this.first, this.index, (an.e_2) this.second, (an.e_2) this.third, (b_2) listener);
    }
}
