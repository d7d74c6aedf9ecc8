/*
 * Receives MediaScannerConnection's scan-completed callback for SongListAdapter. That callback may
 * arrive off the UI thread, so it posts an AdapterRefresher built with the adapter and the value 2
 * to the activity's UI thread. The adapter's context must be an AppCompatActivity, or the cast
 * throws.
 */
package app.songs;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import q5.AdapterRefresher;

public final class SongListScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final SongListAdapter adapter;

    public SongListScanListener(SongListAdapter songListAdapter) {
        this.adapter = songListAdapter;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        SongListAdapter songListAdapter = this.adapter;
        ((AppCompatActivity) songListAdapter.context).runOnUiThread(new AdapterRefresher(songListAdapter, 2));
    }
}
