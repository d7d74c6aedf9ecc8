package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Finishes the hosting {@code activity}, clears its ad close container and marks
 * the ad of {@code owner} as no longer shown.
 */
public final class AdCloseListener implements View.OnClickListener {

    public final Activity activity;
    public final AdManager owner;

    public AdCloseListener(Activity activity, AdManager owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        var activity = this.activity;
        var owner = this.owner;
        // Finishing only schedules destruction, so the lookup below still finds the close
        // container.
        activity.finish();
        ((ViewGroup) activity.findViewById(R.id.ph_ad_close_container)).removeAllViews();
        // Reset after the container is emptied, as the last step of the click.
        owner.showing = false;
    }
}
