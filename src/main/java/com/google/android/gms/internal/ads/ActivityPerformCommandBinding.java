/*
 * Holds the views of the command progress screen, each taken once through the constructor and kept
 * in a final field.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * View binding of layout activity_perform_command (PerformCommand): percentageTextView shows the
 * percentage, progressTextView the elapsed time and totalTextView the total duration.
 */
public final class ActivityPerformCommandBinding {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final AppCompatImageView backImageView;
    public final PhShimmerBannerAdView bannerContainer;
    public final TextView percentageTextView;
    public final TextView progressTextView;
    public final TextView totalTextView;

    /**
     * The three TextView parameters are positional: percentage, then progress, then total.
     * Swapping any two still compiles but shows the values in the wrong views. No null checks are
     * made.
     */
    public ActivityPerformCommandBinding(LinearLayout root, LottieAnimationView animation, AppCompatImageView back, PhShimmerBannerAdView banner,
               TextView percentage, TextView progress, TextView total) {
        this.rootView = root;
        this.animationView = animation;
        this.backImageView = back;
        this.bannerContainer = banner;
        this.percentageTextView = percentage;
        this.progressTextView = progress;
        this.totalTextView = total;
    }
}
