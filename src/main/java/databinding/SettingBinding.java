/*
 * Holds the eleven views of the settings screen as final fields, each set once by the constructor.
 * It does no view lookup itself, so the caller finds each view and passes it in the constructor's
 * parameter order.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of layout activity_app_setting (SettingActivity). The banner is looked up by the
 * activity but not kept here.
 */
public final class SettingBinding {
    public final LinearLayout rootLayout;
    public final AppCompatImageView backImageView;
    public final LinearLayout changeLanguageLayout;
    public final LinearLayout consentLayout;
    /**
     * Only currentLangTextView and supportText are typed as TextView. The other rows are
     * LinearLayouts, so a row takes its click as a whole.
     */
    public final TextView currentLangTextView;
    public final LinearLayout customerSupportLayout;
    public final LinearLayout privacyLayout;
    public final LinearLayout rateUsLayout;
    public final LinearLayout removeAdsLayout;
    public final TextView supportText;
    public final LinearLayout termsLayout;

    /**
     * Each parameter is copied to its field with no null check. A view that is absent stays null
     * here and fails only when its field is used.
     */
    public SettingBinding(LinearLayout rootLayout, AppCompatImageView backImageView, LinearLayout changeLanguageLayout,
                          LinearLayout consentLayout, TextView currentLangTextView, LinearLayout customerSupportLayout,
                          LinearLayout privacyLayout, LinearLayout rateUsLayout, LinearLayout removeAdsLayout,
                          TextView supportText, LinearLayout termsLayout) {
        this.rootLayout = rootLayout;
        this.backImageView = backImageView;
        this.changeLanguageLayout = changeLanguageLayout;
        this.consentLayout = consentLayout;
        this.currentLangTextView = currentLangTextView;
        this.customerSupportLayout = customerSupportLayout;
        this.privacyLayout = privacyLayout;
        this.rateUsLayout = rateUsLayout;
        this.removeAdsLayout = removeAdsLayout;
        this.supportText = supportText;
        this.termsLayout = termsLayout;
    }
}
