// Stand-in for the PremiumHelper singleton of the com.zipoapps premium SDK (not served): a plain
// stand-in. No ads are shown, nothing is sold (hasActivePurchase() answers false unless a test sets
// it), consent is not available, no licence key is involved.
// premium.AppConfig, core.AppConfig, app.config.AppConfig and rf.g_2 are this class: callers point here.
//
// Members:
//   static Companion Companion (same object: COMPANION, companion); Companion.getInstance()  [rf.g_2.w, rf.g_2.a_2.a()]
//   static AppConfig instance;  AppConfig(Application, PremiumHelperConfiguration);  static initialize(AppConfig)
//   boolean hasActivePurchase();  void setHasActivePurchase(boolean)  (tests only)
//   boolean isConsentAvailable()  (always false);  void showConsentDialog(Activity)  (nothing to show)
//   void onExternalActivityLaunched()  [rf.g_2.e()];  void onExternalActivityStarted();  void prepareExternalLaunch()
//   boolean isExternalActivityPending()
//   Application application;  PremiumHelperConfiguration premiumConfiguration
//   PreferenceKeys configuration                  (configured values: get(param), getBoolean(param))
//   ConfigStore rateTracker                       [rf.g_2.f]: record(String "positive"|"negative"), getValue(key)
//   ReviewFlow reviewFlow                         (back-press review flow: configuration, configStore)
//   RateHelper dialogs                            [rf.g_2.l]: show(FragmentManager, int theme, String source, Runnable onComplete)  [l.e(...)]
//   Analytics analytics                           [rf.g_2.h]: logEvent(String, Bundle...) [h.n], onPurchaseStarted(String source, String sku) [h.k]
//   ExitHandler exitHandler                       handleExit(Activity): true when the activity may finish now
package config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.listeners.ReviewFlow;

import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import core.ConfigStore;

import rating.RateHelper;

import timber.log.Timber;

public final class AppConfig {

    public static final class Companion {
        private Companion() {
        }

        public AppConfig getInstance() {
            AppConfig appConfig = instance;
            if (appConfig == null) {
                throw new IllegalStateException("PremiumHelper is not initialized: AppConfig.initialize() runs in Application.onCreate.");
            }
            return appConfig;
        }
    }

    public static final Companion Companion = new Companion();
    public static final Companion COMPANION = Companion;
    public static final Companion companion = Companion;

    public static volatile AppConfig instance;

    public final Application application;
    public final PremiumHelperConfiguration premiumConfiguration;
    public PreferenceKeys configuration;
    public ConfigStore rateTracker;
    public ReviewFlow reviewFlow;
    public RateHelper dialogs;
    public Analytics analytics;
    public ExitHandler exitHandler;

    private boolean activePurchase;
    private boolean externalActivityPending;

    public AppConfig(Application application, PremiumHelperConfiguration configuration) {
        this.application = application;
        this.premiumConfiguration = configuration;
    }

    /** Opens the SDK's store and builds its parts from the configuration. */
    public static void initialize(AppConfig appConfig) {
        appConfig.configuration = new PreferenceKeys(appConfig.premiumConfiguration.params);
        appConfig.rateTracker = new ConfigStore(appConfig.application);
        appConfig.reviewFlow = new ReviewFlow(appConfig.configuration, appConfig.rateTracker);
        appConfig.dialogs = new RateHelper(appConfig.configuration, appConfig.rateTracker);
        appConfig.analytics = new Analytics();
        appConfig.exitHandler = new ExitHandler(appConfig);
        Timber.d("PremiumHelper stand-in initialized: ads and purchases are not available");
    }

    public boolean hasActivePurchase() {
        return activePurchase;
    }

    /** Only for tests: pretends a purchase is (or is no longer) active. */
    public void setHasActivePurchase(boolean active) {
        activePurchase = active;
    }

    public boolean isConsentAvailable() {
        return false;
    }

    /** The Settings consent row: the stand-in has no consent form to show (consent is never available). */
    public void showConsentDialog(Activity activity) {
        Timber.d("No consent form to show for %s", activity.getClass().getSimpleName());
    }

    /** An outside activity (share sheet, store, mail) was launched: the return to the app is no relaunch. */
    public void onExternalActivityLaunched() {
        externalActivityPending = true;
    }

    public void onExternalActivityStarted() {
        onExternalActivityLaunched();
    }

    public void prepareExternalLaunch() {
        onExternalActivityLaunched();
    }

    public boolean isExternalActivityPending() {
        return externalActivityPending;
    }

    /** Event log of the SDK; the stand-in writes the events to the debug log. */
    public static final class Analytics {
        public void logEvent(String name, Bundle... params) {
            Timber.d("Analytics event %s (%d parameter bundles)", name, params == null ? 0 : params.length);
        }

        public void onPurchaseStarted(String source, String sku) {
            Timber.d("Analytics: purchase started from %s for %s", source, sku);
        }
    }

    /** Back press of the main screen: there is no exit ad to show, so the activity may finish. */
    public static final class ExitHandler {
        private final AppConfig appConfig;

        ExitHandler(AppConfig appConfig) {
            this.appConfig = appConfig;
        }

        public boolean handleExit(Activity activity) {
            Timber.d("Exit from %s (ad-free: %s)", activity.getClass().getSimpleName(), appConfig.hasActivePurchase());
            return true;
        }
    }
}
