/*
 * Handles a tap on a row's action control and picks its behaviour from actionType. Type 0 treats
 * the adapter as a SongAdapter and the target as a SongModel, and hands off to that adapter's
 * options dialog. Any other type treats them as a VideoListAdapter and a VideoItem. It then builds
 * a bottom-anchored dialog with play, delete and share entries, and wires each entry to its own
 * listener, which gets the dialog and the item. The casts must match the type chosen, or a
 * ClassCastException is thrown.
 */
package app.songs;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.VideoItem;
import app.support.ViewFinder;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.Serializable;

final public class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for songs, anything else for videos. VideoListAdapter
     * passes 1.
     */
    public final int actionType;
    public final RecyclerView.Adapter adapter;
    /**
     * Held as Serializable so one field can carry either a SongModel or a VideoItem; onClick casts
     * it back to the type the branch needs.
     */
    public final Serializable target;
    public final int position;

    public ActionClickListener(RecyclerView.Adapter adapter, Serializable target, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }

    @Override
    final public void onClick(final View v) {
        switch (actionType) {
            case 0:
                final SongAdapter songAdapter = (SongAdapter) adapter;
                SongModel song = (SongModel) target;
                songAdapter.showOptionsDialog( position, v.getContext(), song);
                break;

            default:
                final VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
                VideoItem videoItem = (VideoItem) target;
                View inflatedView;
                // The dialog takes its theme from the adapter's context, while the layout is
                // inflated from the tapped view's context.
                final Dialog dialog = new Dialog(videoListAdapter.context, R.style.AppDialogTheme);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                inflatedView = LayoutInflater.from(v.getContext()).
                        inflate(R.layout.video_action_dialog, null, false);
                // missingId always names the view being looked up, so a failed lookup reports that
                // exact ID. The checks run in order: delete, play, then share.
                int missingId = R.id.deleteTextView;
                TextView deleteTextView = (TextView) ViewFinder.findChildViewById(R.id.deleteTextView, inflatedView);

                if (deleteTextView != null) {
                    missingId = R.id.playSongTextView;
                    TextView playSongTextView = (TextView) ViewFinder.findChildViewById(R.id.playSongTextView, inflatedView);
                    if (playSongTextView != null) {
                        missingId = R.id.shareTextView;
                        TextView shareTextView = (TextView) ViewFinder.findChildViewById(R.id.shareTextView, inflatedView);
                        if (shareTextView != null) {
                            dialog.setContentView((RelativeLayout) inflatedView);

                            Window window = dialog.getWindow();
                            // Set after the content is attached, so the dialog spans the full
                            // width and its height fits the three entries.
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            playSongTextView.setOnClickListener(new PlayOrViewClickListener(videoListAdapter, dialog, videoItem, 1));
                            deleteTextView.setOnClickListener(new DeleteVideoClickListener(videoListAdapter, dialog, position, videoItem));
                            shareTextView.setOnClickListener(new ShareOrRingtoneClickListener(videoListAdapter,
                                    dialog, videoItem, 1));
                            // Returning here skips the exception below, which is reached only when
                            // one of the three views was not found.
                            dialog.show();
                            return;
                        }
                    }
                }
                String resourceName = inflatedView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
