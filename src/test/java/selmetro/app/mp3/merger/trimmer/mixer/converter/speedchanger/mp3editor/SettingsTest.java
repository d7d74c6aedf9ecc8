/*
 * Opens Settings from the dashboard and checks each of its rows. Support must start a mailto
 * intent to the support address resource, and privacy and terms must start view intents for their
 * link resources. Remove ads must open the premium screen, which closes without a purchase, and
 * rate-us must store the negative choice. Choosing Deutsch must save "de" and bring back a German
 * dashboard through a restarted language screen.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import config.AppConfig;

import host.AppTest;
import host.Flow;
import host.Media;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Every test starts from a fresh dashboard over an empty media folder and follows the settings
     * icon to its activity.
     */
    private static SettingActivity settings() throws Exception {
        Activity dashboard = Flow.start(Media.folder());
        dashboard.findViewById(R.id.AppSettingImageView).performClick();
        return Flow.follow(dashboard);
    }

    @Test
    public void supportPrivacyAndTermsStartTheirIntents() throws Exception {
        SettingActivity settings = settings();

        settings.findViewById(R.id.customerSupportLayout).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // SENDTO with a bare "mailto:" Uri limits the chooser to email apps; the recipient comes
        // from EXTRA_EMAIL.
        assertEquals(Uri.parse("mailto:"), mail.getData());
        // The address is read from the string resource, so the check holds whatever its value.
        assertArrayEquals(new String[]{settings.getString(R.string.ph_support_email)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        settings.findViewById(R.id.privacyLayout).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.ph_privacy_policy_link)), privacy.getData());

        settings.findViewById(R.id.termsLayout).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.ph_terms_link)), terms.getData());
    }

    @Test
    public void removeAdsOpensThePremiumScreenWhichStaysUnpaid() throws Exception {
        SettingActivity settings = settings();
        View removeAds = settings.findViewById(R.id.removeAdsLayout);
        // The row must be visible while no purchase is active.
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        removeAds.performClick();
        StartLikeProActivity premium = Flow.follow(settings);
        // The premium screen must record "Settings" as where it was opened from.
        assertEquals("Settings", premium.source);
        premium.findViewById(android.R.id.closeButton).performClick();

        assertTrue(premium.isFinishing());
        // Closing the premium screen must leave no active purchase.
        assertFalse(AppConfig.instance.hasActivePurchase());
    }

    @Test
    public void rateUsRecordsTheChoice() throws Exception {
        SettingActivity settings = settings();

        settings.findViewById(R.id.rateUsLayout).performClick();
        AlertDialog rate = Flow.dialog();
        // The negative button must record "negative" under "rate_intent".
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Flow.idle();

        assertEquals("negative", AppConfig.instance.rateTracker.getValue("rate_intent"));
    }

    @Test
    public void deutschIsSavedAndTheDashboardComesBackInGerman() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.changeLanguageLayout).performClick();
        LanguageActivity language = Flow.follow(settings);

        // The row is fetched but not used; the tap that follows finds the language by its text.
        Flow.row(language.findViewById(R.id.languageRecyclerView), 3);
        Flow.tapText(language, "Deutsch");
        // Choosing a language finishes the screen and starts a new language screen, which the next
        // line follows.
        assertTrue(language.isFinishing());
        LanguageActivity restarted = Flow.follow(language);
        // Back from the restarted screen is expected to open the dashboard.
        restarted.onBackPressed();
        Flow.idle();
        DashboardActivity dashboard = Flow.follow(restarted);

        // The choice is kept in the "settings" preferences under "mstudio_language".
        assertEquals("de", settings.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("mstudio_language", ""));
        // Both the process default locale and the new dashboard's resources must now be German.
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", dashboard.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
