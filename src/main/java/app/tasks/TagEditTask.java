/*
 * Rewrites the tags of audio files on a background thread, then has the media store rescan them.
 * doInBackground goes through each request's paths in order and has ffmpeg copy each file with the
 * request's metadata into a hidden sibling, which then replaces the original. onPostExecute runs
 * on the main thread and passes each request's whole path list to the scanner with that request's
 * listener. No per-file result is kept, so a file whose write failed is still scanned and the
 * failure shows only in the log.
 */
package app.tasks;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import tagging.TagField;

/**
 * Writes tags into audio files off the main thread: each file is copied by ffmpeg with the new
 * metadata (streams untouched) and the copy replaces the file. Afterwards the files are handed to
 * the media scanner, whose callback is the request's listener.
 */
public final class TagEditTask extends AsyncTask<TagEditTask.Request, Void, TagEditTask.Request[]> {
    public final Context context;

    public TagEditTask(Context context) {
        // Keeps the application context, which outlives the calling screen, for the scanFile calls
        // made after the work finishes.
        this.context = context.getApplicationContext();
    }

    public static final class Request {
        public final ArrayList<String> paths;
        public final EnumMap<TagField, Object> tags;
        public final MediaScannerConnection.OnScanCompletedListener listener;

        public Request(ArrayList<String> paths, EnumMap<TagField, Object> tags,
                       MediaScannerConnection.OnScanCompletedListener listener) {
            this.paths = paths;
            this.tags = tags;
            this.listener = listener;
        }
    }

    @Override
    protected Request[] doInBackground(Request... requests) {
        for (Request request : requests) {
            for (String path : request.paths) {
                writeTags(path, request.tags);
            }
        }
        // The same requests are returned so that onPostExecute scans exactly the path lists that
        // were written.
        return requests;
    }

    @Override
    protected void onPostExecute(Request[] requests) {
        for (Request request : requests) {
            MediaScannerConnection.scanFile(context, request.paths.toArray(new String[0]), null, request.listener);
        }
    }

    private static void writeTags(String path, EnumMap<TagField, Object> tags) {
        File file = new File(path);
        // The copy sits beside the original, so music/a.mp3 gets music/.tag_a.mp3, and the later
        // rename stays inside one folder.
        File temp = new File(file.getParentFile(), ".tag_" + file.getName());
        ArrayList<String> args = new ArrayList<>();
        // -y lets ffmpeg overwrite an existing temp file, and -map 0 with -c copy keeps every
        // input stream without re-encoding.
        args.add("-y");
        args.add("-i");
        args.add(path);
        args.add("-map");
        args.add("0");
        args.add("-c");
        args.add("copy");
        for (Map.Entry<TagField, Object> tag : tags.entrySet()) {
            args.add("-metadata");
            args.add(tag.getKey().key + "=" + tag.getValue());
        }
        args.add(temp.getPath());
        FFmpegSession session = FFmpegKit.executeWithArguments(args.toArray(new String[0]));
        // The original is replaced only when ffmpeg succeeded and the rename worked; in every
        // other case the temp copy is deleted and the original stays in place.
        if (ReturnCode.isSuccess(session.getReturnCode()) && temp.renameTo(file)) {
            return;
        }
        temp.delete();
        Log.e("TagEditTask", "Could not write tags to " + path);
    }
}
