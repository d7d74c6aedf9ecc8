package callbacks;

import app.listeners.DeleteCallback;

/**
 * A song-list callback that, besides the Android 11+ delete request of {@link DeleteCallback}, opens
 * the system screen where the user lets the app change system settings (needed to set a ringtone).
 */
public interface SettingsRequestListener extends DeleteCallback {
    void openWriteSettings();
}
