/*
 * The parts must be called in order: registerServices first, because scan needs the registered
 * MIME map for the mime column and the media provider for its insert, and launch after that. Each
 * indexed file is probed once with ffprobe, and that one result feeds both its media-store row and
 * the fake metadata retriever and extractor. The media player's duration is probed again whenever
 * a data source is prepared. ffprobe must be runnable from the PATH; if it is missing, probe
 * throws IOException, which scan passes on and probeDuration turns into a duration of 0.
 */
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, shared by the start and the tests: it registers
 * the device services Robolectric lacks (the media-store stand-in, MIME types, what the media player,
 * metadata retriever and extractor report about a real file, read with ffprobe), grants the runtime
 * permissions as a user accepting the prompts would, indexes a folder's audio and video files into the
 * media store as the device's media scanner would, starts the manifest's launcher activity, and shows
 * what is on screen (the visible texts, and a PNG).
 */
public final class Host {
    /**
     * These two lists decide whether a file is indexed and whether it goes to Music/ or Movies/.
     * The lists share no extension.
     */
    private static final String[] AUDIO = {"mp3", "wav", "m4a", "aac", "flac", "ogg", "amr", "opus"};
    private static final String[] VIDEO = {"mp4", "mkv", "webm", "3gp", "mov", "avi"};
    /**
     * scan looks up mime types only through this registered map, so an extension missing here
     * leaves the MIME_TYPE column null.
     */
    private static final String[][] MIME = {{"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"m4a", "audio/mp4"},
            {"aac", "audio/aac"}, {"flac", "audio/flac"}, {"ogg", "audio/ogg"}, {"amr", "audio/amr"},
            {"opus", "audio/opus"}, {"mp4", "video/mp4"}, {"mkv", "video/x-matroska"}, {"webm", "video/webm"},
            {"3gp", "video/3gpp"}, {"mov", "video/quicktime"}, {"avi", "video/x-msvideo"}, {"png", "image/png"}};

    /** How long the media player's prepare takes, in ms: a slow file system or a large file (AppTest resets it). */
    public static int preparationDelay;

    private Host() {
    }

    /** Registers the device services and grants the permissions the app declares. */
    public static void registerServices() {
        // Without this provider the resolver's insert in scan and query in fileOf would find no
        // media store to talk to.
        Robolectric.setupContentProvider(MediaProvider.class, MediaProvider.AUTHORITY);
        for (String[] pair : MIME) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(pair[0], pair[1]);
        }
        // The provider is asked once per data source the player prepares. preparationDelay is read
        // at that moment, so a test can change it before preparing, and a source that resolves to
        // no file gets duration 0.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            File file = fileOf(sourceOf(dataSource));
            int duration = file == null ? 0 : (int) Math.round(probeDuration(file) * 1000);
            return new ShadowMediaPlayer.MediaInfo(duration, preparationDelay);
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String sourceOf(DataSource dataSource) {
        try {
            // DataSource keeps its string in a private field, which is read by reflection. If that
            // field is missing, the failure surfaces as IllegalStateException.
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(dataSource);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file behind a data source: a path, a file: uri or a media-store uri. */
    private static File fileOf(String source) {
        if (source == null) {
            return null;
        }
        // A media-store URI is turned back into a path through its DATA column. An empty or null
        // cursor gives null.
        if (source.startsWith("content://")) {
            try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(Uri.parse(source), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                return cursor != null && cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
            }
        }
        // A file: URI is reduced to its path, and anything else is taken as a plain path.
        // Directories and missing files give null.
        File file = new File(source.startsWith("file://") ? Uri.parse(source).getPath() : source);
        return file.isFile() ? file : null;
    }

    /**
     * Copies the audio and video files of folder into the external storage (Music/ and Movies/) and
     * indexes them, as the media scanner does on a device. Returns the indexed files.
     */
    public static List<File> index(File folder) throws IOException {
        List<File> indexed = new ArrayList<>();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return indexed;
        }
        // listFiles gives no guaranteed order, so sorting by path keeps the order of inserted rows
        // repeatable between runs.
        java.util.Arrays.sort(files);
        for (File source : files) {
            String extension = extension(source.getName());
            boolean audio = contains(AUDIO, extension);
            boolean video = contains(VIDEO, extension);
            // Extensions are compared in lower case, so "SONG.MP3" is indexed, while directories
            // and unlisted types are skipped.
            if (!source.isFile() || !(audio || video)) {
                continue;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), audio ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            File target = new File(dir, source.getName());
            // REPLACE_EXISTING lets the same folder be indexed again over an earlier copy.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            scan(target, audio);
            indexed.add(target);
        }
        return indexed;
    }

    /** Adds one file to the media store with what ffprobe reads from it, and tells the media shadows. */
    public static Uri scan(File file, boolean audio) throws IOException {
        JSONObject probe = probe(file);
        JSONObject format = probe.optJSONObject("format");
        JSONObject tags = format == null ? null : format.optJSONObject("tags");
        // ffprobe gives the duration in seconds as text. For example, "12.3456" becomes 12346 ms,
        // and a missing value becomes 0.
        long durationMs = Math.round((format == null ? 0 : format.optDouble("duration", 0)) * 1000);
        String name = file.getName();
        // Without a title tag, the name minus its last extension is used, so "song.live.mp3"
        // becomes "song.live".
        String title = tag(tags, "title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(name));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        // lastModified is in milliseconds, while these media-store date columns take seconds.
        values.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.BITRATE, format == null ? 0 : format.optInt("bit_rate", 0));
        values.put(MediaStore.MediaColumns.ARTIST, tag(tags, "artist", "<unknown>"));
        values.put(MediaStore.MediaColumns.ALBUM, tag(tags, "album", "<unknown>"));
        // The audio flag picks which media-store table receives the row, and the returned URI is
        // the new row's address.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(audio
                ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        describe(file, probe);
        return uri;
    }

    /** Tells the metadata retriever and the extractor what the file holds. */
    private static void describe(File file, JSONObject probe) {
        String path = file.getAbsolutePath();
        JSONObject format = probe.optJSONObject("format");
        JSONObject tags = format == null ? null : format.optJSONObject("tags");
        long durationMs = Math.round((format == null ? 0 : format.optDouble("duration", 0)) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // Bitrate is only registered when ffprobe reported one, whereas duration is always
        // registered, as 0 when unknown.
        if (format != null && format.has("bit_rate")) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, format.optString("bit_rate"));
        }
        // Metadata key numbers are kept as strings so they fit in one String table, and they are
        // parsed back to ints below.
        String[][] keys = {{"title", String.valueOf(MediaMetadataRetriever.METADATA_KEY_TITLE)},
                {"artist", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ARTIST)},
                {"album", String.valueOf(MediaMetadataRetriever.METADATA_KEY_ALBUM)}};
        for (String[] key : keys) {
            String value = tag(tags, key[0], null);
            if (value != null) {
                ShadowMediaMetadataRetriever.addMetadata(path, Integer.parseInt(key[1]), value);
            }
        }
        org.json.JSONArray streams = probe.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject stream = streams.optJSONObject(i);
            MediaFormat mediaFormat = new MediaFormat();
            String type = stream.optString("codec_type");
            if ("audio".equals(type)) {
                // The mime is built from ffprobe's codec name, so codec "aac" gives "audio/aac".
                // Sample rate and channels fall back to 44100 and 2 when absent.
                mediaFormat.setString(MediaFormat.KEY_MIME, "audio/" + stream.optString("codec_name"));
                mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, stream.optInt("sample_rate", 44100));
                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, stream.optInt("channels", 2));
                if (stream.has("bit_rate")) {
                    mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, stream.optInt("bit_rate"));
                }
            } else if ("video".equals(type)) {
                mediaFormat.setString(MediaFormat.KEY_MIME, "video/" + stream.optString("codec_name"));
                mediaFormat.setInteger(MediaFormat.KEY_WIDTH, stream.optInt("width"));
                mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, stream.optInt("height"));
            } else {
                // Streams that are neither audio nor video are not registered as tracks.
                continue;
            }
            // MediaFormat durations are in microseconds, which is why the millisecond value is
            // multiplied by 1000.
            mediaFormat.setLong(MediaFormat.KEY_DURATION, durationMs * 1000);
            // Only the track's format is described, and it is given no sample data.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), mediaFormat, new byte[0]);
        }
    }

    private static String tag(JSONObject tags, String key, String fallback) {
        // An absent key yields null and an empty value is treated the same, so both fall back.
        String value = tags == null ? null : tags.optString(key, null);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** ffprobe's JSON (format and streams) for a file. */
    public static JSONObject probe(File file) throws IOException {
        // -v quiet keeps log text out of the JSON, and merging stderr into stdout leaves only one
        // stream to drain.
        Process process = new ProcessBuilder("ffprobe", "-v", "quiet", "-print_format", "json", "-show_format",
                "-show_streams", file.getAbsolutePath()).redirectErrorStream(true).start();
        try (InputStream in = process.getInputStream()) {
            // All output is read before waitFor, so ffprobe cannot stall on a full pipe while this
            // side waits for it to exit.
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            // Empty output, such as for an unreadable file, becomes an empty object, so callers
            // see no format and use their defaults.
            return new JSONObject(json.isEmpty() ? "{}" : json);
        } catch (InterruptedException | org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Any failure to probe is reported as duration 0 rather than thrown.
     */
    private static double probeDuration(File file) {
        try {
            JSONObject format = probe(file).optJSONObject("format");
            return format == null ? 0 : format.optDouble("duration", 0);
        } catch (IOException e) {
            return 0;
        }
    }

    /** Starts the activity the manifest declares for MAIN/LAUNCHER, as the launcher would. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest declares no launcher activity");
        }
        // If several activities match, the first one the package manager returns is used.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup takes the activity through create, start, resume and to visible, as a real launch
        // would.
        return Robolectric.buildActivity(launcher, main.setClassName(app, launcher.getName())).setup();
    }

    /** The texts of the visible text views of the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children, and the walk goes
        // depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text is trimmed, and blank texts are left out.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size, so a window that has not been laid out yields a
        // blank 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        // A name with no dot gives "", and the result is lower-cased, so "a.MP3" gives "mp3".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String[] values, String value) {
        for (String candidate : values) {
            if (candidate.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
