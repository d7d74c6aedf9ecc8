package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.PlayerFragment;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;
import java.io.Serializable;

import app.models.VideoItem;

public final class PlayOrViewClickListener implements View.OnClickListener {
    /**
     * 0 means the song adapter and any other value the video adapter; the casts in onClick depend
     * on adapter and item matching it.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Dialog dialog;
    public final Serializable item;

    public PlayOrViewClickListener(RecyclerView.Adapter adapter, Dialog dialog, Serializable item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        Serializable item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                SongAdapter songAdapter = (SongAdapter) adapter;
                SongModel model = (SongModel) item;
                dialog.dismiss();
                try {
                    new PlayerFragment();
                    PlayerFragment fragment = new PlayerFragment();
                    Bundle bundle = new Bundle();
                    // The song is stored as a Parcelable, and the key must match what
                    // PlayerFragment reads from its arguments.
                    bundle.putParcelable("recording_item", model);
                    fragment.setArguments(bundle);
                    // The adapter's context must be a FragmentActivity to reach the support
                    // FragmentManager; any other context throws ClassCastException, which the
                    // catch below only logs.
                    FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) songAdapter.context).getSupportFragmentManager();
                    fragment.show(supportFragmentManager, "dialog_playback");
                    return;
                } catch (Exception exception) {
                    Log.e("LOG_TAG", "exception", exception);
                    return;
                }
            default:
                VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
                VideoItem videoItem = (VideoItem) item;
                dialog.dismiss();
                Uri uri;
                try {
                    Context context = videoListAdapter.context;
                    // Below API 24 a file Uri is passed. From API 24, handing a file Uri to
                    // another app throws FileUriExposedException, so a content Uri is used
                    // instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        uri = Uri.fromFile(new File(videoItem.path));
                    } else {
                        // The authority is the package name plus ".fileprovider", so for package
                        // com.example it is com.example.fileprovider. It must match a declared
                        // FileProvider, or getUriForFile throws IllegalArgumentException and the
                        // catch prints it.
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(videoItem.path));
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "video/*");
                    // The read grant lets the viewing app open the content Uri; without it that
                    // app is refused access to the file.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    videoListAdapter.context.startActivity(intent);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }
}
