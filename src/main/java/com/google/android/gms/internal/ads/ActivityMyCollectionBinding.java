/*
 * Holds the views of the collection screen, each taken once through the constructor and kept in a
 * final field. The tab layout and the view pager are exposed side by side so the screen can wire
 * them together.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * View binding of layout activity_my_collection (MyCollectionActivity).
 */
public final class ActivityMyCollectionBinding {
    public final LinearLayout rootView;
    public final TextView activityTitleTextview;
    public final AppCompatImageView backImageView;
    public final PhShimmerBannerAdView bannerContainer;
    public final TabLayout collectionTabLayout;
    public final ViewPager collectionViewPager;

    /**
     * No null checks are made here; the caller must pass views already found in the layout, in
     * this parameter order.
     */
    public ActivityMyCollectionBinding(LinearLayout root, TextView title, AppCompatImageView back, PhShimmerBannerAdView banner,
               TabLayout tabs, ViewPager pager) {
        this.rootView = root;
        this.activityTitleTextview = title;
        this.backImageView = back;
        this.bannerContainer = banner;
        this.collectionTabLayout = tabs;
        this.collectionViewPager = pager;
    }
}
