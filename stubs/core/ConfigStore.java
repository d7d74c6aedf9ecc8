// Stand-in for the preference store of the com.zipoapps PremiumHelper SDK (not served): the SDK's own
// SharedPreferences file; it keeps the user's answer to the rate dialog ("rate_intent").
package core;

import android.content.Context;
import android.content.SharedPreferences;

import config.ConfigSource;

public final class ConfigStore implements ConfigSource {
    public static final String RATE_INTENT = "rate_intent";

    public final SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE);
    }

    @Override
    public String getValue(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** Stores the rate-dialog answer ("positive" or "negative"). */
    public void record(String intent) {
        preferences.edit().putString(RATE_INTENT, intent).apply();
    }
}
