/*
 * Hands the ads layer its terms, privacy, support email, rate, share, more-apps and feedback
 * values, each read from AppConfig's shared configuration under one PreferenceKeys entry. Every
 * getter ignores isDebug and follows the same read-then-check pattern, so a change to one usually
 * applies to all seven.
 */
package app.nativeads

import ads.AdUnitIds
import config.PreferenceKeys
import core.AppConfig

class AdUnitIdsProvider: AdUnitIds() {
    override fun getTermsUrl(isDebug: Boolean): String {
        // An empty stored value fails takeIf and becomes null, which the elvis turns back into an
        // empty string, so the caller gets a non-null String.
        return AppConfig.getInstance().configuration.get(PreferenceKeys.TERMS_URL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }

    override fun getPrivacyUrl(isDebug: Boolean): String {
        return AppConfig.getInstance().configuration.get(PreferenceKeys.PRIVACY_URL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }

    override fun getSupportEmail(isDebug: Boolean): String {
        return AppConfig.getInstance().configuration.get(PreferenceKeys.SUPPORT_EMAIL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }

    override fun getRateUrl(isDebug: Boolean): String {
        return AppConfig.getInstance().configuration.get(PreferenceKeys.RATE_URL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }

    override fun getShareUrl(isDebug: Boolean): String {
        return AppConfig.getInstance().configuration.get(PreferenceKeys.SHARE_URL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }

    override fun getMoreAppsUrl(isDebug: Boolean): String {
        return AppConfig.getInstance().configuration.get(PreferenceKeys.MORE_APPS_URL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }

    override fun getFeedbackUrl(isDebug: Boolean): String {
        return AppConfig.getInstance().configuration.get(PreferenceKeys.FEEDBACK_URL).takeIf {
            it.isNotEmpty()
        } ?: ""
    }
}
