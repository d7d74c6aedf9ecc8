/*
 * Lists videos and provides first-letter fast-scroll labels. Each row shows the title, a line with
 * duration, size and extension, and a thumbnail loaded by Glide. The menu button opens the video
 * action dialog through ActionClickListener with type 1. The row click goes to
 * ItemMenuClickListener, and both listeners carry the item and its position.
 */
package app.songs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DeleteCallback;
import callbacks.VideoListListener;
import app.models.VideoItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import editor.MediaUtils;
import j8.ItemSongListBinding;

import java.util.ArrayList;

final public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FastScrollRecyclerView.SectionedAdapter {

    public final Context context;
    /**
     * Indexed by position in binding and section names; the number of rows shown equals its size.
     */
    public ArrayList<VideoItem> videos;
    public VideoListListener videoListListener;
    public DeleteCallback deleteCallback;

    public VideoListAdapter(final ChooseVideoActivity context, ArrayList<VideoItem> videos) {
        super();
        this.context = context;
        this.videos = videos;
    }

    @Override
    final public int getItemCount() { return videos.size(); }

    @Override
    final public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VideoItem item = videos.get(position);

        final String title = item.title;
        final String path = item.path;

        String durationString;
        try {
            durationString = MediaUtils.formatMinutesSeconds(item.duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // If the duration can't be formatted, a start-time string resource is shown instead.
            durationString = context.getString(R.string.progress_start_time);
        }
        String fileSize;
        try {
            // A non-numeric or null size throws
            // NumberFormatException and leaves the size blank.
            fileSize = MediaUtils.formatFileSize(Long.parseLong(item.size));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            fileSize = "";
        }
        String fileExtension;
        try {
            // Takes the text after the last dot, so '/m/clip.mp4' gives 'mp4'. With no dot,
            // lastIndexOf returns -1 and the whole path is used.
            fileExtension = path.substring(path.lastIndexOf(".") + 1);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            fileExtension = "";
        }

        // The duration appears only when a size was found. With duration D, size S and extension E
        // the line reads 'D   -   S   -   E'. With no size it reads '   -   E', starting with the
        // separator.
        String description = "";
        if (!fileSize.isEmpty()) description = durationString + "   -   " + fileSize;
        if (!fileExtension.isEmpty()) description += "   -   " + fileExtension;

        ((TextView) ((VideoViewHolder) holder).binding.songTitleTextView).setText(title);

        ((TextView) ((VideoViewHolder) holder).binding.songSubTitleTextView).setText(description);

        // Thumbnail taken from the frame at 6 seconds
        final RequestOptions requestOptions = new RequestOptions().
                frame(6000000L);
        // The bitmap is loaded from the file path with the frame option applied. The same default
        // image stands in while loading and after a failure.
        final RequestBuilder<Bitmap> request = Glide.with(context).asBitmap()
                .load(path).apply(requestOptions);
        request.placeholder(ContextCompat.getDrawable(context,
                        R.drawable.ic_default_image))
                .error(ContextCompat.getDrawable(context,
                        R.drawable.ic_default_image)).into(((VideoViewHolder) holder).binding.songArtImageView);

        ((ImageView) ((VideoViewHolder) holder).binding.popupMenu).setOnClickListener(new ActionClickListener(VideoListAdapter.this, item, position,1));
        ((VideoViewHolder) holder).itemView.setOnClickListener(new ItemMenuClickListener(VideoListAdapter.this, item, position,1));
    }

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new VideoViewHolder(ItemSongListBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    final public String getSectionName(final int position) {
        // A null or empty title gives an empty label; otherwise the first character is used, so
        // 'Beach' gives 'B'.
        if (videos != null && videos.get(position).title != null && !videos.get(position).title.isEmpty()) {
            return videos.get(position).title.substring(0, 1);
        }
        return "";
    }

    /**
     * Reuses the song row binding, so the title, subtitle, art and menu views come from the song
     * list layout.
     */
    final public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemSongListBinding binding;

        public VideoViewHolder(final ItemSongListBinding v) {
            super((RelativeLayout) v.rootView);
            binding = v;
        }
    }
}
