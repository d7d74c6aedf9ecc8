/*
 * Shared click handler for the row menu control of two list adapters, chosen by kind. With kind 0
 * the adapter and item are SongAdapter and SongModel, and the song options sheet opens. Any other
 * kind treats them as VideoListAdapter and VideoItem. A usable video is sent to
 * VideoToAudioActivity under the "_video_model" extra. A null item, a zero duration, a null path
 * or an exception while starting all show the wrong_warning dialog.
 */
package app.songs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

import java.io.Serializable;

import app.models.VideoItem;

public final class ItemMenuClickListener implements View.OnClickListener {
    /**
     * 0 selects the song branch and every other value the video branch; the casts in onClick throw
     * ClassCastException if adapter and item do not match it.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Serializable item;
    public final int position;

    public ItemMenuClickListener(RecyclerView.Adapter adapter, Serializable item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Serializable item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                SongAdapter songAdapter = (SongAdapter) adapter;
                SongModel model = (SongModel) item;
                Context context = view.getContext();
                // The tapped view's context is passed for inflating the sheet layout, while
                // showOptionsDialog builds the Dialog itself on the adapter's own context.
                songAdapter.showOptionsDialog(position, context, model);
                return;
            default:
                VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
                VideoItem videoItem = (VideoItem) item;
                // This cast is outside the try, so a videoListListener that is not a ChooseVideoActivity
                // throws here instead of showing the warning.
                ChooseVideoActivity activity = (ChooseVideoActivity) videoListAdapter.videoListListener;
                try {
                    if (videoItem == null) {
                        MediaUtils.showWarningDialog(activity, "" + activity.getResources().getString(R.string.wrong_warning), null);
                    } else if (videoItem.duration == 0 || videoItem.path == null) {
                        MediaUtils.showWarningDialog(activity, "" + activity.getResources().getString(R.string.wrong_warning), null);
                    } else {
                        Intent intent = new Intent(activity, VideoToAudioActivity.class);
                        // VideoItem is put as a Serializable extra; the key must match the one
                        // VideoToAudioActivity reads.
                        intent.putExtra("_video_model", videoItem);
                        activity.startActivity(intent);
                    }
                    return;
                } catch (Exception exception) {
                    MediaUtils.showWarningDialog(activity, "" + activity.getResources().getString(R.string.wrong_warning), null);
                    return;
                }
        }
    }
}
