// Stand-in for com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity (PremiumHelper SDK, not
// served): the premium offer shown on a relaunch. Plain: the stand-in never opens it by itself; when
// started it shows the layout the app configured for it (relaunch layouts), which says that purchases
// are not available, and closes from its close button. n is the member name the app's code uses.
package com.zipoapps.premiumhelper.ui.relaunch;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

public class RelaunchPremiumActivity extends AppCompatActivity {
    /** Default theme constant. */
    public static final int n = -1;
    public static final String EXTRA_SOURCE = "source";

    /** A premium offer: its store product id. */
    public static final class Offer {
        public final String sku;

        public Offer(String sku) {
            this.sku = sku;
        }
    }

    /** The offer on show; null, as the stand-in has no offers. */
    public Offer offer;
    public AppConfig premiumHelper;
    public String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        premiumHelper = AppConfig.Companion.getInstance();
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        setContentView(premiumHelper.premiumConfiguration.relaunchPremiumLayouts[0]);
        View close = findViewById(android.R.id.closeButton);
        if (close != null) {
            close.setOnClickListener(v -> finish());
        }
    }
}
