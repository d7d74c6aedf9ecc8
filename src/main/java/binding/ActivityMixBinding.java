/*
 * Holds the already-found views of the mixer screen: a search field, a sort button and a
 * fast-scroll song list, plus a name label and a cancel button for each of two slots.
 */
package binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * View binding of layout activity_mp3_mixer (MixActivity). The fields carry the layout's ids.
 */
public final class ActivityMixBinding {
    public final LinearLayout rootView;
    public final ImageView AppSettingImageView;
    public final TextView FirstAudioname;
    public final ImageView FirstCancelImageView;
    public final ImageView MixNowImageView;
    /**
     * SongFilterCallback reads this field's text after reloading the songs and passes it to
     * SearchTextWatcher, so the current search survives a reload.
     */
    public final EditText SearchEditText;
    public final TextView SecondAudioname;
    public final ImageView SecondCancelImageView;
    public final ImageView SortByImageView;
    public final AppCompatImageView ToolbarBackImageView;
    /**
     * The song list, a recycler view from the fast-scroll library with a draggable scroll thumb.
     */
    public final FastScrollRecyclerView mixRecyclerView;

    /**
     * Only assigns the views it is given. Several parameters share the type ImageView, so passing
     * two of them in the wrong order still compiles and silently swaps the fields.
     */
    public ActivityMixBinding(LinearLayout rootView, ImageView appSettingImageView, TextView firstAudioname,
                              ImageView firstCancelImageView, ImageView mixNowImageView, EditText searchEditText,
                              TextView secondAudioname, ImageView secondCancelImageView, ImageView sortByImageView,
                              AppCompatImageView toolbarBackImageView, FastScrollRecyclerView mixRecyclerView) {
        this.rootView = rootView;
        this.AppSettingImageView = appSettingImageView;
        this.FirstAudioname = firstAudioname;
        this.FirstCancelImageView = firstCancelImageView;
        this.MixNowImageView = mixNowImageView;
        this.SearchEditText = searchEditText;
        this.SecondAudioname = secondAudioname;
        this.SecondCancelImageView = secondCancelImageView;
        this.SortByImageView = sortByImageView;
        this.ToolbarBackImageView = toolbarBackImageView;
        this.mixRecyclerView = mixRecyclerView;
    }
}
