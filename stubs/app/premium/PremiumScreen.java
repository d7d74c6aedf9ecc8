// Stand-in for the "show premium offering" call of the com.zipoapps PremiumHelper SDK (not served), as
// the Settings' remove-ads row calls it: opens the plain premium screen (StartLikeProActivity).
package app.premium;

import android.app.Activity;

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

public final class PremiumScreen {

    public static final class Companion {
        private Companion() {
        }

        public void show(Activity activity, String source, int theme) {
            StartLikeProActivity.start(activity, source, theme);
        }
    }

    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;

    private PremiumScreen() {
    }
}
