/*
 * Stand-in for the device's media store (Android's MediaProvider, authority "media"), which Robolectric
 * does not have. It keeps the audio, video and file rows in SQLite, with each row's file (_data) under the
 * external storage directory, and serves what the app asks of the media store: RELATIVE_PATH inserts,
 * queries with selection and sort order, update, delete (rows and files), openFile for reading and writing,
 * and the Android 11+ delete request (a PendingIntent the user confirms). The host registers it for the
 * tests and the start; the app's manifest never names it.
 */
package com.android.providers.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
import com.arthenica.ffmpegkit.MediaInformationSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    /** Action of the intent inside the delete request's PendingIntent; its ClipData holds the uris. */
    public static final String ACTION_DELETE_REQUEST = "com.android.providers.media.action.DELETE_REQUEST";

    private static final int TYPE_FILE = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    private static final int TYPE_AUDIO = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " title TEXT, title_key TEXT, artist TEXT, artist_key TEXT, artist_id INTEGER, album TEXT, album_key TEXT,"
            + " album_id INTEGER, album_artist TEXT, composer TEXT, genre TEXT, year INTEGER, track INTEGER,"
            + " duration INTEGER, bitrate INTEGER, mime_type TEXT, _size INTEGER, date_added INTEGER,"
            + " date_modified INTEGER, date_taken INTEGER, relative_path TEXT, bucket_display_name TEXT,"
            + " volume_name TEXT, media_type INTEGER, width INTEGER, height INTEGER, resolution TEXT, orientation INTEGER,"
            + " is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0,"
            + " is_alarm INTEGER DEFAULT 0, is_podcast INTEGER DEFAULT 0, is_pending INTEGER DEFAULT 0,"
            + " is_trashed INTEGER DEFAULT 0, owner_package_name TEXT";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // With a null name SQLiteOpenHelper keeps the database in memory, so rows last only as
        // long as this provider, unlike the real media store, whose database is kept on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** media type of a uri: content://media/<volume>/<audio|video|images>/media[/id] or /<volume>/file[/id]. */
    private static int typeOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.size() > 1 ? segments.get(1) : "";
        switch (kind) {
            case "audio":
                return TYPE_AUDIO;
            case "video":
                return TYPE_VIDEO;
            case "images":
                return TYPE_IMAGE;
            default:
                return TYPE_FILE;
        }
    }

    private static long idOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        try {
            return Long.parseLong(last);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Rows with is_pending or is_trashed set are not filtered out here, unlike the real media
     * store, which hides them from queries unless asked to include them.
     */
    private static String where(Uri uri, String selection) {
        StringBuilder where = new StringBuilder();
        int type = typeOf(uri);
        if (type != TYPE_FILE) {
            where.append("media_type=").append(type);
        }
        long id = idOf(uri);
        if (id >= 0) {
            where.append(where.length() > 0 ? " AND " : "").append("_id=").append(id);
        }
        if (selection != null && !selection.trim().isEmpty()) {
            where.append(where.length() > 0 ? " AND " : "").append('(').append(selection).append(')');
        }
        return where.length() == 0 ? null : where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, where(uri, selection), selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        if (idOf(uri) >= 0) {
            try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
            return null;
        }
        return "vnd.android.cursor.dir/" + (typeOf(uri) == TYPE_VIDEO ? "video" : "audio");
    }

    private static String extensionOf(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    @Override
    public Uri insert(Uri uri, ContentValues initial) {
        ContentValues values = new ContentValues(initial);
        int type = typeOf(uri);
        String mime = values.getAsString("mime_type");
        String path = values.getAsString("_data");
        if (mime == null && path == null && extensionOf(values.getAsString("_display_name")).isEmpty()) {
            // Like the real media store, a row without a type gets its collection's default one.
            mime = type == TYPE_VIDEO ? "video/mp4" : type == TYPE_AUDIO ? "audio/mpeg" : null;
            values.put("mime_type", mime);
        }
        if (path == null) {
            String name = values.getAsString("_display_name");
            if (name == null) {
                name = values.getAsString("title") != null ? values.getAsString("title") : String.valueOf(System.currentTimeMillis());
            }
            // The real media store gives the file the extension of its MIME type.
            String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (extension != null && !extension.equals(extensionOf(name))) {
                name = name + "." + extension;
            }
            String relative = values.getAsString("relative_path");
            if (relative == null) {
                relative = type == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_MUSIC;
            }
            relative = relative.endsWith("/") ? relative : relative + "/";
            File dir = new File(Environment.getExternalStorageDirectory(), relative);
            dir.mkdirs();
            File file = new File(dir, name);
            String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            String dotExtension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            for (int n = 1; file.exists(); n++) {
                file = new File(dir, base + " (" + n + ")" + dotExtension);
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot create " + file, e);
            }
            path = file.getAbsolutePath();
            values.put("_display_name", file.getName());
            values.put("relative_path", relative);
        } else if (!values.containsKey("_display_name")) {
            values.put("_display_name", new File(path).getName());
        }
        File file = new File(path);
        if (mime == null) {
            values.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(file.getName())));
        }
        if (values.getAsString("title") == null) {
            String name = file.getName();
            values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        }
        values.put("title_key", values.getAsString("title").toLowerCase(Locale.ROOT));
        if (values.getAsString("artist") != null) {
            values.put("artist_key", values.getAsString("artist").toLowerCase(Locale.ROOT));
        }
        if (values.getAsString("album") != null) {
            values.put("album_key", values.getAsString("album").toLowerCase(Locale.ROOT));
        }
        long now = System.currentTimeMillis() / 1000;
        if (!values.containsKey("date_added")) {
            values.put("date_added", now);
        }
        if (!values.containsKey("date_modified")) {
            values.put("date_modified", now);
        }
        values.put("_data", path);
        values.put("_size", file.length());
        values.put("media_type", type == TYPE_FILE ? typeOfMime(values.getAsString("mime_type")) : type);
        values.put("volume_name", MediaStore.VOLUME_EXTERNAL_PRIMARY);
        values.put("bucket_display_name", file.getParentFile() == null ? "" : file.getParentFile().getName());
        if (type == TYPE_AUDIO && !values.containsKey("is_music")) {
            values.put("is_music", 1);
        }
        long id = helper.getWritableDatabase().insert("files", null, values);
        Uri row = ContentUris.withAppendedId(contentUri(uri, values.getAsInteger("media_type")), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    private static int typeOfMime(String mime) {
        if (mime == null) {
            return TYPE_FILE;
        }
        return mime.startsWith("audio/") ? TYPE_AUDIO : mime.startsWith("video/") ? TYPE_VIDEO : mime.startsWith("image/") ? TYPE_IMAGE : TYPE_FILE;
    }

    private static Uri contentUri(Uri uri, int type) {
        String volume = uri.getPathSegments().isEmpty() ? MediaStore.VOLUME_EXTERNAL : uri.getPathSegments().get(0);
        Uri.Builder builder = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(volume);
        switch (type) {
            case TYPE_AUDIO:
                return builder.appendPath("audio").appendPath("media").build();
            case TYPE_VIDEO:
                return builder.appendPath("video").appendPath("media").build();
            case TYPE_IMAGE:
                return builder.appendPath("images").appendPath("media").build();
            default:
                return builder.appendPath("file").build();
        }
    }

    /**
     * Only the row changes: a new _display_name or relative_path does not move or rename the file,
     * unlike the real media store, which renames the file on disk for such updates.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values.containsKey("title")) {
            values.put("title_key", String.valueOf(values.getAsString("title")).toLowerCase(Locale.ROOT));
        }
        int count = helper.getWritableDatabase().update("files", values, where(uri, selection), selectionArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("files", new String[]{"_data"}, where, selectionArgs,
                null, null, null)) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        int count = helper.getWritableDatabase().delete("files", where, selectionArgs);
        for (String path : paths) {
            if (path != null) {
                new File(path).delete();
            }
        }
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * No check of the caller's access is made before opening, unlike the real media store, which
     * limits access to other apps' media.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = null;
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        int access = ParcelFileDescriptor.parseMode(mode);
        if ((access & ParcelFileDescriptor.MODE_WRITE_ONLY) == 0 && (access & ParcelFileDescriptor.MODE_READ_WRITE) == 0) {
            return ParcelFileDescriptor.open(new File(path), access);
        }
        // When a writer closes the file, the row gets its size and duration, as the media scanner would.
        final File file = new File(path);
        final long id = idOf(uri);
        try {
            return ParcelFileDescriptor.open(file, access, new Handler(Looper.getMainLooper()), e -> rescan(id, file));
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    /**
     * Only _size and duration are refreshed, unlike the real media scanner, which also reads tags
     * such as title, artist and album from the file.
     */
    private void rescan(long id, File file) {
        ContentValues values = new ContentValues();
        values.put("_size", file.length());
        MediaInformationSession session = FFprobeKit.getMediaInformation(file.getAbsolutePath());
        MediaInformation information = session.getMediaInformation();
        if (information != null && information.getDuration() != null) {
            values.put("duration", Math.round(Double.parseDouble(information.getDuration()) * 1000));
        }
        helper.getWritableDatabase().update("files", values, "_id=" + id, null);
    }

    /**
     * The Android 11+ write, trash and delete requests: a PendingIntent for the system's confirmation
     * screen, whose intent carries the uris as ClipData. Whoever confirms it (the user, here the host)
     * deletes those rows.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("create_delete_request".equals(method) || "create_trash_request".equals(method)
                || "create_write_request".equals(method)) {
            Intent intent = new Intent(ACTION_DELETE_REQUEST);
            intent.putExtra("method", method);
            ClipData clip = extras.getParcelable("clip_data");
            intent.setClipData(clip);
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            return result;
        }
        // Any other method goes to ContentProvider.call, which returns null, while the real media
        // store answers further methods.
        return super.call(method, arg, extras);
    }
}
