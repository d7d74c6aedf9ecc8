// Stand-in for the crash reporter (Firebase Crashlytics, not served): recorded
// exceptions are written to the log.
package crashreport;

import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("CrashReporter", "Recorded exception", throwable);
    }
}
