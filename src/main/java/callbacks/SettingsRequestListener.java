package callbacks;

import app.listeners.ListCallback;

/**
 * A song-list callback that, besides the Android 11+ delete request of {@link ListCallback}, opens
 * the system screen where the user lets the app change system settings (needed to set a ringtone).
 */
public interface SettingsRequestListener extends ListCallback {
    void openWriteSettings();
}
