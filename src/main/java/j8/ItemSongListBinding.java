package j8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Views of one song or video row (layout item_song_list): c root, d menu button, e album art or
 * video thumbnail, f row area, g subtitle, h title. SongAdapter reads the same views as root,
 * menuButton, thumbnail, subtitleText and titleText.
 */
public final class ItemSongListBinding {
    public final RelativeLayout c;
    public final ImageView d;
    public final ImageView e;
    public final RelativeLayout f;
    public final TextView g;
    public final TextView h;
    public final RelativeLayout root;
    public final ImageView menuButton;
    public final ImageView thumbnail;
    public final TextView subtitleText;
    public final TextView titleText;

    public ItemSongListBinding(RelativeLayout root, ImageView menuButton, ImageView artImage, RelativeLayout rowLayout,
               TextView subtitle, TextView title) {
        this.c = root;
        this.d = menuButton;
        this.e = artImage;
        this.f = rowLayout;
        this.g = subtitle;
        this.h = title;
        this.root = root;
        this.menuButton = menuButton;
        this.thumbnail = artImage;
        this.subtitleText = subtitle;
        this.titleText = title;
    }

    public static ItemSongListBinding a(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_song_list, parent, false);
        ImageView menuButton = view.findViewById(R.id.PopupMenu);
        ImageView artImage = view.findViewById(R.id.SongArtImageView);
        RelativeLayout rowLayout = view.findViewById(R.id.SongListLayout);
        TextView subtitle = view.findViewById(R.id.SongSubTitleTextView);
        TextView title = view.findViewById(R.id.SongTitleTextView);
        if (menuButton == null || artImage == null || rowLayout == null || subtitle == null || title == null) {
            throw new NullPointerException("Missing required view in layout item_song_list");
        }
        return new ItemSongListBinding((RelativeLayout) view, menuButton, artImage, rowLayout, subtitle, title);
    }
}
