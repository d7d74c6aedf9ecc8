/*
 * Sends every back press through exit(), which subclasses can override. The callback is registered
 * in onCreate against this activity's lifecycle, so the dispatcher uses it only while the activity
 * is started.
 */
package app.listeners2;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import editor.AdsHelper;

public abstract class BaseBackActivity extends AppCompatActivity {

    /** Routes the back action to {@link #exit()}. */
    private final class BackPressCallback extends OnBackPressedCallback {
        BackPressCallback() {
            // Passing true enables the callback from the start, so the first back press already
            // reaches exit().
            super(true);
        }

        @Override
        public final void handleOnBackPressed() {
            exit();
        }
    }

    /** Hands this activity to {@link AdsHelper}, then finishes it. */
    public void exit() {
        // Runs before finish(), while this activity is still alive.
        AdsHelper.showInterstitialOnNextActivity(this);
        finish();
    }

    public final OnBackPressedCallback backCallback = new BackPressCallback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }
}
