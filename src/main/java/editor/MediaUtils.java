/*
 * Static helpers for an audio editor. They format times and sizes, name outputs, convert dp and
 * drawables, and read the adjustment step through SettingsPrefs. They also use MediaStore to
 * insert, rename, delete, scan and share audio, or to set it as a system sound. The class keeps no
 * mutable state, and the MediaStore helpers branch on the Android version: newer releases get
 * content URIs and relative paths, older ones absolute file paths. Most failures are reported
 * through toasts, CrashReporter or the warning dialog rather than thrown to the caller.
 */
package editor;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.exoplayer2.a.WarningConfirmCallback;
import com.arthenica.ffmpegkit.FFmpegKitConfig;

import crashreport.CrashReporter;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import app.dialog.BaseDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import process.ProcessModel;

/**
 * Static media utility methods.
 */
public final class MediaUtils {

    public static final String SELECTED_AUDIO_KEY = "selectedAudio";
    public static final String SONG_MODEL_KEY = "songmodel";

    static {
        Uri.parse("content://media/external/audio/albumart");
    }

    // ── Time Formatting ──────────────────────────────────────────────────────

    public static String formatTimeWithMillis(Long milliseconds) {
        // Splits the value into fields by division and remainder, and hours wrap at 24. For
        // example, 3,723,045 ms gives 01:02:03:045, and 90,000,000 ms (25 h) gives 01:00:00:000.
        // The Long parameter is unboxed, so null throws NullPointerException.
        long millis = (milliseconds % 1000);
        long second = (milliseconds / 1000) % 60;
        long minute = (milliseconds / (1000 * 60)) % 60;
        long hour = (milliseconds / (1000 * 60 * 60)) % 24;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d:%03d", hour, minute, second, millis);
    }

    /**
     * Seconds are not folded into minutes, so 65,250 ms gives "65.250".
     */
    public static String formatSecondsWithMillis(Long milliseconds) {
        long millis = (milliseconds % 1000);
        long second = (milliseconds / 1000);
        return String.format(Locale.ENGLISH, "%02d.%03d", second, millis);
    }

    /**
     * Uses the same field split as formatTimeWithMillis, with a dot before the milliseconds:
     * 3,723,045 ms gives 01:02:03.045.
     */
    public static String formatTimeWithFraction(Long milliseconds) {
        long millis = milliseconds % 1000;
        long second = (milliseconds / 1000) % 60;
        long minute = (milliseconds / (1000 * 60)) % 60;
        long hour = (milliseconds / (1000 * 60 * 60)) % 24;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d.%03d", hour, minute, second, millis);
    }

