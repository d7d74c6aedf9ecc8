package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.listeners.DeleteCallback;
import app.models.VideoItem;

import com.arthenica.ffmpegkit.FFmpegKit;

import java.io.Serializable;
import java.util.ArrayList;

import listeners.ConfirmListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Kind 2: ChooseVideoActivity's video list (target its LoadVideosTask): asks the system to delete a
 * video; ChooseVideoActivity reloads on request 765.
 * Kind 3: PerformCommand's "cancel this task?" dialog: stops ffmpeg and closes the screen.
 * Kind 4: SongSelector's song list (target its SongLoadTask): asks the system to delete a song;
 * SongSelector reloads on request 589.
 */
public final class DeleteOrCancelCallback implements DeleteCallback, ConfirmListener {
    public final Object target;
    public final int kind;

    public DeleteOrCancelCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Android 11+ delete: the system shows its own confirmation and answers the activity with
     * requestCode.
     */
    private static void requestDelete(Activity activity, Uri uri, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            PendingIntent deleteIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            try {
                activity.startIntentSenderForResult(deleteIntent.getIntentSender(), requestCode, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void deleteSong(Serializable item) {
        switch (kind) {
            case 2: {
                VideoItem video = (VideoItem) item;
                requestDelete(((ChooseVideoActivity.LoadVideosTask) target).owner,
                        ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external_primary"), video.id), 765);
                return;
            }
            default: {
                SongModel song = (SongModel) item;
                requestDelete(((SongSelector.SongLoadTask) target).owner,
                        ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external_primary"), song.id), 589);
            }
        }
    }

    @Override
    public final void onConfirm() {
        if (kind == 3) {
            PerformCommand performCommand = (PerformCommand) target;
            FFmpegKit.cancel();
            performCommand.finish();
        }
    }
}
