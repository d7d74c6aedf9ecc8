package app.listeners;

/**
 * Told by a song list when its songs changed on the device (renamed, retagged, deleted), so that
 * the screen reloads them from the media store.
 */
public interface SongFilterListener {
    void onSongsChanged();
}
