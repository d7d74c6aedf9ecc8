// Stand-in for com.zipoapps.premiumhelper.performance.StartupPerformanceTracker (PremiumHelper SDK, not
// served): keeps the start timestamps of the app. Member names are the ones the app's start code uses:
// Companion.a() = the tracker, f0 = its startup data.
package com.zipoapps.premiumhelper.performance;

public final class StartupPerformanceTracker {
    private static final StartupPerformanceTracker INSTANCE = new StartupPerformanceTracker();

    public static final class Companion {
        private Companion() {
        }

        public static StartupPerformanceTracker a() {
            return INSTANCE;
        }
    }

    /** The startup data of this process. */
    public final StartupData f0 = new StartupData();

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
