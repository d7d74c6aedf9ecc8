/*
 * Keeps the "settings" SharedPreferences in static fields and reads and writes the
 * adjustment-duration index stored under "_adjustment_duration".
 */
package editor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings preference accessor.
 */
public final class SettingsPrefs {

    public static SettingsPrefs instance;
    public static SharedPreferences preferences;

    public SettingsPrefs(Context ctx) {
        preferences = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static final SettingsPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsPrefs(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * This method is static but depends on preferences, which only the constructor sets. Call
     * getInstance first, or this throws NullPointerException. The default is 0.
     */
    public static int getAdjustmentDurationIndex() {
        return preferences.getInt("_adjustment_duration", 0);
    }

    /**
     * A value of 5 is saved as 0, and every other value is saved unchanged. apply writes
     * asynchronously.
     */
    public static void setAdjustmentDurationIndex(int durationIndex) {
        if (durationIndex == 5) {
            durationIndex = 0;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("_adjustment_duration", durationIndex);
        editor.apply();
    }

}
