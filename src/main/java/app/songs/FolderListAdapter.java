/*
 * Shows a list of files and folders, and supplies first-letter labels for the fast-scroll bubble.
 * Each row has an icon, a type description and the file name. Rows are created from
 * item_folder_list, and each required child view is looked up by ID. Binding then works out each
 * file's type from its extension. Each row's click goes to a FolderItemClickListener that carries
 * this adapter and the row position.
 */
package app.songs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileTypes;
import app.support.ViewFinder;
import com.google.android.gms.internal.ads.ItemFolderListBinding;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

final public class FolderListAdapter extends RecyclerView.Adapter
        implements FastScrollRecyclerView.SectionedAdapter{

    public final List<File> files;
    /**
     * Read by FolderItemClickListener, which casts it to a specific listener class, so the value
     * set here must be of that class for taps to work.
     */
    public FolderListener listener;

    public FolderListAdapter(final List<File> files) {
        super();
        this.files = files;
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final File file = files.get(position);

        FileTypes.FileType fileType;
        if (file.isDirectory()) {
            fileType = FileTypes.FileType.DIRECTORY;
        } else {
            String name = file.getName();
            // The name is URL-encoded before the extension is taken, because the extension lookup
            // works on URL strings. '+' is swapped for '%20' so a space becomes the standard
            // escape. For 'My Song.MP3' this gives 'My%20Song.MP3', extension 'MP3', looked up as
            // 'mp3'.
            try {
                name = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // the unencoded name is used
            }
            fileType = (FileTypes.FileType) FileTypes.extensionMap.get(MimeTypeMap.getFileExtensionFromUrl(name).toLowerCase());
            // An extension that is not in the map falls back to the music type.
            if (fileType == null) {
                fileType = FileTypes.FileType.MUSIC;
            }
        }

        ((ImageView) ((FolderViewHolder) holder).binding.albumArt).setImageResource(fileType.getIcon());
        ((TextView) ((FolderViewHolder) holder).binding.songSubTitleTextView).setText(fileType.getDescription());
        ((TextView) ((FolderViewHolder) holder).binding.folderTitle).setText(file.getName());

        ((FolderViewHolder) holder).itemView.setOnClickListener(new FolderItemClickListener(FolderListAdapter.this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_list, parent, false);
        final RelativeLayout layout = (RelativeLayout) view;
        // missingId follows the view being looked up, so the exception names the first one absent
        // from the layout.
        int missingId = R.id.SongSubTitleTextView;
        final TextView subtitleView = (TextView) ViewFinder.findChildViewById(R.id.SongSubTitleTextView, view);
        if (subtitleView != null) {
            missingId = R.id.album_art;
            final ImageView albumArtView = (ImageView) ViewFinder.findChildViewById(R.id.album_art, view);
            if (albumArtView != null) {
                missingId = R.id.folder_title;
                final TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.folder_title, view);
                if (titleView != null) {
                    return new FolderViewHolder(new ItemFolderListBinding(layout, layout, subtitleView, albumArtView, titleView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final String getSectionName(final int position) {
        // Returns the name's first character, for example 'M' for 'Music'. An empty name gives an
        // empty label.
        if (files != null && !files.get(position).getName().isEmpty()) {
            return files.get(position).getName().substring(0, 1);
        }
        return "";
    }

    public interface FolderListener {}

    /**
     * Keeps the binding so onBindViewHolder reaches the icon, subtitle and title views without
     * searching again.
     */
    final public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public final ItemFolderListBinding binding;

        public FolderViewHolder(final ItemFolderListBinding v) {
            super((RelativeLayout) v.rootView);
            binding = v;
        }
    }
}
