/*
 * Holds the seven views of the song selector screen as final fields, filled once by the
 * constructor. These are the title, the settings and sort icons, the search box, the fast-scroll
 * song list and the back icon.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * View binding of layout activity_song_selector (SongSelector).
 */
public final class SongSelectorBinding {
    public final LinearLayout rootView;
    public final TextView activityTitleTextView;
    public final ImageView appSettingImageView;
    public final EditText searchEditText;
    public final FastScrollRecyclerView songRecyclerView;
    public final ImageView sortByImageView;
    public final AppCompatImageView toolbarBackImageView;

    /**
     * Views are stored as given with no null check. The caller must pass them in this parameter
     * order, since several share a type and a swap would still compile.
     */
    public SongSelectorBinding(LinearLayout rootView, TextView activityTitleTextView, ImageView appSettingImageView,
                               EditText searchEditText, FastScrollRecyclerView songRecyclerView,
                               ImageView sortByImageView, AppCompatImageView toolbarBackImageView) {
        this.rootView = rootView;
        this.activityTitleTextView = activityTitleTextView;
        this.appSettingImageView = appSettingImageView;
        this.searchEditText = searchEditText;
        this.songRecyclerView = songRecyclerView;
        this.sortByImageView = sortByImageView;
        this.toolbarBackImageView = toolbarBackImageView;
    }
}
