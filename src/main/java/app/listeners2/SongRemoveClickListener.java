/*
 * Reports a tapped song row to the join screen adapter's listener, passing the position and song
 * captured when this listener was created.
 */
package app.listeners2;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.JoinActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

public final class SongRemoveClickListener implements View.OnClickListener {
    public final JoinActivity.SongAdapter adapter;
    public final int position;
    public final SongModel song;

    public SongRemoveClickListener(JoinActivity.SongAdapter songAdapter, SongModel song, int position) {
        this.adapter = songAdapter;
        this.song = song;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinActivity.SongAdapter songAdapter = this.adapter;
        // The position is fixed at construction, so it reflects the row's index at bind time even
        // if the list shifts afterwards.
        songAdapter.listener.onSongSelected(this.position, this.song);
    }
}
