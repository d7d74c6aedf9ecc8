// Stand-in for EasyPrefs' com.pixplicity.easyprefs.library.Prefs (not served): the app's default
// SharedPreferences, set once during application start (AudioApplication.onCreate).
package prefs;

import android.content.SharedPreferences;

public final class PreferenceHolder {
    public static SharedPreferences preferences;

    private PreferenceHolder() {
    }
}
