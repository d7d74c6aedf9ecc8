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
 * Volume and Bitrate screens: d album art, e back button, f current time, g play/pause, h position
 * bar, i artist, j title, k total time. The listeners also name the play button playButton or
 * playPauseButton and the position bar seekBar.
 */
public final class LayoutSongPreviewBinding {
    public final LinearLayout c;
    public final ImageView d;
    public final AppCompatImageView e;
    public final TextView f;
    public final ImageView g;
    public final SeekBar h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final ImageView playButton;
    public final ImageView playPauseButton;
    public final SeekBar seekBar;

    public LayoutSongPreviewBinding(LinearLayout root, ImageView albumArt, AppCompatImageView back, TextView currentTime, ImageView playPause,
               SeekBar position, TextView artist, TextView title, TextView totalTime) {
        this.c = root;
        this.d = albumArt;
        this.e = back;
        this.f = currentTime;
        this.g = playPause;
        this.h = position;
        this.i = artist;
        this.j = title;
        this.k = totalTime;
        this.playButton = playPause;
        this.playPauseButton = playPause;
        this.seekBar = position;
    }

    public LinearLayout getRoot() {
        return c;
    }

    /** Binds the include's root; throws naming the first view the layout lacks. */
    public static LayoutSongPreviewBinding a(View root) {
        int missingId = R.id.previewAlbumArt;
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
                        SeekBar position = ViewFinder.findChildViewById(missingId, root);
                        if (position != null) {
                            missingId = R.id.previewArtistTextView;
                            TextView artist = ViewFinder.findChildViewById(missingId, root);
                            if (artist != null) {
                                missingId = R.id.previewTitleTextView;
                                TextView title = ViewFinder.findChildViewById(missingId, root);
                                if (title != null) {
                                    missingId = R.id.previewTotalTimeTextView;
                                    TextView totalTime = ViewFinder.findChildViewById(missingId, root);
                                    if (totalTime != null) {
                                        return new LayoutSongPreviewBinding((LinearLayout) root, albumArt, back, currentTime, playPause,
                                                position, artist, title, totalTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public static LayoutSongPreviewBinding bind(View root) {
        return a(root);
    }
}
