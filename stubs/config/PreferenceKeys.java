// Stand-in for the configuration of the com.zipoapps PremiumHelper SDK (not served): the parameter
// keys the app configures at start (MAIN_SKU, RATE_DIALOG_TYPE, ad ids, intervals, links ...) and
// the configured values, read back by the rate/back-press flow (getBoolean, get).
// configkeys.PreferenceKeys is the same class: callers point here.
package config;

import app.listeners.ReviewFlow;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class PreferenceKeys {

    /** One configuration parameter: its key, its value when not configured, and how to read the stored text. */
    public static final class Param<T> {
        public final String key;
        public final T defaultValue;
        private final Function<String, T> parser;

        Param(String key, T defaultValue, Function<String, T> parser) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.parser = parser;
        }

        public T parse(String value) {
            return value == null ? defaultValue : parser.apply(value);
        }
    }

    public enum RateDialogType {STARS, THUMBSUP}

    public enum IntervalType {SESSION}

    private static Param<String> text(String key) {
        return new Param<>(key, "", s -> s);
    }

    private static Param<Long> number(String key, long def) {
        return new Param<>(key, def, Long::valueOf);
    }

    private static Param<Boolean> flag(String key, boolean def) {
        return new Param<>(key, def, Boolean::valueOf);
    }

    private static Param<IntervalType> interval(String key) {
        return new Param<>(key, IntervalType.SESSION, IntervalType::valueOf);
    }

    public static final Param<String> MAIN_SKU = text("main_sku");
    public static final Param<String> ONE_TIME_SKU = text("one_time_sku");
    public static final Param<String> ONETIME_OFFER_STRIKETHROUGH_SKU = text("onetime_offer_strikethrough_sku");
    public static final Param<String> RATE_DIALOG_TYPE = text("rate_dialog_type");
    public static final Param<String> RATE_DIALOG_MODE = text("rate_dialog_mode");
    public static final Param<Long> RATE_DIALOG_SESSION = number("rate_dialog_session", 1L);
    public static final Param<String> SUPPORT_EMAIL = text("support_email");
    public static final Param<String> SUPPORT_EMAIL_VIP = text("support_email_vip");
    public static final Param<String> BANNER_AD_ID = text("banner_ad_id");
    public static final Param<String> INTERSTITIAL_AD_ID = text("interstitial_ad_id");
    public static final Param<String> NATIVE_AD_ID = text("native_ad_id");
    public static final Param<String> REWARDED_AD_ID = text("rewarded_ad_id");
    public static final Param<String> EXIT_BANNER_AD_ID = text("exit_banner_ad_id");
    public static final Param<String> EXIT_NATIVE_AD_ID = text("exit_native_ad_id");
    public static final Param<String> AD_PROVIDER = text("ad_provider");
    public static final Param<String> APPLOVIN_MREC_ID = text("applovin_mrec_id");
    public static final Param<Boolean> FLAG_ENABLED = flag("flag_enabled", false);
    public static final Param<Long> SHORT_INTERVAL = number("short_interval", 0L);
    public static final Param<IntervalType> SHORT_INTERVAL_TYPE = interval("short_interval_type");
    public static final Param<Long> LONG_INTERVAL = number("long_interval", 0L);
    public static final Param<IntervalType> LONG_INTERVAL_TYPE = interval("long_interval_type");
    public static final Param<Boolean> OPTION_ENABLED = flag("option_enabled", false);
    public static final Param<String> TERMS_URL = text("terms_url");
    public static final Param<String> PRIVACY_URL = text("privacy_url");
    /** Whether the back press of the main screen may lead to the review prompt. */
    public static final Param<Boolean> RATE_ENABLED = flag("rate_enabled", true);
    /** The configured rate mode (same key as RATE_DIALOG_MODE), read as the review flow's mode. */
    public static final Param<ReviewFlow.ReviewMode> RATE_MODE =
            new Param<>(RATE_DIALOG_MODE.key, ReviewFlow.ReviewMode.VALIDATE_INTENT, ReviewFlow.ReviewMode::valueOf);

    private final Map<String, String> values = new HashMap<>();

    public PreferenceKeys(Map<String, String> configured) {
        if (configured != null) {
            values.putAll(configured);
        }
    }

    public <T> T get(Param<T> param) {
        return param.parse(values.get(param.key));
    }

    public Boolean getBoolean(Param<Boolean> param) {
        return get(param);
    }

    public String getString(Param<String> param) {
        return get(param);
    }
}
