/*
 * Sets up the application at process start. onCreate fills a configuration builder with the main
 * SKU, rate-dialog settings, ad unit ids, interval values and legal links, then validates the
 * collected entries. Once they pass, it creates the single AppConfig instance from them, then
 * prepares preferences and the UI language; any failed check throws and stops startup.
 * getConfigValue is a static lookup from short keys to FFmpeg command fragments, and applyLanguage
 * applies a stored language code to a context, which activities also call on themselves.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zipoapps.ads.config.AdManagerConfiguration;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.zipoapps.premiumhelper.performance.StartupPerformanceTracker;

import config.PreferenceKeys;

import editor.AdsHelper;
import editor.SettingsPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import config.AppConfig;

import prefs.PreferenceHolder;

import rating.RateDialogConfig;
import rating.RateDialogStyle;
import rating.RateHelper;
import rating.SupportEmails;

import kotlin.text.StringsKt;

public class AudioApplication extends Application {
    /**
     * Returns the FFmpeg option name or filter-graph fragment stored under key; for example
     * "samplerate_tag" gives "ar" and "mixer_third" gives "acodec". An unknown key returns the
     * empty string instead of throwing, and a null key throws NullPointerException because a
     * String switch calls hashCode.
     */
    public static String getConfigValue(String key) {
        switch (key) {
            case "bitrate_tag":
                return "b:a";
            case "cnvrt_aactag_value":
                return "aac";
            case "cnvrt_catag":
                return "c:a";
            case "cnvrt_tag":
                return "strict";
            case "cnvrt_tag_value":
                return "experimental";
            case "map_metatdata":
                return "map_metadata";
            case "merge_presenttype":
                return "preset";
            case "merge_present_value":
                return "veryfast";
            case "metadata_tag":
                return "metadata";
            case "mixer_accmd":
                return "ac";
            // [0:a] and [1:a] select the audio stream of the first and second input, so these two
            // fragments differ only in which input they trim.
            case "mixer_atrim_cmd":
                return "[0:a]atrim";
            case "mixer_atrim_cmd_second":
                return "[1:a]atrim";
            case "mixer_first":
                return "filter_complex";
            case "mixer_fourth":
                return "libmp3lame";
            // Closes the chain labelled a1, then amix merges a0 and a1 into [out];
            // duration=longest runs until the longer input ends, while the shortest variant below
            // stops with the shorter one.
            case "mixer_longest_cmd":
                return "[a1];[a0][a1]amix=inputs=2:duration=longest[out]";
            case "mixer_mapout_cmd":
                return "[out]";
            case "mixer_second":
                return "map";
            // asetpts=PTS-STARTPTS shifts timestamps so each trimmed stream starts at zero, and
            // labels the results aud1 and aud2 for the volume fragments below.
            case "mixer_seven_cmd":
                return "asetpts=PTS-STARTPTS[aud1]";
            case "mixer_seven_cmd_second":
                return "asetpts=PTS-STARTPTS[aud2]";
            case "mixer_shortest_cmd":
                return "[a1];[a0][a1]amix=inputs=2:duration=shortest[out]";
            case "mixer_third":
                return "acodec";
            case "mixer_volume_cmd":
                return "[aud1]volume";
            case "mixer_volume_cmd_second":
                return "[aud2]volume";
            case "newvn_tag":
                return "vn";
            case "output_formate":
                return "f";
            case "pitch_filter":
                return "filter:a";
            case "pitch_tag":
                return ",asetrate=";
            case "samplerate_tag":
                return "ar";
            case "tempo_tag":
                return "atempo=";
            default:
                return "";
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Values are gathered in this builder and checked together near the end; DashboardActivity
        // is assigned to i, which the first check requires to be non-null.
        PremiumHelperConfiguration.a_2 builder = new PremiumHelperConfiguration.a_2(0);
        builder.i = DashboardActivity.class;

        String string = getString(R.string.ph_main_sku);
        builder.b.put(PreferenceKeys.MAIN_SKU.key, string);
        // Each of d, g and h gets a one-element array, so their length checks further down pass.
        builder.d = new int[]{R.layout.activity_start_like_pro_x_to_close};
        builder.g = new int[]{R.layout.activity_relaunch_premium};
        builder.h = new int[]{R.layout.activity_relaunch_premium_one_time};
        // Rate-dialog values are set on rateConfig first and then read back with defaults applied
        // before they reach the builder.
        RateDialogConfig rateConfig = new RateDialogConfig();
        PreferenceKeys.RateDialogType dialogType = PreferenceKeys.RateDialogType.STARS;
        rateConfig.dialogType = dialogType;
        RateHelper.RateMode rateMode = RateHelper.RateMode.VALIDATE_INTENT;
        rateConfig.dialogMode = rateMode;
        RateDialogStyle.Builder styleBuilder = new RateDialogStyle.Builder();
        Integer mainButtonColor = Integer.valueOf(R.color.ph_cta_color);
        styleBuilder.mainButtonColor = mainButtonColor;
        if (mainButtonColor == null) {
            throw new IllegalStateException("Main button color is mandatory");
        }
        rateConfig.dialogStyle = new RateDialogStyle(mainButtonColor, styleBuilder.disabledButtonColor, styleBuilder.pressedButtonColor, styleBuilder.backgroundColor, styleBuilder.textColor, styleBuilder.hintColor);
        rateConfig.rateSession = 2;
        String supportEmail = getString(R.string.ph_support_email);
        rateConfig.supportEmail = supportEmail;
        String supportEmailVip = getString(R.string.ph_support_email_vip);
        rateConfig.supportEmailVip = supportEmailVip;
        // A null type falls back to THUMBSUP for what is stored; STARS was set above, so STARS is
        // stored.
        PreferenceKeys.RateDialogType configuredType = rateConfig.dialogType;
        PreferenceKeys.RateDialogType storedType;
        if (configuredType == null) {
            storedType = PreferenceKeys.RateDialogType.THUMBSUP;
        } else {
            storedType = configuredType;
        }
        // A null mode keeps VALIDATE_INTENT, the value rateMode already holds.
        RateHelper.RateMode configuredMode = rateConfig.dialogMode;
        if (configuredMode != null) {
            rateMode = configuredMode;
        }
        RateDialogStyle dialogStyle = rateConfig.dialogStyle;
        if (dialogStyle == null) {
            throw new IllegalStateException("Rate dialog style is mandatory");
        }
        SupportEmails supportEmails = null;
        // The test uses the configured type, not storedType: with STARS, as here, both support
        // emails must be non-blank, otherwise startup throws with the stored type's name in the
        // message.
        if (configuredType != PreferenceKeys.RateDialogType.THUMBSUP) {
            String email = rateConfig.supportEmail;
            // isBlank treats a whitespace-only address as missing, and the VIP address is checked
            // only after the regular one passes.
            if (!(email == null || StringsKt.isBlank(email))) {
                String vipEmail = rateConfig.supportEmailVip;
                if (!(vipEmail == null || StringsKt.isBlank(vipEmail))) {
                    String validEmail = rateConfig.supportEmail;
                    String validVipEmail = rateConfig.supportEmailVip;
                    supportEmails = new SupportEmails(validEmail, validVipEmail);
                }
            }
            if (supportEmails == null) {
                throw new IllegalStateException("Support emails are mandatory when rate type is : " + storedType.name());
            }
        }
        SupportEmails supportEmails2 = supportEmails;
        // Read as Number so that null can be tested below; only non-null values are copied into
        // the builder.
        Number rateSession = rateConfig.rateSession;
        Number initialSession = rateConfig.initialSession;
        builder.b.put(PreferenceKeys.RATE_DIALOG_TYPE.key, storedType.name());
        builder.m = dialogStyle;
        builder.b.put(PreferenceKeys.RATE_DIALOG_MODE.key, rateMode.name());
        // Non-null only when the emails were built above; with THUMBSUP configured, no email
        // entries are added.
        if (supportEmails2 != null) {
            builder.a(PreferenceKeys.SUPPORT_EMAIL, supportEmails2.email);
            builder.a(PreferenceKeys.SUPPORT_EMAIL_VIP, supportEmails2.vipEmail);
        }
        if (initialSession != null) {
            builder.c = initialSession.intValue();
        }
        if (rateSession != null) {
            builder.b.put(PreferenceKeys.RATE_DIALOG_SESSION.key, String.valueOf(rateSession.intValue()));
        }
        // The banner, native, rewarded and exit ids turn from null into "", so their map entries
        // are never null; the interstitial id is stored exactly as returned.
        AdManagerConfiguration adConfig = new AdManagerConfiguration.Builder().bannerAd(getString(R.string.ph_banner_ad_id)).interstitialAd(getString(R.string.ph_interstitial_ad_id)).rewardedAd(getString(R.string.ph_rewarded_ad_id)).nativeAd(getString(R.string.ph_native_ad_id)).exitBannerAd(getString(R.string.ph_exit_banner_ad_id)).exitNativeAd(getString(R.string.ph_exit_native_ad_id)).build();
        String banner = adConfig.getBanner();
        builder.b.put(PreferenceKeys.BANNER_AD_ID.key, banner == null ? "" : banner);
        builder.b.put(PreferenceKeys.INTERSTITIAL_AD_ID.key, adConfig.getInterstitial());
        String nativeAd = adConfig.getNative();
        builder.b.put(PreferenceKeys.NATIVE_AD_ID.key, nativeAd == null ? "" : nativeAd);
        String rewarded = adConfig.getRewarded();
        builder.b.put(PreferenceKeys.REWARDED_AD_ID.key, rewarded == null ? "" : rewarded);
        String exitBanner = adConfig.getExit_banner();
        builder.b.put(PreferenceKeys.EXIT_BANNER_AD_ID.key, exitBanner == null ? "" : exitBanner);
        String exitNative = adConfig.getExit_native();
        builder.b.put(PreferenceKeys.EXIT_NATIVE_AD_ID.key, exitNative == null ? "" : exitNative);
        List<String> testAdvertisingIds = adConfig.getTestAdvertisingIds();
        if (testAdvertisingIds != null) {
            builder.n.putStringArray("test_advertising_ids", (String[]) testAdvertisingIds.toArray(new String[0]));
        }
        builder.b.put(PreferenceKeys.FLAG_ENABLED.key, String.valueOf(true));
        PreferenceKeys.IntervalType intervalType = PreferenceKeys.IntervalType.SESSION;
        builder.a(PreferenceKeys.SHORT_INTERVAL, 20L);
        builder.a(PreferenceKeys.SHORT_INTERVAL_TYPE, intervalType);
        builder.k = false;
        builder.a(PreferenceKeys.LONG_INTERVAL, 120L);
        builder.a(PreferenceKeys.LONG_INTERVAL_TYPE, intervalType);
        builder.a(PreferenceKeys.OPTION_ENABLED, Boolean.TRUE);
        // Both link resources must be non-empty, or the TERMS_URL and PRIVACY_URL checks below
        // throw.
        String termsUrl = getString(R.string.ph_terms_link);
        builder.b.put(PreferenceKeys.TERMS_URL.key, termsUrl);
        String privacyUrl = getString(R.string.ph_privacy_policy_link);
        builder.b.put(PreferenceKeys.PRIVACY_URL.key, privacyUrl);

        // Checks run in a fixed order and the first failure throws: main class, the three arrays
        // (only while l is false), main SKU, the one-time SKU pair, ads, links, rate dialog type
        // and the ad-provider rule.
        if (builder.i == null) {
            throw new IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.");
        }
        if (!builder.l && builder.d.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.");
        }
        if (!builder.l && builder.g.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.");
        }
        if (!builder.l && builder.h.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.");
        }
        HashMap<String, String> hashMap = builder.b;
        String str5 = PreferenceKeys.MAIN_SKU.key;
        // The main SKU must be present and non-empty; it comes from the ph_main_sku resource, so
        // an empty resource fails here.
        if (!(hashMap.get(str5) != null && hashMap.get(str5).length() > 0)) {
            throw new IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.");
        }
        String oneTimeKey = PreferenceKeys.ONE_TIME_SKU.key;
        String strikethroughKey = PreferenceKeys.ONETIME_OFFER_STRIKETHROUGH_SKU.key;
        boolean z = false;
        // An absent one-time SKU is allowed, an empty one is not
        if (!(hashMap.get(oneTimeKey) != null && hashMap.get(oneTimeKey).length() == 0) && !(hashMap.get(strikethroughKey) != null && hashMap.get(strikethroughKey).length() == 0)) {
            // z becomes true only for a non-empty one-time SKU, and then the strikethrough SKU
            // must be non-empty too; without a one-time SKU neither requirement applies.
            if (hashMap.get(oneTimeKey) != null && hashMap.get(oneTimeKey).length() > 0) {
                z = true;
            }
            if (z && (hashMap.get(strikethroughKey) == null || hashMap.get(strikethroughKey).length() <= 0)) {
                throw new IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.");
            }
            // Here a non-null one-time SKU is already non-empty, because the outer condition
            // excluded empty ones; it then also needs a non-empty h while l is false.
            if (!builder.l && hashMap.get(oneTimeKey) != null && builder.h.length == 0) {
                throw new IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.");
            }
            // Either a banner or an interstitial id is enough; this throws only when both are null
            // or empty, and a banner turned into "" above counts as missing.
            if (hashMap.get(PreferenceKeys.BANNER_AD_ID.key) == null || hashMap.get(PreferenceKeys.BANNER_AD_ID.key).length() <= 0) {
                if (hashMap.get(PreferenceKeys.INTERSTITIAL_AD_ID.key) == null || hashMap.get(PreferenceKeys.INTERSTITIAL_AD_ID.key).length() <= 0) {
                    throw new IllegalArgumentException("Please provide ads configuration.");
                }
            }
            if (hashMap.get(PreferenceKeys.TERMS_URL.key) == null || hashMap.get(PreferenceKeys.TERMS_URL.key).length() <= 0) {
                throw new IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url");
            }
            if (hashMap.get(PreferenceKeys.PRIVACY_URL.key) == null || hashMap.get(PreferenceKeys.PRIVACY_URL.key).length() <= 0) {
                throw new IllegalArgumentException("PremiumHelper: You must configure Privacy url");
            }
            if (hashMap.get(PreferenceKeys.RATE_DIALOG_TYPE.key) == null || hashMap.get(PreferenceKeys.RATE_DIALOG_TYPE.key).length() <= 0) {
                throw new IllegalArgumentException("PremiumHelper: RateDialog is not configured");
            }
            // The MREC id becomes mandatory only when AD_PROVIDER equals the literal compared
            // here; calling equals on the literal makes a missing provider entry just fail the
            // test.
            if ("APPLOVIN".equals(hashMap.get(PreferenceKeys.AD_PROVIDER.key)) && (hashMap.get(PreferenceKeys.APPLOVIN_MREC_ID.key) == null || hashMap.get(PreferenceKeys.APPLOVIN_MREC_ID.key).length() <= 0)) {
                throw new IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined");
            }
            Class<?> cls = builder.i;
            // Arguments follow the constructor's positional order; the nulls and the false fill
            // positions that this method sets nothing for.
            PremiumHelperConfiguration configuration = new PremiumHelperConfiguration(cls, null, null, builder.c, builder.d, null, null, builder.g, builder.h, false, builder.k, builder.l, builder.m, builder.n, builder.b);
            AppConfig.Companion companion = AppConfig.Companion;
            // Double-checked creation of the single instance
            if (AppConfig.instance == null) {
                synchronized (companion) {
                    if (AppConfig.instance == null) {
                        // The start timestamp is recorded only on the call that creates the
                        // instance, and only when the tracker holds startup data.
                        StartupPerformanceTracker.StartupData startupData = StartupPerformanceTracker.Companion.getInstance().startupData;
                        if (startupData != null) {
                            startupData.setPhStartTimestamp(System.currentTimeMillis());
                        }
                        // instance is assigned before initialize receives it, so any read of
                        // AppConfig.instance during initialize sees the new object.
                        AppConfig.initialize(AppConfig.instance = new AppConfig(this, configuration));
                    }
                }
            }
            // Reached only after validation passed, since every failing check throws before this
            // point.
            AdsHelper.enableNightMode();
            Context applicationContext = getApplicationContext();
            // SettingsPrefs is built with the application context before applyLanguage reads
            // SettingsPrefs.preferences.
            new SettingsPrefs(applicationContext);
            String packageName = getPackageName();
            // The file is named after the package plus "_preferences"; MODE_PRIVATE keeps it private to
            // the app.
            PreferenceHolder.preferences = getSharedPreferences((TextUtils.isEmpty(packageName) ? getPackageName() : packageName) + "_preferences", MODE_PRIVATE);
            applyLanguage(getApplicationContext());
        } else {
            throw new IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty");
        }
    }

    /**
     * Reads the saved language code, with "" as the default, and makes it both the process default
     * locale and this context's resource locale; an empty value leaves the current locale
     * untouched, while a stored "de" would build Locale("de").
     */
    public static void applyLanguage(Context context) {
        SettingsPrefs.getInstance(context);
        String language = SettingsPrefs.preferences.getString("mstudio_language", "");

        if (!language.isEmpty()) {
            Locale myLocale = new Locale(language);

            //设置应用语言类型
            Locale.setDefault(myLocale);
            // The fresh Configuration carries only the new locale, and updateConfiguration applies
            // it to this context's Resources with the current display metrics.
            Configuration config = new Configuration();
            config.locale = myLocale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        }
    }
}
