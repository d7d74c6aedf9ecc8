/*
 * Filters the song selector's list as the search text changes, matching the query against each
 * song's title, artist and album without case. The filtered list is rebuilt in place on every
 * change and handed to the adapter. An empty query restores the full list. Only afterTextChanged
 * does any work.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import app.songs.SongListAdapter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.util.ArrayList;

public final class SongSearchWatcher implements TextWatcher {
    public final SongSelector selector;

    public SongSearchWatcher(SongSelector selector) {
        this.selector = selector;
    }

    @Override // android.text.TextWatcher
    @SuppressLint("NotifyDataSetChanged")
    public final void afterTextChanged(Editable editable) {
        // Lower-cased so that it matches the lower-cased song fields below
        String query = editable.toString().toLowerCase();
        SongSelector songSelector = this.selector;
        // filteredSongs is reused and cleared, so an adapter already holding this list sees it
        // emptied before refilling.
        songSelector.filteredSongs.clear();
        if (!query.isEmpty()) {
            if (songSelector.filteredSongs == null) {
                songSelector.filteredSongs = new ArrayList<>();
            }
            if (songSelector.songs != null) {
                for (int i = 0; i < songSelector.songs.size(); i++) {
                    SongModel songModel = songSelector.songs.get(i);
                    // Substring match: for example, query "bea" matches artist "Beach". A song is
                    // added at most once because the three checks are joined by or.
                    if (songModel.getTitle().toLowerCase().contains(query) || songModel.getArtist().toLowerCase().contains(query)
                            || songModel.getAlbum().toLowerCase().contains(query)) {
                        songSelector.filteredSongs.add(songModel);
                        SongListAdapter songListAdapter = songSelector.adapter;
                        if (songListAdapter != null) {
                            songListAdapter.songs = songSelector.filteredSongs;
                        }
                    }
                }
            }
            // A query that matches no song shows the empty list, not the previous one.
            if (songSelector.adapter != null) {
                songSelector.adapter.songs = songSelector.filteredSongs;
            }
        } else {
            SongListAdapter songListAdapter2 = songSelector.adapter;
            if (songListAdapter2 != null) {
                // Empty text shows the unfiltered songs list itself, not a copy.
                songListAdapter2.songs = songSelector.songs;
            }
        }
        SongListAdapter songListAdapter3 = songSelector.adapter;
        if (songListAdapter3 != null) {
            // The whole list is refreshed on every change, including the empty-query case.
            songListAdapter3.notifyDataSetChanged();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
