package handlers;

import android.content.Context;

import app.dialog.RenameDialog;
import app.songs.SongAdapter;
import app.songs.SongListAdapter;
import editor.MediaUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.util.List;

/**
 * Applies a new song title from the RenameDialog: the media-store title, the row in the list and
 * the file's title tag (whose scan then redraws the list). kind 2: a My Collection SongAdapter,
 * kind 3: a song picker SongListAdapter.
 */
public final class RenameResultHandler implements RenameDialog.RenameListener {
    public final Object adapter;
    public final int kind;
    public final Context context;

    public RenameResultHandler(Object adapter, int kind, Context context) {
        this.adapter = adapter;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onRename(SongModel song, String newTitle) {
        MediaUtils.renameAudioFile(context, newTitle, song.id, song.getPath());
        SongModel renamed = new SongModel(song.id, song.dateAdded, song.dateModified, newTitle, song.artist,
                song.album, song.duration, song.bitrate, song.getPath());
        switch (kind) {
            case 2: {
                SongAdapter songAdapter = (SongAdapter) adapter;
                replace(songAdapter.songs, song, renamed);
                songAdapter.updateTags(newTitle, song.getPath());
                return;
            }
            default: {
                SongListAdapter songListAdapter = (SongListAdapter) adapter;
                replace(songListAdapter.songs, song, renamed);
                songListAdapter.updateTags(newTitle, song.getPath());
                return;
            }
        }
    }

    private static void replace(List<SongModel> songs, SongModel song, SongModel renamed) {
        int index = songs.indexOf(song);
        if (index >= 0) {
            songs.set(index, renamed);
        }
    }
}
