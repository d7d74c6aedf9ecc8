/*
 * Builds the settings screen. onCreate checks that each required view exists, binds them, attaches
 * a click listener to each row, shows the consent row only when the app configuration reports
 * consent as available, and labels the current language. The language comes from the stored
 * mstudio_language preference, or from the device locale when that is empty, and is mapped to a
 * localized name. onResume runs after onCreate and on every return to the screen, so the support
 * title and the remove-ads row follow the current ad-free state each time.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zipoapps.ads.PhShimmerBannerAdView;

import config.AppConfig;

import databinding.SettingBinding;

import editor.AdsHelper;
import editor.SettingsPrefs;

import app.click.ActionClickListener;

import java.util.Locale;

import support.ClickDispatcher;

import app.listeners2.BaseBackActivity;
import app.listeners2.MenuClickListener;
import app.listeners2.ControlClickDispatcher;
import app.listeners2.NavClickDispatcher;
import app.listeners2.AdjustClickListener;
import app.listeners2.TermsClickListener;

import app.support.ViewFinder;

public class SettingActivity extends BaseBackActivity {
    public static final int NONE;
    public static final int initialValue = 0;

    /**
     * Set in onCreate once every view is found; onResume reads supportText and removeAdsLayout
     * from it, so it relies on onCreate having completed.
     */
    public SettingBinding views;

    static {
        NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);

        // Inflated with no parent and attachToRoot false; the root is attached later by
        // setContentView.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_app_setting, null, false);
        // Look up every view; missingId holds the id of the view being checked
        int missingId = R.id.backImageView;
        AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, root);
        // Each level sets missingId before its lookup, so a null result falls out of the nesting
        // to the throw below with the id of the missing view; a layout without privacyLayout, for
        // example, ends with missingId naming privacyLayout.
        if (backImageView != null) {
            missingId = R.id.banner_container;
            // The banner container is only checked for presence and is not stored in the binding.
            if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
                missingId = R.id.changeLanguageLayout;
                LinearLayout changeLanguageLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.changeLanguageLayout, root);
                if (changeLanguageLayout != null) {
                    missingId = R.id.consentLayout;
                    LinearLayout consentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.consentLayout, root);
                    if (consentLayout != null) {
                        missingId = R.id.currentLangTextView;
                        TextView currentLangTextView = (TextView) ViewFinder.findChildViewById(R.id.currentLangTextView, root);
                        if (currentLangTextView != null) {
                            missingId = R.id.customerSupportLayout;
                            LinearLayout customerSupportLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.customerSupportLayout, root);
                            if (customerSupportLayout != null) {
                                missingId = R.id.privacyLayout;
                                LinearLayout privacyLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.privacyLayout, root);
                                if (privacyLayout != null) {
                                    missingId = R.id.rateUsLayout;
                                    LinearLayout rateUsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.rateUsLayout, root);
                                    if (rateUsLayout != null) {
                                        missingId = R.id.removeAdsLayout;
                                        LinearLayout removeAdsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.removeAdsLayout, root);
                                        if (removeAdsLayout != null) {
                                            missingId = R.id.supportText;
                                            TextView supportText = (TextView) ViewFinder.findChildViewById(R.id.supportText, root);
                                            if (supportText != null) {
                                                missingId = R.id.termsLayout;
                                                LinearLayout termsLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.termsLayout, root);
                                                if (termsLayout != null) {
                                                    // The layout root must be a LinearLayout for this
                                                    // cast to succeed.
                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                    // The binding takes the found views in this argument
                                                    // order; later code reaches them only through views.
                                                    views = new SettingBinding(rootLayout, backImageView, changeLanguageLayout,
                                                            consentLayout, currentLangTextView, customerSupportLayout,
                                                            privacyLayout, rateUsLayout, removeAdsLayout, supportText, termsLayout);
                                                    setContentView(rootLayout);

                                                    // Each row gets its own listener object holding this
                                                    // activity and a number; what a tap does is decided
                                                    // in those listener classes.
                                                    views.backImageView.setOnClickListener(new NavClickDispatcher(this, 0));
                                                    views.rateUsLayout.setOnClickListener(new ControlClickDispatcher(this, 2));
                                                    views.removeAdsLayout.setOnClickListener(new ActionClickListener(this, 4));
                                                    views.customerSupportLayout.setOnClickListener(new AdjustClickListener(this, 2));
                                                    views.privacyLayout.setOnClickListener(new ClickDispatcher(this, 3));
                                                    views.termsLayout.setOnClickListener(new TermsClickListener(this, 2));
                                                    views.changeLanguageLayout.setOnClickListener(new MenuClickListener(this, 3));

                                                    // When consent is not available the row keeps the
                                                    // visibility the layout gives it and gets no click
                                                    // listener, since the listener is attached only
                                                    // inside this branch.
                                                    if (AppConfig.Companion.getInstance().isConsentAvailable()) {
                                                        views.consentLayout
                                                                .setVisibility(View.VISIBLE);
                                                        views.consentLayout.setOnClickListener(new com.google.android.material.search.PlayPauseClickDispatcher(this, 4));
                                                    }

                                                    // The new SettingsPrefs instance is not kept; the
                                                    // code reads the static SettingsPrefs.preferences
                                                    // field next, so this construction stays ahead of
                                                    // that read.
                                                    new SettingsPrefs(this);
                                                    // An unset preference yields the empty default,
                                                    // which the check below replaces with the device
                                                    // language.
                                                    String language = SettingsPrefs.preferences
                                                            .getString("mstudio_language", "");
                                                    // Locale.getDefault().getLanguage() gives a
                                                    // lowercase code such as "de" on a German device,
                                                    // which the chain below maps to german_txt.
                                                    if (language.isEmpty()) {
                                                        language = Locale.getDefault().getLanguage();
                                                    }

                                                    // Codes are matched exactly; for example "ja" shows
                                                    // japan_txt, while a code not listed, such as "pt",
                                                    // leaves currentLangTextView with the text from the
                                                    // layout.
                                                    if (language.contentEquals("en")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.english_txt));
                                                    } else if (language.contentEquals("cs")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.czech_txt));
                                                    } else if (language.contentEquals("da")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.danish_txt));
                                                    } else if (language.contentEquals("de")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.german_txt));
                                                    } else if (language.contentEquals("el")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.greek_txt));
                                                    } else if (language.contentEquals("es")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.spanish_txt));
                                                    } else if (language.contentEquals("fr")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.french_txt));
                                                    } else if (language.contentEquals("hu")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.hungarian_txt));
                                                    } else if (language.contentEquals("it")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.italian_txt));
                                                    } else if (language.contentEquals("ja")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.japan_txt));
                                                    } else if (language.contentEquals("ko")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.korean_txt));
                                                    } else if (language.contentEquals("nl")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.dutch_txt));
                                                    } else if (language.contentEquals("ru")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.russian_txt));
                                                    } else if (language.contentEquals("tr")) {
                                                        views.currentLangTextView.setText(getResources().getString(R.string.turkish_txt));
                                                    }
                                                    // Returning here skips the throw for a missing view.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message carries the full
        // resource name of that id.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Ad-free users see the VIP support title and the remove-ads row is set to GONE so it takes no
     * space; otherwise the regular title shows and the row is visible. AdsHelper.isAdFree is read
     * once per view.
     */
    @Override
    public final void onResume() {
        super.onResume();
        views.supportText.setText(getString(AdsHelper.isAdFree()
                ? R.string.contact_vip_support_title
                : R.string.contact_support_title));
        views.removeAdsLayout.setVisibility(AdsHelper.isAdFree()
                ? View.GONE
                : View.VISIBLE);
    }
}
