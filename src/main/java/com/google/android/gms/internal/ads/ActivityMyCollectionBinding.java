package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * View binding of layout activity_my_collection (MyCollectionActivity): a root, b title, c back,
 * d banner, e tabs, f pager.
 */
public final class ActivityMyCollectionBinding {
    public final LinearLayout a;
    public final TextView b;
    public final AppCompatImageView c;
    public final PhShimmerBannerAdView d;
    public final TabLayout e;
    public final ViewPager f;

    public ActivityMyCollectionBinding(LinearLayout root, TextView title, AppCompatImageView back, PhShimmerBannerAdView banner,
               TabLayout tabs, ViewPager pager) {
        this.a = root;
        this.b = title;
        this.c = back;
        this.d = banner;
        this.e = tabs;
        this.f = pager;
    }
}
