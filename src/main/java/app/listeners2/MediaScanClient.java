/*
 * Receives media-scanner callbacks for the output file on devices below API 30. Once the scan
 * finishes, it runs ProcessRunnable on the UI thread with the scanned path and the saved metadata.
 */
package app.listeners2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dialog.LoadingDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * This field is public because ProcessRunnable reaches the activity through this client.
     */
    public final CutActivity activity;
    private final LoadingDialog dialog;
    private final String title;
    private final String fileName;
    private final String album;
    private final String artist;
    private final String bitrate;
    private final String sampleRate;

    public MediaScanClient(CutActivity activity, LoadingDialog dialog, String title, String fileName, String album, String artist, String bitrate, String sampleRate) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.fileName = fileName;
        this.album = album;
        this.artist = artist;
        this.bitrate = bitrate;
        this.sampleRate = sampleRate;
    }

    /**
     * Nothing happens on connect; the scan is requested through MediaUtils.scanMediaFile.
     */
    public void onMediaScannerConnected() {
    }

    public void onScanCompleted(String path, Uri uri) {
        LoadingDialog dialog = this.dialog;
        String title = this.title;
        String fileName = this.fileName;
        String album = this.album;
        String artist = this.artist;
        String bitrate = this.bitrate;
        String sampleRate = this.sampleRate;
        
        ProcessRunnable runnable = new ProcessRunnable(this, dialog, path, title, fileName, album, artist, bitrate, sampleRate);
        // Scanner callbacks can arrive off the main thread, so the work is posted to the UI
        // thread, where it touches the dialog and starts an activity.
        this.activity.runOnUiThread(runnable);
    }
}
