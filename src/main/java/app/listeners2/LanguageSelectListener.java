/*
 * Applies a language picked from the list, but only if it differs from the current one. It saves
 * the code to preferences, makes it the default locale and the base context's configuration, then
 * restarts the language screen. Picking the current language does nothing.
 */
package app.listeners2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.LanguageActivity;
import editor.SettingsPrefs;
import items.LanguageItem;

import java.util.Locale;

public final class LanguageSelectListener implements View.OnClickListener {
    public final LanguageActivity.LanguageAdapter adapter;
    public final LanguageItem languageItem;

    public LanguageSelectListener(LanguageActivity.LanguageAdapter adapter, int position, LanguageItem languageItem) {
        this.adapter = adapter;
        this.languageItem = languageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageActivity.LanguageAdapter languageAdapter = this.adapter;
        String languageCode = this.languageItem.code;
        Object listener = languageAdapter.listener;
        // The activity is reached through the adapter's listener, whose target must be the
        // LanguageActivity.
        LanguageActivity languageActivity = (LanguageActivity) ((com.applovin.exoplayer2.a.ListOwner) listener).target;
        // contentEquals compares characters, so equal codes match even when they are different
        // String objects.
        if (!languageActivity.selectedLanguage.contentEquals(languageCode)) {
            SharedPreferences.Editor edit = SettingsPrefs.preferences.edit();
            edit.putString("mstudio_language", languageCode);
            edit.putBoolean("mstudio_update_screen", true);
            // apply() writes to disk asynchronously, but the in-memory preferences already hold
            // both values when the activity restarts.
            edit.apply();
            Locale locale = new Locale(languageCode);
            // The JVM default locale and the base context's resources are both changed, so
            // locale-sensitive calls and resource lookups both use the new language.
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            languageActivity.getBaseContext().getResources().updateConfiguration(configuration, languageActivity.getBaseContext().getResources().getDisplayMetrics());
            Intent intent = languageActivity.getIntent();
            // The activity finishes and restarts, without animation, with its own
            // intent so that its views load the new locale's resources.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            languageActivity.finish();
            languageActivity.startActivity(intent);
        }
    }
}
