package background;

import com.bumptech.glide.Glide;

import editor.MediaUtils;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

/**
 * Kind 3: run on CutActivity's executor, reads the song's embedded album art off the main thread,
 * then shows it in AudioAlbumArt on the main thread (the layout's default image stays when the
 * file has none).
 */
public final class AlbumArtTask implements Runnable {
    public final int kind;
    public final Object target;

    public AlbumArtTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        CutActivity activity = (CutActivity) target;
        byte[] albumArt = MediaUtils.extractAlbumArt(activity.song.getPath());
        if (albumArt == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (!activity.isDestroyed()) {
                Glide.with(activity).load(albumArt).into(activity.binding.albumArtImageView);
            }
        });
    }
}
