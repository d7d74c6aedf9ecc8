/*
 * Narrows the song list shown by MixActivity's adapter on each edit of a search field by
 * rebuilding the activity's shared filteredSongs list and pointing the adapter at it or at
 * allSongs. Only afterTextChanged does work; the other two callbacks are empty.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.songs.SongListAdapter;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Filters MixActivity's song list as the query changes: recentSongs keeps the songs whose title,
 * artist or album contains the query, ignoring case; an empty query shows every song again.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MixActivity activity;

    public SearchTextWatcher(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Lowercasing both the query and each field makes the match ignore case, so "Rock" finds
        // "rock".
        String query = editable.toString().toLowerCase();
        MixActivity activity = this.activity;
        SongListAdapter adapter = activity.adapter;
        // Cleared even for an empty query, so old matches never stay behind.
        activity.filteredSongs.clear();
        if (!query.isEmpty()) {
            // If allSongs is null, filteredSongs stays empty and the adapter shows no rows.
            if (activity.allSongs != null) {
                for (SongModel song : activity.allSongs) {
                    if (song.getTitle().toLowerCase().contains(query) || song.getArtist().toLowerCase().contains(query)
                            || song.getAlbum().toLowerCase().contains(query)) {
                        activity.filteredSongs.add(song);
                    }
                }
            }
            if (adapter != null) {
                // The adapter holds the same list object, so the next clear also empties its data.
                adapter.songs = activity.filteredSongs;
            }
        } else if (adapter != null) {
            adapter.songs = activity.allSongs;
        }
        if (adapter != null) {
            // Needed because the adapter's list was replaced or refilled; without it the view
            // keeps showing the old rows.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
