// Stand-in for com.zipoapps.premiumhelper.performance.StartupPerformanceTracker (PremiumHelper SDK, not
// served): keeps the start timestamps of the app.
package com.zipoapps.premiumhelper.performance;

public final class StartupPerformanceTracker {
    private static final StartupPerformanceTracker INSTANCE = new StartupPerformanceTracker();

    public static final class Companion {
        private Companion() {
        }

        public static StartupPerformanceTracker getInstance() {
            return INSTANCE;
        }
    }

    /** The startup data of this process. */
    public final StartupData startupData = new StartupData();

    public static final class StartupData {
        private long phStartTimestamp;

        public void setPhStartTimestamp(long timestamp) {
            phStartTimestamp = timestamp;
        }

        public long getPhStartTimestamp() {
            return phStartTimestamp;
        }
    }
}
