package seekbar;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import app.listeners.DeleteCallback;

import java.io.Serializable;
import java.util.ArrayList;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * The song list's delete callback on MixActivity (kind 3). From Android 11 a song is deleted through
 * the system's delete request; its result comes back to MixActivity with request code 589, which
 * reloads the list.
 */
public final class SongDeleteCallback implements DeleteCallback {
    public final Object target;
    public final int kind;

    public SongDeleteCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void deleteSong(Serializable item) {
        MixActivity activity = ((MixActivity.LoadSongsTask) target).owner;
        SongModel song = (SongModel) item;
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external_primary"), song.id));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            try {
                activity.startIntentSenderForResult(deleteRequest.getIntentSender(), 589, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
