package reorder;

import drag.DragDecoration;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.JoinActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Applies a finished drag on the merge list: the song moves from its old place to the new one, so
 * the merge order follows the list.
 */
public final class SongMoveListener implements DragDecoration.OnItemMovedListener {
    public final JoinActivity activity;

    public SongMoveListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int from, int to) {
        SongModel song = activity.songs.remove(from);
        activity.songs.add(to, song);
        JoinActivity.SongAdapter adapter = activity.songAdapter;
        adapter.songList = activity.songs;
        adapter.notifyDataSetChanged();
        activity.updateTotalDuration();
    }
}
