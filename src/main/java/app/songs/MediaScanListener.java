/*
 * Refreshes a SongAdapter once the media scanner finishes a file.
 */
package app.songs;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

final public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final SongAdapter adapter;

    public MediaScanListener(final SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    final public void onScanCompleted(final String path, final Uri uri) {
        final SongAdapter adapter = this.adapter;
        ((AppCompatActivity) adapter.context).runOnUiThread(new q5.AdapterRefresher(adapter, 2));
    }
}
