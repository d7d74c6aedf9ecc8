// Stand-in for the review-flow completion of the com.zipoapps PremiumHelper SDK (not served): after the
// review prompt of the main screen closes, the exit goes on as the exit handler decides.
package core;

import android.app.Activity;

import config.AppConfig;

public final class ReviewFinishedListener {
    public final Activity activity;
    public final AppConfig appConfig;

    public ReviewFinishedListener(Activity activity, AppConfig appConfig) {
        this.activity = activity;
        this.appConfig = appConfig;
    }

    public void onReviewFinished() {
        if (appConfig.exitHandler.handleExit(activity)) {
            activity.finish();
        }
    }
}
