/*
 * Home screen that inflates the main layout, binds its views by ID and fills a three-column grid
 * with twelve editing tools, each tied to an EditorFeature. Picking a tool ends in openTool, which
 * counts the open in shared preferences and starts the screen for that feature. The permission
 * helper's granted callback also calls openTool, using whatever selectedTool holds at that moment.
 * exit() decides between showing a rating prompt and handing the exit to the configured exit
 * handler. onResume shows or hides the purchase row each time the screen returns to the front.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.songs.HomeAdapter;

import com.applovin.exoplayer2.a.ConvertSaveHandler;
import kotlin.NoWhenBranchMatchedException;
import com.zipoapps.ads.PhShimmerBannerAdView;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import config.ConfigSource;
import config.PreferenceKeys;

import app.ui.listeners.ControlClickListener;

import config.AppConfig;
import core.ConfigStore;
import core.ReviewFinishedListener;

import databinding.ActivityMainBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.ParallaxScrollView;

import editor.AdsHelper;
import editor.EditorFeature;
import editor.PermissionsHelper;

import items.ToolItem;

import java.util.ArrayList;

import prefs.PreferenceHolder;

import app.listeners.MainClickListener;
import app.listeners.MenuClickListener;
import app.listeners.ReviewFlow;

import app.support.ViewFinder;

import app.listeners2.ScreenClickDispatcher;
import app.listeners2.BaseBackActivity;
import app.listeners2.ViewClickDispatcher;

public class DashboardActivity extends BaseBackActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Built with the required permission list; on grant it opens selectedTool, so that field has
     * to hold the chosen tool before a permission request is started.
     */
    public final PermissionsHelper permissionHelper = new PermissionsHelper(
            this, PermissionsHelper.requiredPermissions(),
            new PermissionsHelper.PermissionCallback() {
                @Override
                public final void onGranted() {
                    DashboardActivity.this.openTool(selectedTool);
                }
            }
    );
    /**
     * Passed to HomeAdapter in onCreate together with the tool list.
     */
    public final ConvertSaveHandler toolListHost = new ConvertSaveHandler(this, 4);
    /**
     * Assigned only in onCreate; onResume dereferences it, so it relies on onCreate having
     * finished without throwing.
     */
    public ActivityMainBinding binding;
    /**
     * Read by the permission callback when access is granted.
     */
    public EditorFeature selectedTool;

    // Shows the rating prompt when the configured mode allows it; otherwise the exit handler decides whether to close.
    @Override
    public final void exit() {
        AppConfig appConfig = AppConfig.Companion.getInstance();
        ReviewFlow reviewFlow = appConfig.reviewFlow;
        PreferenceKeys configuration = reviewFlow.configuration;
        // Stays false when the review dialog is shown, so the activity is not finished here; the
        // ReviewFinishedListener built with appConfig takes over after the dialog.
        boolean shouldFinish = false;
        boolean showReview;
        if (configuration.getBoolean(PreferenceKeys.RATE_ENABLED).booleanValue()) {
            // Rate mode is only consulted when rating is enabled; a disabled flag skips straight
            // to the exit handler.
            ReviewFlow.ReviewMode reviewMode = configuration.get(PreferenceKeys.RATE_MODE);
            showReview = true;
            switch (reviewMode) {
                // VALIDATE_INTENT shows the prompt only when the stored rate_intent string equals
                // "positive"; a missing key reads as "", which does not match, so the exit handler
                // runs instead.
                case VALIDATE_INTENT: {
                    ConfigStore configStore = reviewFlow.configStore;
                    showReview = Intrinsics.areEqual(ConfigSource.DefaultImpls.getString(configStore, "rate_intent", ""), "positive");
                    break;
                }
                // ALL keeps showReview true from above, so the prompt is always shown in this
                // mode.
                case ALL:
                    break;
                case NONE:
                    showReview = false;
                    break;
                default:
                    // Reached only for an enum value the switch does not list.
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            showReview = false;
        }
        if (showReview) {
            ReviewFlow.showReviewDialog(this, new ReviewFinishedListener(this, appConfig));
        } else {
            // The handler's return value alone decides whether the activity finishes.
            shouldFinish = appConfig.exitHandler.handleExit(this);
        }
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * Loads a drawable resource with this activity as context, used for each grid entry's icon.
     */
    public final Drawable getToolIcon(int resId) {
        return ContextCompat.getDrawable(this, resId);
    }

    /**
     * Shows an interstitial on the next activity before routing, so the ad call comes before any
     * startActivity below.
     */
    public final void openTool(EditorFeature tool) {
        AdsHelper.showInterstitialOnNextActivity(this);
        SharedPreferences preferences = PreferenceHolder.preferences;
        // PreferenceHolder.preferences is static and set outside this class; null means it was
        // never initialised, and opening a tool then fails with this exception.
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        // A missing key reads as 0, so the first open stores 1; a stored 4 becomes 5.
        int clickCount = (preferences.getInt("user_click_count", 0)) + 1;
        SharedPreferences preferences2 = PreferenceHolder.preferences;
        if (preferences2 == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        SharedPreferences.Editor editor = preferences2.edit();
        editor.putInt("user_click_count", clickCount);
        // apply() updates the in-memory value at once and writes to disk in the background.
        editor.apply();
        // MERGE, MIX and VIDEO_TO_AUDIO have their own screens and get no extras; every other
        // feature goes to SongSelector with the feature under the ACTION extra.
        if (tool == EditorFeature.MERGE) {
            startActivity(new Intent(this, (Class<?>) JoinActivity.class));
            return;
        }
        if (tool == EditorFeature.MIX) {
            startActivity(new Intent(this, (Class<?>) MixActivity.class));
        } else if (tool == EditorFeature.VIDEO_TO_AUDIO) {
            startActivity(new Intent(this, (Class<?>) ChooseVideoActivity.class));
        } else {
            Intent intent = new Intent(this, (Class<?>) SongSelector.class);
            intent.putExtra("ACTION", tool);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before inflating the layout and reading any string resource.
        AudioApplication.applyLanguage(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        // Holds the ID being looked up at each step, so when a lookup returns null the exception
        // at the end names that exact view.
        int missingId = R.id.ActivityTitleTextview;
        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.ActivityTitleTextview, rootView);
        if (textView != null) {
            missingId = R.id.ActivityVersionTextview;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.ActivityVersionTextview, rootView);
            if (textView2 != null) {
                missingId = R.id.AppSettingImageView;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.AppSettingImageView, rootView);
                if (imageView != null) {
                    missingId = R.id.BestMp3RecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.BestMp3RecyclerView, rootView);
                    if (recyclerView != null) {
                        missingId = R.id.PurchaseAppLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.PurchaseAppLayout, rootView);
                        if (linearLayout != null) {
                            missingId = R.id.RateLayout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.RateLayout, rootView);
                            if (linearLayout2 != null) {
                                missingId = R.id.ShareAppLayout;
                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.ShareAppLayout, rootView);
                                if (linearLayout3 != null) {
                                    missingId = R.id.backGroundLayout;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildViewById(R.id.backGroundLayout, rootView);
                                    if (linearLayout4 != null) {
                                        missingId = R.id.banner_container;
                                        PhShimmerBannerAdView adContainer = (PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, rootView);
                                        if (adContainer != null) {
                                            missingId = R.id.scrollView;
                                            ParallaxScrollView parallaxScrollView = (ParallaxScrollView) ViewFinder.findChildViewById(R.id.scrollView, rootView);
                                            if (parallaxScrollView != null) {
                                                missingId = R.id.tvCollection;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvCollection, rootView);
                                                if (appCompatTextView != null) {
                                                    // The inflated root is the ConstraintLayout handed
                                                    // to the binding.
                                                    ConstraintLayout root = (ConstraintLayout) rootView;

                                                    this.binding = new ActivityMainBinding(root, textView, textView2, imageView, recyclerView, linearLayout, linearLayout2, linearLayout3, linearLayout4, adContainer, parallaxScrollView, appCompatTextView);
                                                    setContentView(binding.rootView);

                                                    try {
                                                        // Shows "V " followed by the installed versionName;
                                                        // if the package lookup fails, the trace is printed
                                                        // and the label keeps its layout text.
                                                        binding.activityVersionTextview.setText("V " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        e.printStackTrace();
                                                    }

                                                    binding.scrollView.setSmoothScrollingEnabled(true);
                                                    // Starts the scroll view at its left edge.
                                                    binding.scrollView.setScrollX(0);

                                                    // List order is grid order, left to right and then
                                                    // down; twelve entries over three columns give four
                                                    // rows.
                                                    ArrayList<ToolItem> itemList = new ArrayList<>();
                                                    itemList.add(new ToolItem(getResources().getString(R.string.cut_text), getToolIcon(R.drawable.ic_trimmer), EditorFeature.CUT));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.mix_text), getToolIcon(R.drawable.ic_mixer), EditorFeature.MIX));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.merge_text), getToolIcon(R.drawable.ic_merger), EditorFeature.MERGE));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.convert_text), getToolIcon(R.drawable.ic_converter), EditorFeature.CONVERT));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.mute_text), getToolIcon(R.drawable.ic_muter), EditorFeature.MUTE));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.omit_text), getToolIcon(R.drawable.ic_omit), EditorFeature.OMIT));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.split_text), getToolIcon(R.drawable.ic_splitter), EditorFeature.SPLIT));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.speed_text), getToolIcon(R.drawable.ic_speedup), EditorFeature.SPEED));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.reverse_text), getToolIcon(R.drawable.ic_reverse_audio), EditorFeature.REVERSE));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.video_audio), getToolIcon(R.drawable.ic_vi_to_audio), EditorFeature.VIDEO_TO_AUDIO));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.bitrate_text), getToolIcon(R.drawable.ic_bitrate), EditorFeature.BITRATE));
                                                    itemList.add(new ToolItem(getResources().getString(R.string.volume_text), getToolIcon(R.drawable.ic_volume), EditorFeature.VOLUME));
                                                    ConvertSaveHandler handler = this.toolListHost;
                                                    HomeAdapter homeAdapter = new HomeAdapter(itemList, handler);
                                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                                                    binding.bestMp3RecyclerView.setLayoutManager(gridLayoutManager);
                                                    binding.bestMp3RecyclerView.setAdapter(homeAdapter);
                                                    binding.shareAppLayout.setOnClickListener(new ViewClickDispatcher(this, 1));
                                                    binding.rateLayout.setOnClickListener(new MainClickListener(this, 2));
                                                    ((LinearLayout) binding.purchaseAppLayout).setOnClickListener(new ControlClickListener(this, 2));
                                                    binding.appSettingImageView.setOnClickListener(new MenuClickListener(this, 1));
                                                    binding.tvCollection.setOnClickListener(new ScreenClickDispatcher(this, 0));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName gives the full
        // resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LinearLayout) binding.purchaseAppLayout).setVisibility(AdsHelper.isAdFree() ? 8 : 0);
    }
}
