/*
 * Runs when the ad is dismissed. At click time it starts a 500 ms fade of the container to
 * transparent and clears the owner's showing flag. Content slides down by the container's height
 * over 500 ms, starting 200 ms later. When the slide ends, ShowCloseAnimatorListener takes over
 * with the same activity, content, owner and visible flag.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades out {@code container}, marks the ad of {@code owner} as no longer shown and
 * slides {@code content} down, then hands off to {@link ShowCloseAnimatorListener}.
 */
public final class AdHideListener implements View.OnClickListener {

    public final ViewGroup container;
    public final ExitAds owner;
    public final ViewGroup content;
    public final Activity activity;
    public final boolean visible;

    public AdHideListener(ViewGroup container, ExitAds owner, ViewGroup content,
                          Activity activity, boolean visible) {
        this.container = container;
        this.owner = owner;
        this.content = content;
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onClick(View view) {
        var owner = this.owner;
        var activity = this.activity;
        var container = this.container;
        container.animate().alpha(0.0f).setDuration(500L)
                .setListener(new HideContainerAnimatorListener(container)).start();
        // The flag turns false as the click is handled, not when either animation finishes.
        owner.showing = false;
        var content = this.content;
        // The container height is read at click time, so a 300 px container moves content down 300
        // px.
        content.animate().translationY(container.getHeight()).setStartDelay(200L).setDuration(500L)
                .setInterpolator(new z0.b_2())
                .setListener(new ShowCloseAnimatorListener(activity, content, owner, visible)).start();
    }
}
