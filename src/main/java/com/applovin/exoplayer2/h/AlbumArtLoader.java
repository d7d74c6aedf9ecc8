package com.applovin.exoplayer2.h;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import editor.MediaUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Album-art loader for a song row (kind 3: SongListAdapter). Runs on a worker thread: reads the
 * embedded picture of the song's file, then sets it (or the default image) on the row's ImageView
 * on the main thread, unless the row has been rebound to another song meanwhile.
 */
public final class AlbumArtLoader implements Runnable {
    public final int kind;
    public final SongModel song;
    public final Activity activity;
    public final ImageView imageView;

    public AlbumArtLoader(int kind, SongModel song, Activity activity, ImageView imageView) {
        this.kind = kind;
        this.song = song;
        this.activity = activity;
        this.imageView = imageView;
        imageView.setTag(song.getPath());
    }

    @Override
    public void run() {
        byte[] art = MediaUtils.extractAlbumArt(song.getPath());
        Bitmap bitmap = art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
        activity.runOnUiThread(() -> {
            Object tag = imageView.getTag();
            if (tag != null && !tag.equals(song.getPath())) {
                return;
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.ic_default_image);
            }
        });
    }
}
