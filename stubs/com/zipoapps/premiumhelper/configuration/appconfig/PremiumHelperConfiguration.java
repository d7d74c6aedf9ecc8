// Stand-in for com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration (PremiumHelper
// SDK, not served): the configuration the app builds at start. Its builder keeps the member names the
// app's start code uses (a_2 and its one-letter fields); the meaning of each is noted beside it.
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.os.Bundle;

import java.util.HashMap;

import config.PreferenceKeys;

import rating.RateDialogStyle;

public final class PremiumHelperConfiguration {
    public final Class<?> mainActivityClass;
    public final Object introActivityClass;
    public final Object pushMessageListener;
    public final int rateDialogInitialSession;
    public final int[] startLikeProLayouts;
    public final Object startLikeProTextNoTrial;
    public final Object startLikeProTextTrial;
    public final int[] relaunchPremiumLayouts;
    public final int[] relaunchOneTimeLayouts;
    public final boolean isDebugMode;
    public final boolean adManagerTestAds;
    public final boolean useTestLayouts;
    public final RateDialogStyle rateDialogStyle;
    public final Bundle adManagerExtras;
    public final HashMap<String, String> params;

    public PremiumHelperConfiguration(Class<?> mainActivityClass, Object introActivityClass, Object pushMessageListener,
                                      int rateDialogInitialSession, int[] startLikeProLayouts,
                                      Object startLikeProTextNoTrial, Object startLikeProTextTrial,
                                      int[] relaunchPremiumLayouts, int[] relaunchOneTimeLayouts, boolean isDebugMode,
                                      boolean adManagerTestAds, boolean useTestLayouts, RateDialogStyle rateDialogStyle,
                                      Bundle adManagerExtras, HashMap<String, String> params) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.pushMessageListener = pushMessageListener;
        this.rateDialogInitialSession = rateDialogInitialSession;
        this.startLikeProLayouts = startLikeProLayouts;
        this.startLikeProTextNoTrial = startLikeProTextNoTrial;
        this.startLikeProTextTrial = startLikeProTextTrial;
        this.relaunchPremiumLayouts = relaunchPremiumLayouts;
        this.relaunchOneTimeLayouts = relaunchOneTimeLayouts;
        this.isDebugMode = isDebugMode;
        this.adManagerTestAds = adManagerTestAds;
        this.useTestLayouts = useTestLayouts;
        this.rateDialogStyle = rateDialogStyle;
        this.adManagerExtras = adManagerExtras;
        this.params = params;
    }

    /** The builder. */
    public static final class a_2 {
        /** mainActivityClass */
        public Class<?> i;
        /** configured parameters, key to text */
        public final HashMap<String, String> b = new HashMap<>();
        /** rate dialog initial session */
        public int c;
        /** StartLikePro layouts */
        public int[] d = new int[0];
        /** RelaunchPremium layouts */
        public int[] g = new int[0];
        /** RelaunchOneTime layouts */
        public int[] h = new int[0];
        /** ad manager test ads */
        public boolean k;
        /** use the SDK's test layouts (then no layouts need configuring) */
        public boolean l;
        /** rate dialog style */
        public RateDialogStyle m;
        /** ad manager extras */
        public final Bundle n = new Bundle();
        public final boolean isDebugMode;

        /** @param debug 1 for a debug configuration, 0 otherwise */
        public a_2(int debug) {
            this.isDebugMode = debug != 0;
        }

        /** Configures one parameter (stored as its text). */
        public a_2 a(PreferenceKeys.Param<?> param, Object value) {
            b.put(param.key, String.valueOf(value));
            return this;
        }
    }
}
