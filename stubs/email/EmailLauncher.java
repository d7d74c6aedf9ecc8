// Stand-in for the contact-support helper of the com.zipoapps PremiumHelper SDK (not served): opens the
// mail app with a message to support (the VIP address for users with an active purchase).
package email;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import config.AppConfig;

public final class EmailLauncher {
    private EmailLauncher() {
    }

    public static void sendEmail(Activity activity, String email, String vipEmail) {
        AppConfig appConfig = AppConfig.Companion.getInstance();
        String to = appConfig.hasActivePurchase() && vipEmail != null && !vipEmail.isEmpty() ? vipEmail : email;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " support");
        try {
            activity.startActivity(intent);
            appConfig.onExternalActivityLaunched();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
        }
    }
}
