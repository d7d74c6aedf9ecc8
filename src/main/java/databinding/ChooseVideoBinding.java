/*
 * Holds the video chooser's views as final fields set once by the constructor; callers read the
 * root from rootView directly.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * View binding of layout activity_choose_video (ChooseVideoActivity).
 */
public final class ChooseVideoBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView backImageView;
    /**
     * A plain EditText; this binding only stores it and attaches no watcher or listener.
     */
    public final EditText searchEditText;
    public final ImageView sortByImageView;
    /**
     * The same fast-scroll RecyclerView class as the merge screen's audio list.
     */
    public final FastScrollRecyclerView videoRecyclerView;

    public ChooseVideoBinding(LinearLayout rootView, AppCompatImageView backImageView, EditText searchEditText,
                              ImageView sortByImageView, FastScrollRecyclerView videoRecyclerView) {
        this.rootView = rootView;
        this.backImageView = backImageView;
        this.searchEditText = searchEditText;
        this.sortByImageView = sortByImageView;
        this.videoRecyclerView = videoRecyclerView;
    }
}
