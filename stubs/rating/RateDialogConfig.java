// Stand-in for the rate-dialog configuration of the com.zipoapps PremiumHelper SDK (not served): the
// values the app fills in at start before they go into the PremiumHelper configuration.
package rating;

import config.PreferenceKeys;

public final class RateDialogConfig {
    public PreferenceKeys.RateDialogType dialogType;
    public RateHelper.RateMode dialogMode;
    public RateDialogStyle dialogStyle;
    public Number rateSession;
    public Number initialSession;
    public String supportEmail;
    public String supportEmailVip;
}
