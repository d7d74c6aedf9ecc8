package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * View binding of layout activity_perform_command (PerformCommand): a root, b animation, c back,
 * d banner, e percentage (also progressText), f elapsed time (also timeText), g total duration.
 */
public final class ActivityPerformCommandBinding {
    public final LinearLayout a;
    public final LottieAnimationView b;
    public final AppCompatImageView c;
    public final PhShimmerBannerAdView d;
    public final TextView e;
    public final TextView f;
    public final TextView g;
    public final TextView progressText;
    public final TextView timeText;

    public ActivityPerformCommandBinding(LinearLayout root, LottieAnimationView animation, AppCompatImageView back, PhShimmerBannerAdView banner,
               TextView percentage, TextView progress, TextView total) {
        this.a = root;
        this.b = animation;
        this.c = back;
        this.d = banner;
        this.e = percentage;
        this.f = progress;
        this.g = total;
        this.progressText = percentage;
        this.timeText = progress;
    }
}
