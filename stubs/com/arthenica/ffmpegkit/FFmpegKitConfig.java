// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKitConfig (ffmpeg-kit is not served). Runs the
// sessions by handing them to Debian's ffmpeg/ffprobe (/usr/bin) as child processes, on a background pool
// for the async calls, and provides the "saf:" parameters: a saf token stands for a content Uri; ffmpeg
// reads a temp copy of a read Uri, and writes an output token to a temp file (same extension) whose bytes
// are copied into the Uri after a successful run.
package com.arthenica.ffmpegkit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKitConfig {
    static final String FFMPEG = "ffmpeg";
    static final String FFPROBE = "ffprobe";

    private static final Pattern SAF_TOKEN = Pattern.compile("saf:(\\d+)(\\.[^/]*)?");
    private static final AtomicInteger safIdGenerator = new AtomicInteger(1);
    private static final Map<Integer, SafParameter> safParameters = new ConcurrentHashMap<>();
    static final Map<Long, FFmpegSession> activeSessions = new ConcurrentHashMap<>();
    private static final ExecutorService asyncExecutorService = Executors.newFixedThreadPool(10, r -> {
        Thread thread = new Thread(r, "ffmpegkit-async");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKitConfig() {
    }

    public static String getSafParameterForRead(Context context, Uri uri) {
        return getSafParameter(context, uri, "r");
    }

    public static String getSafParameterForWrite(Context context, Uri uri) {
        return getSafParameter(context, uri, "w");
    }

    private static String getSafParameter(Context context, Uri uri, String openMode) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String extension = extensionOf(context.getContentResolver(), uri);
        int id = safIdGenerator.getAndIncrement();
        safParameters.put(id, new SafParameter(appContext, uri, openMode));
        // The number in the token is a counter key into safParameters, unlike the library, where
        // it is an open file descriptor of the Uri.
        return "saf:" + id + "." + extension;
    }

    /** The extension ffmpeg picks the format by: from the Uri's MIME type, else from its display name. */
    private static String extensionOf(ContentResolver resolver, Uri uri) {
        String displayName = null;
        String mimeType = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex("_display_name");
                int mimeIndex = cursor.getColumnIndex("mime_type");
                displayName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                mimeType = mimeIndex >= 0 ? cursor.getString(mimeIndex) : null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (mimeType == null) {
            mimeType = resolver.getType(uri);
        }
        String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        if (extension == null && mimeType != null) {
            extension = extensionOfMimeType(mimeType);
        }
        if (extension == null && displayName != null && displayName.lastIndexOf('.') >= 0) {
            extension = displayName.substring(displayName.lastIndexOf('.') + 1).trim();
        }
        return extension != null && !extension.isEmpty() ? extension : "unknown";
    }

    /** The platform table's answers for the media types this app writes (Robolectric's table is empty). */
    private static String extensionOfMimeType(String mimeType) {
        switch (mimeType) {
            case "audio/mpeg": case "audio/mp3": return "mp3";
            case "audio/x-wav": case "audio/wav": return "wav";
            case "audio/aac": return "aac";
            case "audio/flac": case "audio/x-flac": return "flac";
            case "audio/amr": return "amr";
            case "audio/mp4": case "audio/m4a": case "audio/x-m4a": return "m4a";
            case "audio/ogg": return "ogg";
            case "audio/opus": return "opus";
            case "video/mp4": return "mp4";
            default: return null;
        }
    }

    static void asyncFFmpegExecute(FFmpegSession session) {
        activeSessions.put(session.getSessionId(), session);
        asyncExecutorService.submit(() -> {
            ffmpegExecute(session);
            FFmpegSessionCompleteCallback callback = session.getCompleteCallback();
            if (callback != null) {
                try {
                    callback.apply(session);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Runs `ffmpeg -nostdin -progress pipe:1 <arguments>` and waits for it. */
    static void ffmpegExecute(FFmpegSession session) {
        activeSessions.put(session.getSessionId(), session);
        session.state = SessionState.RUNNING;
        SafFiles safFiles = null;
        try {
            safFiles = new SafFiles();
            String[] arguments = safFiles.resolve(session.getArguments());
            List<String> command = new ArrayList<>();
            command.add(FFMPEG);
            command.add("-nostdin");
            command.add("-progress");
            command.add("pipe:1");
            command.addAll(withLevelTags(arguments));
            int code = session.runProcess(command, true);
            if (code == ReturnCode.SUCCESS) {
                try {
                    // The output Uri receives bytes only after ffmpeg returns 0; a failed or
                    // cancelled run leaves it untouched, whereas in the library ffmpeg writes
                    // through the Uri's descriptor while it runs.
                    safFiles.writeOutputs();
                } catch (IOException e) {
                    session.addLog(16, "Writing the saf output failed: " + e + "\n");
                    code = 1;
                }
            }
            session.complete(code);
        } catch (Throwable t) {
            session.fail(t);
        } finally {
            if (safFiles != null) {
                safFiles.delete();
            }
            activeSessions.remove(session.getSessionId());
        }
    }

    /** Runs `ffprobe <arguments>`; its stdout (the JSON) becomes the logs and the media information. */
    static void getMediaInformationExecute(MediaInformationSession session) {
        // Probe sessions never enter activeSessions, so FFmpegKit.cancel() cannot reach them here.
        session.state = SessionState.RUNNING;
        SafFiles safFiles = null;
        try {
            safFiles = new SafFiles();
            String[] arguments = safFiles.resolve(session.getArguments());
            List<String> command = new ArrayList<>();
            command.add(FFPROBE);
            command.addAll(Arrays.asList(arguments));
            int code = session.runProcess(command, false);
            if (code == ReturnCode.SUCCESS) {
                session.setMediaInformation(MediaInformation.from(session.getAllLogsAsString()));
            }
            session.complete(code);
        } catch (Throwable t) {
            session.fail(t);
        } finally {
            if (safFiles != null) {
                safFiles.delete();
            }
        }
    }

    /**
     * ffmpeg prints "[level]" before each line with the "level" log flag, which gives Log its level. The
     * app's own -loglevel/-v values keep their meaning with the flag added; without one, info is ffmpeg's default.
     */
    private static List<String> withLevelTags(String[] arguments) {
        List<String> list = new ArrayList<>(Arrays.asList(arguments));
        boolean found = false;
        for (int i = 0; i < list.size() - 1; i++) {
            if (list.get(i).equals("-loglevel") || list.get(i).equals("-v")) {
                found = true;
                if (!list.get(i + 1).contains("level")) {
                    list.set(i + 1, "level+" + list.get(i + 1));
                }
            }
        }
        if (!found) {
            list.add(0, "-loglevel");
            list.add(1, "level+info");
        }
        return list;
    }

    private static final class SafParameter {
        final Context context;
        final Uri uri;
        final String openMode;

        SafParameter(Context context, Uri uri, String openMode) {
            this.context = context;
            this.uri = uri;
            this.openMode = openMode;
        }
    }

    /** The temp files standing for the saf tokens of one command. */
    private static final class SafFiles {
        String[] arguments;
        final List<File> outputFiles = new ArrayList<>();
        final List<SafParameter> outputs = new ArrayList<>();
        File directory;

        /** Replaces the saf tokens by temp file paths (read Uris are copied there first). */
        String[] resolve(String[] original) throws IOException {
            arguments = original.clone();
            for (int i = 0; i < arguments.length; i++) {
                Matcher m = SAF_TOKEN.matcher(arguments[i] == null ? "" : arguments[i]);
                if (!m.matches()) {
                    continue;
                }
                SafParameter parameter = safParameters.get(Integer.parseInt(m.group(1)));
                if (parameter == null) {
                    continue;
                }
                if (directory == null) {
                    directory = Files.createTempDirectory("ffmpegkit-saf").toFile();
                }
                File file = new File(directory, "saf_" + m.group(1) + (m.group(2) != null ? m.group(2) : ""));
                arguments[i] = file.getPath();
                if (parameter.openMode.equals("r")) {
                    // A read Uri is copied in full before ffmpeg starts, and only once per token
                    // within one command; the library hands ffmpeg the Uri's descriptor, so
                    // nothing is copied.
                    if (!file.exists()) {
                        try (InputStream in = parameter.context.getContentResolver().openInputStream(parameter.uri);
                             OutputStream out = new FileOutputStream(file)) {
                            copy(in, out);
                        }
                    }
                } else if (!outputFiles.contains(file)) {
                    outputFiles.add(file);
                    outputs.add(parameter);
                }
            }
            return arguments;
        }

        void writeOutputs() throws IOException {
            for (int i = 0; i < outputFiles.size(); i++) {
                File file = outputFiles.get(i);
                if (!file.exists()) {
                    continue;
                }
                SafParameter parameter = outputs.get(i);
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = parameter.context.getContentResolver().openOutputStream(parameter.uri)) {
                    copy(in, out);
                }
            }
        }

        void delete() {
            if (directory == null) {
                return;
            }
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            directory.delete();
        }

        private static void copy(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
