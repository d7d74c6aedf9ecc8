/*
 * Filters the video picker list as the user types. After each edit it rebuilds filteredVideos with
 * every video whose title contains the query, ignoring case, and points the adapter at that list.
 * An empty query points the adapter back at allVideos. allVideos is only read here; the activity
 * owns both lists and the adapter.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;

import java.util.ArrayList;

import app.models.VideoItem;

public final class VideoSearchWatcher implements TextWatcher {
    public final ChooseVideoActivity activity;

    public VideoSearchWatcher(ChooseVideoActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        ChooseVideoActivity activity = this.activity;
        // Cleared in place before every search, so a new query never keeps results from the
        // previous one.
        activity.filteredVideos.clear();

        if (!query.isEmpty()) {
            if (activity.filteredVideos == null) activity.filteredVideos = new ArrayList<>();

            if (activity.allVideos != null) {
                for (int i = 0; i < activity.allVideos.size(); i++) {
                    VideoItem video = activity.allVideos.get(i);
                    // Both sides are lowercased with the default locale, so "cat" matches a title
                    // like "My Cat clip".
                    if (video.title.toLowerCase().contains(query.toLowerCase())) {
                        activity.filteredVideos.add(video);
                        if (activity.adapter != null) {
                            // The adapter holds the same list object as filteredVideos, so later
                            // clears and adds show through it.
                            activity.adapter.videos = activity.filteredVideos;
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            if (activity.adapter != null) activity.adapter.videos = activity.filteredVideos;
        } else {
            if (activity.adapter != null) {
                // Restores the unfiltered list.
                activity.adapter.videos = activity.allVideos;
                activity.adapter.notifyDataSetChanged();
            }
        }

        if (activity.adapter != null) {
            // A final refresh runs after either branch.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
