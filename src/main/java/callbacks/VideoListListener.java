package callbacks;

/**
 * Marks the screen that owns a VideoListAdapter (ChooseVideoActivity); the adapter's listeners cast
 * it back to that screen.
 */
public interface VideoListListener {
}
