/*
 * Shows fourteen language choices in a single-column list and highlights the one that matches the
 * stored language setting, or the device language when nothing is stored. onCreate inflates the
 * layout, checks that its three required views exist, fills languageList and hands that same list
 * to LanguageAdapter. Tapping a row goes to LanguageSelectListener, which receives the adapter,
 * the row position and its item. exit() reads the "mstudio_update_screen" flag to decide between
 * opening DashboardActivity as a fresh task or just finishing, then clears the flag.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.ItemLanguageBinding;

import com.applovin.exoplayer2.a.ListOwner;
import com.zipoapps.ads.PhShimmerBannerAdView;

import editor.SettingsPrefs;

import items.LanguageItem;

import app.listeners2.ActivityClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.LanguageSelectListener;

import app.support.ViewFinder;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageActivity extends BaseBackActivity {

    public static final int NO_INDEX = 0;
    /**
     * Language code matched against each row's code. It stays empty until onCreate fills it from
     * the "mstudio_language" preference or from the device locale.
     */
    public String selectedLanguage = "";
    /**
     * Row order on screen. The adapter gets this list object itself, so an adapter position
     * indexes straight into it.
     */
    public final ArrayList<LanguageItem> languageList = new ArrayList<>();

    /**
     * When the flag is true, the dashboard is started and finishAffinity closes this activity and
     * those below it in the task. Otherwise finish simply returns to the previous screen. In both
     * cases the flag is then written back to false, so the next exit just finishes unless
     * something sets it again.
     */
    @Override
    public final void exit() {
        // Each read or write of the static SettingsPrefs.preferences in this file comes right
        // after a SettingsPrefs is constructed with this context.
        new SettingsPrefs(this);
        if (SettingsPrefs.preferences.getBoolean("mstudio_update_screen", false)) {
            startActivity(new Intent(this, DashboardActivity.class));
            finishAffinity();
        } else {
            finish();
        }
        new SettingsPrefs(this);
        SharedPreferences.Editor editor = SettingsPrefs.preferences.edit();
        editor.putBoolean("mstudio_update_screen", false);
        // apply writes asynchronously, and the navigation above has already been chosen from the
        // old value.
        editor.apply();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated and before the getString calls below.
        AudioApplication.applyLanguage(this);
        View root = LayoutInflater.from(this).inflate(R.layout.activity_language, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.backImageView;
        AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, root);
        if (backImageView != null) {
            missingId = R.id.banner_container;
            // The banner view is only checked for presence and is not kept.
            if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
                missingId = R.id.languageRecyclerView;
                RecyclerView languageRecyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.languageRecyclerView, root);
                if (languageRecyclerView != null) {
                    // The content view is set only after all three required views were found.
                    setContentView((LinearLayout) root);
                    new SettingsPrefs(this);
                    selectedLanguage = SettingsPrefs.preferences.getString("mstudio_language", "");
                    // An empty stored value means no choice was saved. On a device set to German
                    // this yields "de" and the German row is highlighted. A device language
                    // outside the fourteen codes, such as "pt", leaves every row unmarked.
                    if (selectedLanguage.isEmpty()) {
                        selectedLanguage = Locale.getDefault().getLanguage();
                    }
                    // The codes are distinct and contentEquals needs an exact match, so at most
                    // one row starts out selected.
                    languageList.add(new LanguageItem("en", getString(R.string.english_txt), selectedLanguage.contentEquals("en")));
                    languageList.add(new LanguageItem("cs", getString(R.string.czech_txt), selectedLanguage.contentEquals("cs")));
                    languageList.add(new LanguageItem("da", getString(R.string.danish_txt), selectedLanguage.contentEquals("da")));
                    languageList.add(new LanguageItem("de", getString(R.string.german_txt), selectedLanguage.contentEquals("de")));
                    languageList.add(new LanguageItem("el", getString(R.string.greek_txt), selectedLanguage.contentEquals("el")));
                    languageList.add(new LanguageItem("es", getString(R.string.spanish_txt), selectedLanguage.contentEquals("es")));
                    languageList.add(new LanguageItem("fr", getString(R.string.french_txt), selectedLanguage.contentEquals("fr")));
                    languageList.add(new LanguageItem("hu", getString(R.string.hungarian_txt), selectedLanguage.contentEquals("hu")));
                    languageList.add(new LanguageItem("it", getString(R.string.italian_txt), selectedLanguage.contentEquals("it")));
                    languageList.add(new LanguageItem("ja", getString(R.string.japan_txt), selectedLanguage.contentEquals("ja")));
                    languageList.add(new LanguageItem("ko", getString(R.string.korean_txt), selectedLanguage.contentEquals("ko")));
                    languageList.add(new LanguageItem("nl", getString(R.string.dutch_txt), selectedLanguage.contentEquals("nl")));
                    languageList.add(new LanguageItem("ru", getString(R.string.russian_txt), selectedLanguage.contentEquals("ru")));
                    languageList.add(new LanguageItem("tr", getString(R.string.turkish_txt), selectedLanguage.contentEquals("tr")));
                    backImageView.setOnClickListener(new ActivityClickListener(this, 1));
                    // A grid with a span count of 1 lays the rows out as a single column.
                    languageRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
                    languageRecyclerView.setAdapter(new LanguageAdapter(this, languageList, new ListOwner(this, 3)));
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public interface LanguageChoiceListener {
    }

    /**
     * Binds each LanguageItem to a row, using the activity for inflation and colour lookups.
     */
    public static final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<LanguageItem> items;
        public final LanguageChoiceListener listener;
        public final LanguageActivity activity;

        /**
         * Stores the list reference it is given, so changes to the activity's languageList are
         * what the adapter displays.
         */
        public LanguageAdapter(LanguageActivity activity, ArrayList<LanguageItem> items, ListOwner listener) {
            this.items = items;
            this.listener = listener;
            this.activity = activity;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            LanguageItem item = items.get(position);

            LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
            viewHolder.binding.LanguageNameTextView.setText(item.name);
            ItemLanguageBinding binding = viewHolder.binding;
            // A selected item is drawn in the accent colour and every other item in the sub-title
            // colour. This runs on every bind, so a recycled row never keeps a stale colour.
            binding.LanguageNameTextView.setTextColor(activity.getResources().getColor(item.selected ? R.color.colorAccent : R.color.sub_title_color));

            // A new listener is attached on each bind, so a recycled row always reports its
            // current position and item.
            binding.LanguageLinearLayout.setOnClickListener(new LanguageSelectListener(this, position, item));

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed only for layout parameters, and attachToRoot is false because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false);
            int missingId = R.id.LanguageLinearLayout;
            LinearLayout languageLinearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.LanguageLinearLayout, view);
            if (languageLinearLayout != null) {
                missingId = R.id.LanguageNameTextView;
                TextView languageNameTextView = (TextView) ViewFinder.findChildViewById(R.id.LanguageNameTextView, view);
                if (languageNameTextView != null) {
                    // The inflated root must be a RelativeLayout for this cast to succeed.
                    ItemLanguageBinding binding = new ItemLanguageBinding((RelativeLayout) view, languageLinearLayout, languageNameTextView);
                    return new LanguageViewHolder(binding);
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so that binding does not repeat view lookups.
             */
            public final ItemLanguageBinding binding;

            public LanguageViewHolder(ItemLanguageBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }

    }
}
