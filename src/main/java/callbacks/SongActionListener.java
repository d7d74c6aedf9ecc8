package callbacks;

/**
 * Marks the owner of a My Collection song list (SongAdapter.actionListener); the adapter keeps it
 * but calls nothing on it.
 */
public interface SongActionListener {
}
