/*
 * Covers Dashboard actions other than the editing tools: the share link, the remove-ads screen,
 * and what back does before and after a positive rating. Each test starts the Dashboard on an
 * empty temporary folder. The last test launches a second Dashboard once the first has finished,
 * and depends on the rating stored in AppConfig.instance.rateTracker to change what back does.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import config.AppConfig;

import host.AppTest;
import host.Flow;
import host.Host;
import host.Media;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardExtrasTest extends AppTest {

    @Test
    public void shareAppSendsTheStoreLink() throws Exception {
        Activity dashboard = Flow.start(Media.folder());

        dashboard.findViewById(R.id.ShareAppLayout).performClick();

        // The share goes out as a chooser wrapping an ACTION_SEND intent. Its link carries the
        // app's own package name and a URL-encoded referrer, where %3D is '='.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + dashboard.getPackageName()
                + "&referrer=utm_source%3Dshare_my_app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeAdsOpensThePremiumScreenWhichStaysUnpaid() throws Exception {
        Activity dashboard = Flow.start(Media.folder());
        View purchase = dashboard.findViewById(R.id.PurchaseAppLayout);
        assertEquals(View.VISIBLE, purchase.getVisibility());

        purchase.performClick();
        StartLikeProActivity premium = Flow.follow(dashboard);
        // The premium screen is told it was opened from the Dashboard.
        assertEquals("Dashboard", premium.source);
        premium.findViewById(android.R.id.closeButton).performClick();

        assertTrue(premium.isFinishing());
        // Closing it finishes the premium screen and leaves no purchase active.
        assertFalse(AppConfig.instance.hasActivePurchase());
    }

    @Test
    public void backFinishesTheDashboardAndAfterAPositiveRatingShowsTheReviewPromptFirst() throws Exception {
        Activity first = Flow.start(Media.folder());
        // With no rating given yet, back shows no dialog and finishes the Dashboard at once.
        first.onBackPressed();
        assertNull(Flow.dialog());
        assertTrue(first.isFinishing());

        // A fresh launch, because the first Dashboard is finishing.
        Activity dashboard = Host.launch().get();
        Flow.idle();
        dashboard.findViewById(R.id.RateLayout).performClick();
        AlertDialog rate = Flow.dialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.idle();
        // The positive answer is stored as "positive" under rate_intent.
        assertEquals("positive", AppConfig.instance.rateTracker.getValue("rate_intent"));

        // After that rating, back shows the review prompt instead of finishing. Only the negative
        // answer then lets the Dashboard finish.
        dashboard.onBackPressed();
        AlertDialog review = Flow.dialog();
        assertTrue(review.isShowing());
        assertFalse(dashboard.isFinishing());
        review.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Flow.idle();
        assertTrue(dashboard.isFinishing());
    }
}
