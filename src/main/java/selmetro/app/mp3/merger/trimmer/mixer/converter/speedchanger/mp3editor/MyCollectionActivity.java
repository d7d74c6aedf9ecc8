/*
 * Shows the saved output files as a set of swipeable tabs, one song-list page for each storage
 * directory. onCreate checks that the required views exist and, from API 23 on, requests the
 * needed permissions first; the tabs are built by setupTabs only once the helper reports them
 * granted, while older versions build them at once. setupTabs fills a pager adapter with a page
 * per directory, attaches it to the view pager linked to the tab bar, then applies the regular
 * font to each tab's text. Activity results are passed on to every fragment, and the nested
 * adapter keeps page fragments and titles in two parallel lists.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.browse.SongListFragment;
import app.listeners2.ActivityClickListener;
import app.listeners2.BaseBackActivity;
import editor.PermissionsHelper;
import editor.StoragePaths;
import app.support.ViewFinder;

import com.google.android.gms.internal.ads.ActivityMyCollectionBinding;
import com.google.android.material.tabs.TabLayout;
import com.zipoapps.ads.PhShimmerBannerAdView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseBackActivity {
    /**
     * Set only after every required view is found in onCreate; setupTabs reads the tab layout and
     * pager through it.
     */
    public ActivityMyCollectionBinding binding;
    public final static int DEFAULT_TAB = 0;

    /**
     * The grant callback is the only path here that builds the tabs on API 23 and above.
     */
    public final PermissionsHelper helper = new PermissionsHelper(this, PermissionsHelper.requiredPermissions(), new PermissionsHelper.PermissionCallback() {
        @Override
        public final void onGranted() {
            setupTabs();
        }
    });

    /**
     * Builds the pager contents; each call adds a new adapter with twelve new fragments.
     */
    public final void setupTabs() {
        binding.backImageView.setOnClickListener(new ActivityClickListener(this, 2));
        // The tab bar is linked to the pager before it has an adapter; the tabs are created once
        // the adapter is set below.
        binding.collectionTabLayout.setupWithViewPager(binding.collectionViewPager);
        ViewPager viewPager = binding.collectionViewPager;
        CollectionPagerAdapter adapter = new CollectionPagerAdapter(getSupportFragmentManager());
        // The order of these calls is the tab order: page i shows the directory and title added
        // i-th.
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.cutDirectory), getResources().getString(R.string.cut_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.mixDirectory), getResources().getString(R.string.mix_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.mergeDirectory), getResources().getString(R.string.merge_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.convertDirectory), getResources().getString(R.string.convert_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.muteDirectory), getResources().getString(R.string.mute_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.omitDirectory), getResources().getString(R.string.omit_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.splitDirectory), getResources().getString(R.string.split_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.reverseDirectory), getResources().getString(R.string.reverse_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.speedDirectory), getResources().getString(R.string.speed_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.videoToAudioDirectory), getResources().getString(R.string.video_audio));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.bitrateDirectory), getResources().getString(R.string.bitrate_text));
        adapter.addFragment(new SongListFragment().newInstance(StoragePaths.volumeDirectory), getResources().getString(R.string.volume_text));

        // All twelve pages are added before the adapter is set; nothing here calls
        // notifyDataSetChanged afterwards.
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive instead of rebuilding them
        // on every swipe.
        binding.collectionViewPager.setOffscreenPageLimit(2);
        // The tab bar's first child is its strip of tab views; each tab's TextView children get
        // the regular font. This runs after the adapter is set, so the tabs already exist.
        ViewGroup tabStrip = (ViewGroup) binding.collectionTabLayout.getChildAt(0);
        for (int i = 0, count = tabStrip.getChildCount(); i < count; ++i) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            for (int j = 0, childCount = tabView.getChildCount(); j < childCount; ++j) {
                View tabViewChild = tabView.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(ResourcesCompat.getFont(tabStrip.getContext(), R.font.regular));
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment held by the manager gets every result, whatever its request code, so any
        // filtering is left to the fragments.
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        // Inflated with no parent and attached by setContentView only after every lookup has
        // passed.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_my_collection, null, false);
        // Every required view is looked up; a missing one ends in the exception below
        int missingId;
        // A failed lookup breaks out with missingId naming the absent view; a complete set returns
        // from inside the block.
        bind:
        {
            missingId = R.id.ActivityTitleTextview;
            TextView titleTextView = (TextView) ViewFinder.findChildViewById(R.id.ActivityTitleTextview, root);
            if (titleTextView == null) {
                break bind;
            }
            missingId = R.id.backImageView;
            AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, root);
            if (backImageView == null) {
                break bind;
            }
            missingId = R.id.banner_container;
            PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root);
            if (bannerContainer == null) {
                break bind;
            }
            missingId = R.id.collectionTabLayout;
            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.collectionTabLayout, root);
            if (tabLayout == null) {
                break bind;
            }
            missingId = R.id.collectionViewPager;
            ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.collectionViewPager, root);
            if (viewPager == null) {
                break bind;
            }
            // The layout's root view must be a LinearLayout, or this cast fails.
            LinearLayout rootLayout = (LinearLayout) root;
            binding = new ActivityMyCollectionBinding(rootLayout, titleTextView, backImageView, bannerContainer, tabLayout, viewPager);
            setContentView(rootLayout);
            // Before API 23 there is no runtime permission request, so the tabs are built right
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.permissionsRequester.request();
            } else {
                setupTabs();
            }
            return;
        }
        // Reached only through a break, naming the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Fragments and titles are two parallel lists that addFragment keeps the same length, so
     * position i in both belongs to page i.
     */
    public static final class CollectionPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList<>();
        public final ArrayList titles = new ArrayList<>();

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Number of pages
        @Override
        public final int getCount() {
            return fragments.size();
        }

        // Title of the page at the given position
        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        // Fragment of the page at the given position
        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        /**
         * Appends one page at the end; pages are never removed or reordered.
         */
        public final void addFragment(SongListFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