    /**
     * Milliseconds are dropped, and the hour field appears only when it is non-zero. For example,
     * 125,000 gives 02:05 and 3,725,000 gives 01:02:05; hours still wrap at 24.
     */
    public static String formatMinutesSeconds(int milliseconds) {
        int second = (milliseconds / 1000) % 60;
        int minute = (milliseconds / (1000 * 60)) % 60;
        int hour = (milliseconds / (1000 * 60 * 60)) % 24;
        if (hour == 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second);
        }
    }

    /**
     * Turns a clock string into a duration by parsing it as a time on the epoch date in UTC, so
     * the resulting epoch millis equal the elapsed time. The fraction is read as a millisecond
     * count, so "00:01:05.50" yields 65,050. Unparseable input returns -1.
     */
    public static long parseTimeToMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SS", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date referenceTime = format.parse("1970-01-01 " + time);
            return referenceTime.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    // ── File Size Formatting ─────────────────────────────────────────────────

    public static String formatFileSize(long size) {
        // Zero and negative sizes return "0" with no unit.
        String hrSize = "0";
        int zeros = 0;
        if (size > 0) {
            String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            // The unit index is the whole part of log base 1024 of the size. For 1,536 that is
            // 1.06, truncated to 1, so the value is 1536/1024 = 1.5 and the result is "1.5 KB".
            // For 1,000 the index stays 0 and, in an English locale, the result is "1,000 B".
            zeros = (int) (Math.log10(size) / Math.log10(1024));
            DecimalFormat df = new DecimalFormat("#,##0.#");
            hrSize = df.format(size / Math.pow(1024, zeros)) + " " + units[zeros];
        }
        return hrSize;
    }

    // ── File Naming ──────────────────────────────────────────────────────────

    public static String buildOutputName(String audioTitle, String id) {
        // Joins the title, a " BE " marker, the id and a local timestamp. The pattern's "sss" pads
        // seconds to three digits, so a name made at 14:05:07 ends in "1405007".
        return audioTitle + " BE " + id + " "
                + new SimpleDateFormat("yyyyMMddHHmmsss", Locale.getDefault()).format(new Date());
    }

    // ── DPI / Drawable ───────────────────────────────────────────────────────

    public static int dpToPx(Context context, int dp) {
        // Scales by the screen's horizontal physical dpi over the 160 dpi baseline, not by the
        // density bucket: at an xdpi of 320, 10 dp rounds to 20 px.
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        // A BitmapDrawable hands back the bitmap it holds, with no drawing step.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Explicit bounds take priority over intrinsic size. Drawables with no intrinsic size
        // report -1, which the next line turns into 1.
        int width = drawable.getBounds().isEmpty() ? drawable.getIntrinsicWidth() : drawable.getBounds().width();
        int height = drawable.getBounds().isEmpty() ? drawable.getIntrinsicHeight() : drawable.getBounds().height();
        // Sizes of zero or less fall back to a single pixel
        bitmap = Bitmap.createBitmap((width <= 0 ? 1 : width), (height <= 0 ? 1 : height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Resets the passed drawable's bounds to the bitmap size, and the drawable keeps those
        // bounds after the method returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    // ── Adjustment Duration ──────────────────────────────────────────────────

    public static int getAdjustmentDurationMs(Context context) {
        // getInstance has to run before the stored index is read, because the SettingsPrefs
        // constructor is what sets the static preferences field. Indexes 0 to 4 map to 10 ms, 100
        // ms, 1 s, 5 s and 1 min; any other stored value falls back to 100 ms.
        int durationIndex = SettingsPrefs.getInstance(context).getAdjustmentDurationIndex();

        if (durationIndex == 0) {
            return 10;
        } else if (durationIndex == 1) {
            return 100;
        } else if (durationIndex == 2) {
            return 1000;
        } else if (durationIndex == 3) {
            return 5000;
        } else if (durationIndex == 4) {
            return 60000;
        }
        return 100;
    }

    public static String getAdjustmentDurationLabel(Context context) {
        int durationIndex = SettingsPrefs.getInstance(context).getAdjustmentDurationIndex();
        // The stored index is used directly as an array position, so the resource array needs an
        // entry for every index the setting can hold. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(R.array.adjustment_duration_array)[durationIndex];
    }

    // ── Media Helpers ────────────────────────────────────────────────────────

    public static MediaPlayer createMediaPlayer(final Context context) {
        // Attaches a SubtitleController through hidden APIs; any failure is ignored.
        MediaPlayer mp = new MediaPlayer();

        // The four classes are looked up by name. If any of them or the later members is missing,
        // the exception is swallowed below and a plain player is returned.
        try {
            Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
            Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
            Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

            Constructor<?> constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

            // Builds the controller with a null time provider and a null listener.
            Object subtitleInstance = constructor.newInstance(context, null, null);

            Field f = cSubtitleController.getDeclaredField("mHandler");

            // mHandler is not public, so access is opened only for this write and closed again in
            // the finally block whether or not the write succeeds.
            f.setAccessible(true);
            try {
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                return mp;
            } finally {
                f.setAccessible(false);
            }

            // Looks up setSubtitleAnchor on the player's runtime class and invokes it with the
            // controller and a null anchor.
            Method setSubtitleAnchor = mp.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);

            setSubtitleAnchor.invoke(mp, subtitleInstance, null);
        } catch (Exception e) {
        }

        return mp;
    }

    // ── MediaStore Helpers ───────────────────────────────────────────────────

    public static String getMimeType(String url) {
        String mimeType = null;
        // Everything after the last dot is treated as the extension. A string with no dot is used
        // whole, since lastIndexOf returns -1 and the substring starts at 0.
        String extension = url.substring(url.lastIndexOf(".") + 1);
        // The explicit checks are case-sensitive, so "MP3" skips them and goes to MimeTypeMap.
        if (extension.contentEquals("mp3")) {
            mimeType = "audio/mpeg";
        } else if (extension.contentEquals("wav")) {
            mimeType = "audio/x-wav";
        } else if (extension.contentEquals("aac")) {
            mimeType = "audio/aac";
        } else if (extension.contentEquals("flac")) {
            mimeType = "audio/flac";
        } else if (extension.contentEquals("amr")) {
            mimeType = "audio/amr";
        } else {
            // MimeTypeMap gives null for extensions it does not know, and that null is passed back
            // to the caller.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }

    /**
     * On Android 11 and later, this creates the MediaStore row and stores its URI on processModel.
     * It returns the path FFmpegKitConfig.c derives from that URI. Earlier versions return
     * outputPath unchanged.
     */
    public static String insertAudioFile(AppCompatActivity activity, String relativePath,
                                          String outputPath, String outputFileName,
                                          String artistName, String albumName,
                                          long outputDuration, ProcessModel processModel) {
        Uri audioUri;
        ContentValues values;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The MIME type is taken from outputPath's extension, so outputPath must already end
            // with the target audio extension.
            String mimeType = MediaUtils.getMimeType(outputPath);
            values = new ContentValues();
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, outputFileName);
            values.put(MediaStore.Audio.Media.TITLE, outputFileName);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            // relativePath is written as a MediaStore relative path, so it must be relative,
            // like the StoragePaths values on Android 11 and later.
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, relativePath);
            values.put(MediaStore.Audio.Media.ARTIST, artistName);
            values.put(MediaStore.Audio.Media.ALBUM, albumName);
            values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis());
            values.put(MediaStore.Audio.Media.DURATION, outputDuration);

            audioUri = activity.getContentResolver()
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // Stores the content URI on processModel before outputPath is replaced, so the row and
            // the returned path both refer to the same new entry.
            processModel.outputUri = audioUri.toString();
            outputPath = FFmpegKitConfig.getSafParameterForWrite(activity, audioUri);
        }
        return outputPath;
    }

    public static byte[] extractAlbumArt(String songPath) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a path it cannot read; that case is caught below, reported,
            // and answered with null. A file with no embedded picture also gives null, because
            // getEmbeddedPicture returns null.
            retr.setDataSource(songPath);
            byte[] rawArt = retr.getEmbeddedPicture();
            retr.release();
            return rawArt;
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            // release is called on the failure path too, so the retriever is freed either way; an
            // IOException from release is ignored.
            try {
                retr.release();
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    // ── File Scanning ────────────────────────────────────────────────────────

    public static void scanMediaFile(Context context, String songPath, MediaScannerConnection.MediaScannerConnectionClient callback) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The FileProvider authority is the package name plus ".fileprovider". getUriForFile
        // throws IllegalArgumentException when songPath lies outside the provider's configured
        // paths.
        final Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(songPath));
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);

        // update the MediaStore db
        MediaScannerConnection.scanFile(context, new String[]{songPath}, null, callback);
    }

    // ── MediaStore Rename/Delete ──────────────────────────────────────────────

    public static void renameAudioFile(Context context, String selectedAudioName, long selectedAudioId, String selectedAudioPath) {
        try {
            Uri audio;

            // Android 11 and later address the row through the primary external volume, while
            // earlier versions use the general external audio URI. Both append selectedAudioId, so
            // the id must match an existing audio row.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                audio = ContentUris
                        .withAppendedId(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), selectedAudioId);
            } else {
                audio = ContentUris
                        .withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selectedAudioId);
            }

            ContentResolver cr = context.getContentResolver();
            ContentValues values = new ContentValues();

            // If the SDK version is greater than or equal to Q
            boolean mustRequestPending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            // On Android 10 and later, the row is first marked pending in its own update. The
            // values are then cleared and IS_PENDING 0 is sent together with the new title, so one
            // update both renames and releases the row.
            if (mustRequestPending) {
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);    // Set IS_PENDING to true
                cr.update(audio, values, null, null);
                values.clear();    // Clear values to start fresh again
                values.put(MediaStore.Audio.Media.IS_PENDING, 0);
            }
            values.put(MediaStore.Audio.Media.TITLE, selectedAudioName);    // update the DB
            // Only the TITLE column changes; the file on disk keeps its name on every version.
            cr.update(audio, values, null, null);

            // Use the media scanner to update the information about the file
            MediaUtils.scanMediaFile(context, selectedAudioPath, null);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure in any update or in the scan ends here, showing the shared warning dialog
            // with no dismiss listener.
            showWarningDialog(context, context.getResources().getString(R.string.wrong_warning), null); //something failed
        }
    }

    public static void deleteSong(Context context, SongModel song) {
        String[] projection = new String[]{BaseColumns._ID, MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM_ID};

        // A one-element array feeds the IN clause, so the loop below runs once and never adds a
        // comma; for id 42 the selection is "_id IN (42)".
        long[] audioIds = new long[]{song.id};


        StringBuilder selection = new StringBuilder();
        selection.append(BaseColumns._ID + " IN (");
        for (int i = 0; i < 1; i++) {
            selection.append(audioIds[i]);
            if (i < 1 - 1) {
                selection.append(",");
            }
        }
        selection.append(")");

        // Column 1 of this projection is DATA, the file path read in the loop below.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, selection.toString(), null, null);
        if (c != null) {
            // Runs only when the query returned a cursor: the MediaStore rows are deleted with the
            // same selection, and then each listed file is removed from disk.
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection.toString(), null);
            c.moveToFirst();

            while (!c.isAfterLast()) {
                final String path = c.getString(1);

                // Remove the file from the device
                File f = new File(path);
                try {
                    // A failed delete is only logged and a SecurityException skips the file;
                    // either way the cursor advances, so the loop ends.
                    if (!f.delete()) {
                        Log.e("MusicUtils", "Failed to delete file " + path);
                    }
                    c.moveToNext();
                } catch (SecurityException ex) {
                    c.moveToNext();
                }
            }
            c.close();
        }
        // The toast, change notification and rescan run whether or not the query returned a cursor
        // or any file was removed.
        Toast.makeText(context, context.getResources().getString(R.string.song_was_deleted_message), Toast.LENGTH_SHORT).show();
        context.getContentResolver().notifyChange(Uri.parse("content://media"), null);
        scanMediaFile(context, song.getPath(), null);
    }

    // ── System Sound / Share ─────────────────────────────────────────────────

    public static void setAsSystemSound(int type, Context context, SongModel selectedAudio) {
        // A null or empty path is ignored with no message. Any exception from applySystemSound,
        // including from its pre-Android 10 branch, becomes a warning toast.
        if (selectedAudio.getPath() != null && !selectedAudio.getPath().isEmpty()) {
            try {
                applySystemSound(type, context, selectedAudio);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void applySystemSound(int type, Context context, SongModel selectedAudio) {
        File sourceFile = new File(selectedAudio.getPath());

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, selectedAudio.getTitle());

        // type is compared with RingtoneManager's constants. Any other value sets no flag and
        // shows no success toast, but the row is still written.
        if (RingtoneManager.TYPE_RINGTONE == type) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        } else if (RingtoneManager.TYPE_NOTIFICATION == type) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        } else if (RingtoneManager.TYPE_ALARM == type) {
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        }

        // On Android 10 and later, a new MediaStore row is created and the file's bytes are copied
        // into it, instead of pointing a row at the existing path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri newUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            try (OutputStream os = context.getContentResolver().openOutputStream(newUri)) {
                // The buffer is sized from the file length cast to int and filled by a single
                // read, then written to the new row in a single write.
                int size = (int) sourceFile.length();
                byte[] bt = new byte[size];
                try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(sourceFile))) {
                    buf.read(bt, 0, bt.length);
                    buf.close();
                    os.write(bt);
                    os.close();
                    os.flush();
                } catch (IOException e) {
                    Toast.makeText(context, context.getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
                    // After a read or write failure, the toast is shown and the method returns
                    // before the default sound is changed.
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(context, context.getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only when the copy succeeded, so the default for type points at the newly
            // written row.
            RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);
            if (type == RingtoneManager.TYPE_RINGTONE) {
                Toast.makeText(context, context.getResources().getString(R.string.default_ringtone_success_message), Toast.LENGTH_SHORT).show();
            }
            if (type == RingtoneManager.TYPE_NOTIFICATION) {
                Toast.makeText(context, context.getResources().getString(R.string.default_notification_success_message), Toast.LENGTH_SHORT).show();
            }
            if (type == RingtoneManager.TYPE_ALARM) {
                Toast.makeText(context, context.getResources().getString(R.string.default_alarm_success_message), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Older versions point the row at the existing file through DATA instead of copying
            // it.
            values.put(MediaStore.MediaColumns.DATA, sourceFile.getAbsolutePath());

            // Any row already holding this path is deleted next. The insert below then creates one
            // fresh row with the title and flag, and its URI becomes the default.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath());
            // Delete, then reinsert.
            context.getContentResolver().delete(uri,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{sourceFile.getAbsolutePath()});
            RingtoneManager.setActualDefaultRingtoneUri(context, type, context.getContentResolver().insert(uri, values));

            if (type == RingtoneManager.TYPE_RINGTONE) {
                Toast.makeText(context, context.getResources().getString(R.string.default_ringtone_success_message), Toast.LENGTH_SHORT).show();
            }
            if (type == RingtoneManager.TYPE_NOTIFICATION) {
                Toast.makeText(context, context.getResources().getString(R.string.default_notification_success_message), Toast.LENGTH_SHORT).show();
            }
            if (type == RingtoneManager.TYPE_ALARM) {
                Toast.makeText(context, context.getResources().getString(R.string.default_alarm_success_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void shareAudio(Context context, long songId) {
        String[] projection = new String[]{BaseColumns._ID, MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ALBUM_ID};

        StringBuilder selection = new StringBuilder();
        selection.append(BaseColumns._ID + " IN (");
        // The id is embedded directly in the selection: 42 gives "_id IN (42)".
        selection.append(songId);
        selection.append(")");

        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, selection.toString(), null, null);
        if (c == null)
            return;

        // If no row matches, the cursor has no current row and getString throws. The catch then
        // closes the cursor, and nothing is shared.
        c.moveToFirst();
        try {
            final String path = c.getString(1);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            // Android 7 and later get a content URI from the FileProvider; older versions get a
            // plain file URI.
            intent.putExtra(Intent.EXTRA_STREAM,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                            FileProvider.getUriForFile(context,
                                    "selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.fileprovider",
                                    new File(path)) :
                            Uri.fromFile(new File(path)));
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));

            c.close();
        } catch (Exception e) {
            e.printStackTrace();
            c.close();
        }
    }

    // ── Warning Dialog ───────────────────────────────────────────────────────

    public static void showWarningDialog(Context context, String errorMessage, final DialogInterface.OnDismissListener onDismissListener) {
        BaseDialog infoDialog = new BaseDialog(context);
        infoDialog.positiveButtonListener = new WarningConfirmCallback(onDismissListener, infoDialog);
        infoDialog.title = context.getResources().getString(R.string.warning_label);
        infoDialog.message = errorMessage;
        // The dialog cannot be cancelled and hides its negative button. The dismiss listener,
        // which may be null, is handed to WarningConfirmCallback together with the dialog as the
        // positive-button handler.
        infoDialog.showNegativeButton = false;
        infoDialog.negativeText = context.getResources().getString(R.string.progress_dialog_cancel);
        infoDialog.positiveText = context.getResources().getString(R.string.alert_ok_button);
        infoDialog.setCancelable(false);
        infoDialog.show();
    }
}
