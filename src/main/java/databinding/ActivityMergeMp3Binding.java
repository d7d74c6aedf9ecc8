/*
 * Holds the merge screen's views as final fields set once by the constructor; there is no getRoot
 * method, so callers read the root from rootView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * View binding of layout activity_merge_mp3 (JoinActivity).
 */
public final class ActivityMergeMp3Binding {
    public final LinearLayout rootView;
    public final LinearLayout addAudioLayout;
    public final ImageView appSettingImageView;
    /**
     * A FastScrollRecyclerView, the fast-scroll library's RecyclerView subclass, used for the
     * audio list.
     */
    public final FastScrollRecyclerView audioContainerRecyclerView;
    public final LinearLayout mergeAudioLayout;
    /**
     * The duration row and its text are separate fields, so the row and the text can be handled
     * apart.
     */
    public final LinearLayout outputDurationLayout;
    public final TextView outputDurationTextView;
    /**
     * The back image is an AppCompatImageView, unlike the settings ImageView.
     */
    public final AppCompatImageView toolbarBackImageView;

    public ActivityMergeMp3Binding(LinearLayout rootView, LinearLayout addAudioLayout, ImageView appSettingImageView,
                                   FastScrollRecyclerView audioContainerRecyclerView, LinearLayout mergeAudioLayout,
                                   LinearLayout outputDurationLayout, TextView outputDurationTextView,
                                   AppCompatImageView toolbarBackImageView) {
        this.rootView = rootView;
        this.addAudioLayout = addAudioLayout;
        this.appSettingImageView = appSettingImageView;
        this.audioContainerRecyclerView = audioContainerRecyclerView;
        this.mergeAudioLayout = mergeAudioLayout;
        this.outputDurationLayout = outputDurationLayout;
        this.outputDurationTextView = outputDurationTextView;
        this.toolbarBackImageView = toolbarBackImageView;
    }
}
