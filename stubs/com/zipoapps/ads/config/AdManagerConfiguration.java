// Stand-in for com.zipoapps.ads.config.AdManagerConfiguration (PremiumHelper ads SDK, not served): the
// ad unit ids the app configures. The stand-in shows no ads; the ids are only carried.
package com.zipoapps.ads.config;

import java.util.List;

public final class AdManagerConfiguration {
    private final String banner;
    private final String interstitial;
    private final String rewarded;
    private final String nativeAd;
    private final String exitBanner;
    private final String exitNative;
    private final List<String> testAdvertisingIds;

    AdManagerConfiguration(Builder b) {
        banner = b.banner;
        interstitial = b.interstitial;
        rewarded = b.rewarded;
        nativeAd = b.nativeAd;
        exitBanner = b.exitBanner;
        exitNative = b.exitNative;
        testAdvertisingIds = b.testAdvertisingIds;
    }

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getRewarded() {
        return rewarded;
    }

    public String getNative() {
        return nativeAd;
    }

    public String getExit_banner() {
        return exitBanner;
    }

    public String getExit_native() {
        return exitNative;
    }

    /** Null when no test device ids were configured. */
    public List<String> getTestAdvertisingIds() {
        return testAdvertisingIds;
    }

    public static final class Builder {
        private String banner;
        private String interstitial;
        private String rewarded;
        private String nativeAd;
        private String exitBanner;
        private String exitNative;
        /** Test device ids; this builder offers no setter, so none are configured. */
        private List<String> testAdvertisingIds;

        public Builder bannerAd(String id) {
            banner = id;
            return this;
        }

        public Builder interstitialAd(String id) {
            interstitial = id;
            return this;
        }

        public Builder rewardedAd(String id) {
            rewarded = id;
            return this;
        }

        public Builder nativeAd(String id) {
            nativeAd = id;
            return this;
        }

        public Builder exitBannerAd(String id) {
            exitBanner = id;
            return this;
        }

        public Builder exitNativeAd(String id) {
            exitNative = id;
            return this;
        }

        public AdManagerConfiguration build() {
            return new AdManagerConfiguration(this);
        }
    }
}
