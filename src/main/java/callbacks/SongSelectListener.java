package callbacks;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * A tap on a song row, with the row's position.
 */
public interface SongSelectListener {
    void onSongSelected(int position, SongModel song);
}
