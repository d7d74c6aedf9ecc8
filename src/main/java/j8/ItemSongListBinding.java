/*
 * Builds the view holder for one list row by inflating item_song_list and looking up its five
 * child views by id. inflate checks that every child exists before constructing. The constructor
 * only stores what it is given.
 */
package j8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Views of one song or video row (layout item_song_list): songArtImageView holds the album art or
 * the video thumbnail.
 */
public final class ItemSongListBinding {
    public final RelativeLayout rootView;
    public final ImageView popupMenu;
    public final ImageView songArtImageView;
    public final RelativeLayout songListLayout;
    public final TextView songSubTitleTextView;
    public final TextView songTitleTextView;

    /**
     * No checks are made here. Callers other than inflate must pass views that belong to the same
     * row.
     */
    public ItemSongListBinding(RelativeLayout root, ImageView menuButton, ImageView artImage, RelativeLayout rowLayout,
               TextView subtitle, TextView title) {
        this.rootView = root;
        this.popupMenu = menuButton;
        this.songArtImageView = artImage;
        this.songListLayout = rowLayout;
        this.songSubTitleTextView = subtitle;
        this.songTitleTextView = title;
    }

    /**
     * Inflates the row without attaching it (false), so the caller's adapter adds it to the
     * parent.
     */
    public static ItemSongListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_song_list, parent, false);
        ImageView menuButton = view.findViewById(R.id.PopupMenu);
        ImageView artImage = view.findViewById(R.id.SongArtImageView);
        RelativeLayout rowLayout = view.findViewById(R.id.SongListLayout);
        TextView subtitle = view.findViewById(R.id.SongSubTitleTextView);
        TextView title = view.findViewById(R.id.SongTitleTextView);
        // Any one missing id stops the bind with a NullPointerException that names the layout,
        // instead of failing later on first use.
        if (menuButton == null || artImage == null || rowLayout == null || subtitle == null || title == null) {
            throw new NullPointerException("Missing required view in layout item_song_list");
        }
        // The inflated root is cast to RelativeLayout, so the layout's root element must be a
        // RelativeLayout or this throws ClassCastException.
        return new ItemSongListBinding((RelativeLayout) view, menuButton, artImage, rowLayout, subtitle, title);
    }
}
