// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.AbstractSession (ffmpeg-kit is not served). What the
// sessions share: id, arguments, state, return code, logs. The work is handed to Debian's ffmpeg/ffprobe
// (/usr/bin) as a child process; its stderr lines become the logs, and for ffmpeg its "-progress pipe:1"
// reports on stdout become Statistics. cancel() kills the child process; the session then ends with 255.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractSession {
    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);
    private static final Pattern LEVEL_TAG = Pattern.compile("\\[(quiet|panic|fatal|error|warning|info|verbose|debug|trace)\\] ");

    protected final long sessionId;
    protected final String[] arguments;
    protected final LogCallback logCallback;
    protected final List<Log> logs = new ArrayList<>();
    protected volatile SessionState state = SessionState.CREATED;
    protected volatile ReturnCode returnCode;
    protected volatile String failStackTrace;
    private Process process;
    private boolean cancelled;

    protected AbstractSession(String[] arguments, LogCallback logCallback) {
        this.sessionId = sessionIdGenerator.getAndIncrement();
        this.arguments = arguments;
        this.logCallback = logCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getAllLogsAsString() {
        StringBuilder builder = new StringBuilder();
        synchronized (logs) {
            for (Log log : logs) {
                builder.append(log.getMessage());
            }
        }
        return builder.toString();
    }

    public String getOutput() {
        return getAllLogsAsString();
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** Kills the child process (or keeps it from starting); the session ends with return code 255. */
    public void cancel() {
        synchronized (this) {
            cancelled = true;
            if (process != null) {
                process.destroy();
            }
        }
    }

    void statisticsReceived(Statistics statistics) {
    }

    void complete(int code) {
        returnCode = new ReturnCode(code);
        state = SessionState.COMPLETED;
    }

    void fail(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        failStackTrace = writer.toString();
        state = SessionState.FAILED;
    }

    /**
     * Runs the command, reads its stderr into the logs and its stdout either as "-progress" reports
     * (statistics) or as more log lines, and returns the exit code (255 once cancelled).
     */
    int runProcess(List<String> command, boolean progressOnStdout) throws IOException, InterruptedException {
        Process p;
        synchronized (this) {
            if (cancelled) {
                return ReturnCode.CANCEL;
            }
            p = new ProcessBuilder(command).start();
            process = p;
        }
        p.getOutputStream().close();
        Thread errReader = startReader(p.getErrorStream(), true, false);
        Thread outReader = startReader(p.getInputStream(), false, progressOnStdout);
        long cancelSeen = 0;
        while (!p.waitFor(100, TimeUnit.MILLISECONDS)) {
            boolean isCancelled;
            synchronized (this) {
                isCancelled = cancelled;
            }
            if (isCancelled) {
                if (cancelSeen == 0) {
                    cancelSeen = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - cancelSeen > 3000) {
                    // Once cancel() has been seen, ffmpeg gets about three more seconds to end on
                    // its own after destroy() before it is killed outright; the library itself
                    // runs ffmpeg in-process and has no such grace period.
                    p.destroyForcibly();
                }
            }
        }
        errReader.join();
        outReader.join();
        synchronized (this) {
            process = null;
            return cancelled ? ReturnCode.CANCEL : p.exitValue();
        }
    }

    void addLog(int level, String message) {
        Log log = new Log(sessionId, level, message);
        synchronized (logs) {
            logs.add(log);
        }
        if (logCallback != null) {
            try {
                logCallback.apply(log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Thread startReader(InputStream stream, boolean tagged, boolean progress) {
        Thread thread = new Thread(() -> {
            Map<String, String> report = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (progress) {
                        progressLine(report, line);
                    } else {
                        logLine(line, tagged);
                    }
                }
            } catch (IOException ignored) {
                // the stream closes when the process is killed
            }
        }, "ffmpegkit-session-" + sessionId);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void logLine(String line, boolean tagged) {
        // Untagged lines, which include every stdout line of ffprobe, get level 32 (info) here,
        // whereas the library takes each level from ffmpeg's own logging call.
        int level = 32;
        if (tagged) {
            Matcher m = LEVEL_TAG.matcher(line);
            if (m.find()) {
                level = levelValue(m.group(1));
                line = line.substring(0, m.start()) + line.substring(m.end());
            }
        }
        addLog(level, line + "\n");
    }

    private static int levelValue(String name) {
        switch (name) {
            case "quiet": return -8;
            case "panic": return 0;
            case "fatal": return 8;
            case "error": return 16;
            case "warning": return 24;
            case "verbose": return 40;
            case "debug": return 48;
            case "trace": return 56;
            default: return 32;
        }
    }

    /** One "key=value" line of ffmpeg's -progress output; "progress=..." closes a report. */
    private void progressLine(Map<String, String> report, String line) {
        int eq = line.indexOf('=');
        if (eq < 0) {
            return;
        }
        String key = line.substring(0, eq).trim();
        String value = line.substring(eq + 1).trim();
        if (!key.equals("progress")) {
            report.put(key, value);
            return;
        }
        long timeUs = (long) number(report.get("out_time_us"), "");
        Statistics statistics = new Statistics(sessionId,
                (long) number(report.get("total_size"), ""),
                timeUs / 1000.0,
                number(report.get("bitrate"), "kbits/s"),
                number(report.get("speed"), "x"));
        report.clear();
        try {
            statisticsReceived(statistics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static double number(String value, String unit) {
        if (value == null) {
            return 0;
        }
        if (value.endsWith(unit)) {
            value = value.substring(0, value.length() - unit.length()).trim();
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0; // "N/A" before the first frame is written
        }
    }
}
