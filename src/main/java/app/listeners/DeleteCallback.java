package app.listeners;

import java.io.Serializable;

/**
 * Deletes a song or video of a list. From Android 11 this goes through the system's delete request.
 */
public interface DeleteCallback {
    void deleteSong(Serializable item);
}
