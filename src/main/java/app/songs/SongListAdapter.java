/*
 * Lists songs and provides first-letter fast-scroll labels. Each row shows the title, duration and
 * artist, album art, and a popup-menu button. Binding sets a row click listener and an options
 * listener for each song. It also queues the art load on a single background thread, which is shut
 * down when the adapter leaves its RecyclerView. The adapter can rename a song by writing its
 * title tag through TagEditTask, and offers a static prompt for the system write-settings
 * permission.
 */
package app.songs;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseDialog;
import app.listeners.DeleteCallback;
import app.listeners.SongFilterListener;
import callbacks.SongSelectListener;
import app.listeners2.BaseBackActivity;
import app.tasks.TagEditTask;
import crashreport.CrashReporter;
import com.applovin.exoplayer2.h.AlbumArtLoader;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import editor.MediaUtils;
import j8.ItemSongListBinding;
import tagging.TagField;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements FastScrollRecyclerView.SectionedAdapter {

    public final Context context;
    /**
     * A single worker thread, so album art loads run one at a time in the order rows are bound.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Indexed by adapter position in binding and section names; replacing it needs a notify call
     * before the rows update.
     */
    public List<SongModel> songs;
    public SongFilterListener songFilter;
    public SongSelectListener songSelectListener;
    public DeleteCallback deleteCallback;

    public SongListAdapter(final BaseBackActivity context, ArrayList<SongModel> songs) {
        super();
        this.context = context;
        this.songs = songs;
    }

    @Override
    final public int getItemCount() {
        return songs.size();
    }

    @Override
    final public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SongModel song = songs.get(position);
        ((TextView) ((SongViewHolder) holder).binding.songTitleTextView).setText(song.getTitle());
        ((TextView) ((SongViewHolder) holder).binding.songSubTitleTextView).setText(MediaUtils.formatMinutesSeconds(song.duration) + " - "
                        + song.getArtist());
        ((RelativeLayout) ((SongViewHolder) holder).binding.songListLayout).setOnClickListener(new ItemActionClickListener(SongListAdapter.this, song, position));
        // The constructor only accepts a BaseBackActivity, so this cast holds for the stored
        // context.
        final Activity activity = (Activity) context;
        final ImageView albumArt = (ImageView) ((SongViewHolder) holder).binding.songArtImageView;
        try {
            // Album art is loaded off the main thread
            executor.submit(new AlbumArtLoader(3,
                    song, activity, albumArt));
        }catch (Exception e){
            CrashReporter.getInstance().recordException(e);
        }
        ((ImageView) ((SongViewHolder) holder).binding.popupMenu)
                .setOnClickListener(new SongOptionsClickListener(SongListAdapter.this, song, position));
    }

    @Override
    final public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Uses the same row binding class as VideoListAdapter.
        return new SongViewHolder(ItemSongListBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    final public String getSectionName(final int position) {
        // A null or empty title gives an empty label; 'Yesterday' gives 'Y'.
        if (songs != null && songs.get(position).getTitle() != null && !songs.get(position).getTitle().isEmpty()) {
            return songs.get(position).getTitle().substring(0, 1);
        }
        return "";
    }

    @Override
    final public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Shutdown lets queued loads finish but rejects new ones, so if this adapter is attached
        // again, no more art is loaded.
        executor.shutdown();
    }

    /**
     * Writes only the title tag, to a single file; SongListScanListener is built with this adapter.
     */
    public final void updateTags(final String title, final String path) {
        final EnumMap<TagField, Object> map = new EnumMap<>(TagField.class);
        map.put(TagField.TITLE, title);
        final ArrayList<String> trackPaths = new ArrayList<>();
        trackPaths.add(path);
        final TagEditTask tagEditTask = new TagEditTask(context);
        tagEditTask.execute(new TagEditTask.Request(trackPaths, map, new SongListScanListener(this)));

    }

    /**
     * Runs only on API 23 and later, and only when the app cannot yet modify system settings;
     * otherwise it returns without showing anything. The dialog's title, message and button texts
     * come from string resources. Its positive button is wired to a listener built with the same
     * context.
     */
    public static void requestWriteSettingsPermission(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                final BaseDialog baseDialog = new BaseDialog(context);
                baseDialog.positiveButtonListener = new com.applovin.exoplayer2.a.OmitRangeOrWriteSettingsListener(context);
                baseDialog.title = context.getResources().getString(R.string.permission_text);
                baseDialog.message = context.getResources().
                        getString(R.string.ringtone_permission_message_text);
                baseDialog.negativeText = context.getResources().
                        getString(R.string.progress_dialog_cancel);
                baseDialog.positiveText = context.getResources().
                        getString(R.string.lets_grant);
                // Cancelable, so the user can back out of the dialog without granting anything.
                baseDialog.setCancelable(true);
                baseDialog.show();

            }
        }
    }


    /**
     * Holds the binding so onBindViewHolder reaches the title, subtitle, art, layout and menu
     * views directly.
     */
    final public static class SongViewHolder extends RecyclerView.ViewHolder {
        public final ItemSongListBinding binding;

        public SongViewHolder(final ItemSongListBinding v) {
            super((RelativeLayout) v.rootView);
            binding = v;
        }
    }
}
