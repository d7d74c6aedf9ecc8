package scanner;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import editor.SettingsPrefs;

import java.io.File;
import java.util.ArrayList;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Reads songs from the device's media store into SongModels: one file, one row, every song in the
 * order the sort dialog stored, or the outputs of one tool folder.
 */
public final class FileScanner {

    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.BITRATE,
            MediaStore.Audio.Media.DATA};

    private FileScanner() {
    }

    private static ArrayList<SongModel> query(Context context, Uri uri, String selection, String[] args, String order) {
        ArrayList<SongModel> songs = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri, COLUMNS, selection, args, order)) {
            while (cursor != null && cursor.moveToNext()) {
                songs.add(new SongModel(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2), text(cursor, 3),
                        text(cursor, 4), text(cursor, 5), cursor.getInt(6), cursor.getInt(7), text(cursor, 8)));
            }
        }
        return songs;
    }

    private static String text(Cursor cursor, int column) {
        String value = cursor.getString(column);
        return value == null ? "" : value;
    }

    /**
     * The song at path. A file the media store does not know is read from the file itself; a
     * missing file gives an empty SongModel.
     */
    public static SongModel loadSong(Context context, String path) {
        if (path == null) {
            return new SongModel();
        }
        ArrayList<SongModel> songs = query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + "=?", new String[]{path}, null);
        if (!songs.isEmpty()) {
            return songs.get(0);
        }
        File file = new File(path);
        if (!file.isFile()) {
            return new SongModel();
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String name = file.getName();
            if (title == null || title.isEmpty()) {
                title = name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            }
            long modified = file.lastModified() / 1000;
            return new SongModel(-1L, modified, modified, title, artist == null ? "" : artist, album == null ? "" : album,
                    duration == null ? 0 : Integer.parseInt(duration), bitrate == null ? 0 : Integer.parseInt(bitrate), path);
        } catch (RuntimeException e) {
            return new SongModel();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The song of one media-store row, or an empty SongModel. */
    public static SongModel fromUri(Context context, Uri uri) {
        ArrayList<SongModel> songs = query(context, uri, null, null, null);
        return songs.isEmpty() ? new SongModel() : songs.get(0);
    }

    /** Every song of the device, in the order stored by the sort dialog (title by default). */
    public static ArrayList<SongModel> loadSongs(Context context) {
        SettingsPrefs.getInstance(context);
        String order = SettingsPrefs.preferences.getString("_song_sort_order", MediaStore.Audio.Media.TITLE_KEY);
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, order);
    }

    /** The songs saved in one output folder (a StoragePaths value), newest first. */
    public static ArrayList<SongModel> loadSongs(Context context, String dir) {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA + " LIKE ?",
                new String[]{"%" + dir + "/%"}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }
}
