/*
 * Queries the external video collection once and maps each row into a VideoItem. loadVideos reads
 * the sort order from SettingsPrefs and uses it as the query's sort argument, then walks the
 * cursor in that order.
 */
package loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.models.VideoItem;

import editor.SettingsPrefs;

import java.util.ArrayList;

/**
 * Reads the device's videos from the media store, in the order the sort dialog stored under
 * "_video_sort_order" (title by default).
 */
public final class VideoLoader {

    /**
     * The indexes read in loadVideos (0 to 5) follow this array's order. Reordering these columns
     * would mix up the fields.
     */
    private static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED};

    private VideoLoader() {
    }

    public static ArrayList<VideoItem> loadVideos(Context context) {
        // This call is made before SettingsPrefs.preferences is read, and its return value is
        // unused.
        SettingsPrefs.getInstance(context);
        String order = SettingsPrefs.preferences.getString("_video_sort_order", MediaStore.Video.Media.TITLE);
        ArrayList<VideoItem> videos = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, null, null, order)) {
            // A null cursor leaves the loop at once, so the result is an empty list rather than an
            // error.
            while (cursor != null && cursor.moveToNext()) {
                VideoItem video = new VideoItem();
                video.id = cursor.getLong(0);
                // A null title becomes "", so title is never null, while path is stored as
                // returned.
                video.title = cursor.getString(1) == null ? "" : cursor.getString(1);
                video.path = cursor.getString(2);
                // DURATION is read as an int, and size is kept as the byte count in decimal text,
                // for example 1048576 becomes "1048576".
                video.duration = cursor.getInt(3);
                video.size = String.valueOf(cursor.getLong(4));
                video.dateAdded = cursor.getLong(5);
                videos.add(video);
            }
        }
        // The cursor is already closed by try-with-resources, and the list keeps the query's row
        // order.
        return videos;
    }
}
