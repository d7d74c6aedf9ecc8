/*
 * Holds the dashboard's views as final fields set once by the constructor. Unlike most bindings
 * here it has no getRoot method, so callers read the ConstraintLayout root from rootView directly.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.ads.PhShimmerBannerAdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.ParallaxScrollView;

/**
 * View binding of layout activity_main (DashboardActivity).
 */
public final class ActivityMainBinding {
    /**
     * The root is a ConstraintLayout, not a LinearLayout as in the editing screens.
     */
    public final ConstraintLayout rootView;
    public final TextView activityTitleTextview;
    public final TextView activityVersionTextview;
    public final ImageView appSettingImageView;
    /**
     * A plain RecyclerView, not the fast-scroll subclass used by the merge and video screens.
     */
    public final RecyclerView bestMp3RecyclerView;
    public final LinearLayout purchaseAppLayout;
    public final LinearLayout rateLayout;
    public final LinearLayout shareAppLayout;
    public final LinearLayout backGroundLayout;
    /**
     * The banner is typed as the ads library's shimmer banner view, not as a generic container.
     */
    public final PhShimmerBannerAdView bannerContainer;
    /**
     * Typed as the app's ParallaxScrollView class rather than a platform ScrollView.
     */
    public final ParallaxScrollView scrollView;
    /**
     * An AppCompatTextView, while the title and version texts are plain TextViews.
     */
    public final AppCompatTextView tvCollection;

    public ActivityMainBinding(ConstraintLayout rootView, TextView activityTitleTextview, TextView activityVersionTextview,
                               ImageView appSettingImageView, RecyclerView bestMp3RecyclerView,
                               LinearLayout purchaseAppLayout, LinearLayout rateLayout, LinearLayout shareAppLayout,
                               LinearLayout backGroundLayout, PhShimmerBannerAdView bannerContainer,
                               ParallaxScrollView scrollView, AppCompatTextView tvCollection) {
        this.rootView = rootView;
        this.activityTitleTextview = activityTitleTextview;
        this.activityVersionTextview = activityVersionTextview;
        this.appSettingImageView = appSettingImageView;
        this.bestMp3RecyclerView = bestMp3RecyclerView;
        this.purchaseAppLayout = purchaseAppLayout;
        this.rateLayout = rateLayout;
        this.shareAppLayout = shareAppLayout;
        this.backGroundLayout = backGroundLayout;
        this.bannerContainer = bannerContainer;
        this.scrollView = scrollView;
        this.tvCollection = tvCollection;
    }
}
