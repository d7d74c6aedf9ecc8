// Stand-in for com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity (PremiumHelper SDK, not
// served): the premium offering screen. Plain: it shows the layout the app configured for it
// (PremiumHelperConfiguration.startLikeProLayouts), which says that purchases are not available, and
// closes from its close button (android:id/closeButton). Nothing can be bought here.
// d_3 and i() are the member names the app's code uses.
package com.zipoapps.premiumhelper.ui.startlikepro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

public class StartLikeProActivity extends AppCompatActivity {
    /** Default theme constant. */
    public static final int d_3 = -1;
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_THEME = "theme";

    public String source;

    /** Opens the premium offering screen; source names the screen it was opened from. */
    public static void start(Activity activity, String source, int theme) {
        Intent intent = new Intent(activity, StartLikeProActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_THEME, theme);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, d_3);
        if (theme > 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        AppConfig appConfig = AppConfig.Companion.getInstance();
        int[] layouts = appConfig.premiumConfiguration.startLikeProLayouts;
        setContentView(layouts[0]);
        View close = findViewById(android.R.id.closeButton);
        if (close != null) {
            close.setOnClickListener(v -> i());
        }
        appConfig.analytics.logEvent("Purchase_screen_opened_" + source);
    }

    /** Closes the screen. */
    public void i() {
        finish();
    }
}
