/*
 * Holds the views of the song preview block, either passed to the constructor or looked up by bind
 * from an already inflated root. bind searches the root for each child view by id in a fixed
 * order, stops at the first one missing and throws. When all are found, it builds the binding with
 * the root cast to LinearLayout.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.ViewFinder;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * View binding of the included song preview (layout_song_preview), shared by the Split, Speed,
 * Volume and Bitrate screens.
 */
public final class LayoutSongPreviewBinding {
    public final LinearLayout rootView;
    public final ImageView previewAlbumArt;
    public final AppCompatImageView previewBackImageView;
    public final TextView previewCurrentTimeTextView;
    public final ImageView previewPlayPauseImageView;
    public final SeekBar previewSeekBar;
    public final TextView previewArtistTextView;
    public final TextView previewTitleTextView;
    public final TextView previewTotalTimeTextView;

    public LayoutSongPreviewBinding(LinearLayout root, ImageView albumArt, AppCompatImageView back, TextView currentTime, ImageView playPause,
               SeekBar seekBar, TextView artist, TextView title, TextView totalTime) {
        this.rootView = root;
        this.previewAlbumArt = albumArt;
        this.previewBackImageView = back;
        this.previewCurrentTimeTextView = currentTime;
        this.previewPlayPauseImageView = playPause;
        this.previewSeekBar = seekBar;
        this.previewArtistTextView = artist;
        this.previewTitleTextView = title;
        this.previewTotalTimeTextView = totalTime;
    }

    /**
     * Returns the same root that bind received, so it is the include's own root, not the hosting
     * screen's.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds the include's root; throws naming the first view the layout lacks. */
    public static LayoutSongPreviewBinding bind(View root) {
        // missingId always holds the id being looked up, so when a lookup returns null, the throw
        // below names exactly that view.
        int missingId = R.id.previewAlbumArt;
        // Lookups run from album art down to total time; a missing view stops the chain, so later
        // views are never searched.
        ImageView albumArt = ViewFinder.findChildViewById(missingId, root);
        if (albumArt != null) {
            missingId = R.id.previewBackImageView;
            AppCompatImageView back = ViewFinder.findChildViewById(missingId, root);
            if (back != null) {
                missingId = R.id.previewCurrentTimeTextView;
                TextView currentTime = ViewFinder.findChildViewById(missingId, root);
                if (currentTime != null) {
                    missingId = R.id.previewPlayPauseImageView;
                    ImageView playPause = ViewFinder.findChildViewById(missingId, root);
                    if (playPause != null) {
                        missingId = R.id.previewSeekBar;
                        SeekBar seekBar = ViewFinder.findChildViewById(missingId, root);
                        if (seekBar != null) {
                            missingId = R.id.previewArtistTextView;
                            TextView artist = ViewFinder.findChildViewById(missingId, root);
                            if (artist != null) {
                                missingId = R.id.previewTitleTextView;
                                TextView title = ViewFinder.findChildViewById(missingId, root);
                                if (title != null) {
                                    missingId = R.id.previewTotalTimeTextView;
                                    TextView totalTime = ViewFinder.findChildViewById(missingId, root);
                                    if (totalTime != null) {
                                        // The root is cast to LinearLayout here, so a root of
                                        // another type throws ClassCastException even when all
                                        // children exist.
                                        return new LayoutSongPreviewBinding((LinearLayout) root, albumArt, back, currentTime, playPause,
                                                seekBar, artist, title, totalTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name. For example, if the seek bar
        // is absent, missingId is R.id.previewSeekBar and the message ends with
        // ".../id/previewSeekBar".
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
