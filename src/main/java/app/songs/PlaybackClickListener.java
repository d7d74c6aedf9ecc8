/*
 * Closes SongListAdapter's options sheet and shows a PlayerFragment dialog tagged
 * "dialog_playback", passing the song as a Parcelable under "recording_item". Any exception is
 * logged under the tag "LOG_TAG" and no player is shown. This includes a context that is not a
 * FragmentActivity.
 */
package app.songs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.browse.PlayerFragment;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Play action for SongListAdapter. It follows the same steps as the song branch of
 * PlayOrViewClickListener.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Dialog dialog;
    public final SongModel song;

    public PlaybackClickListener(SongListAdapter adapter, Dialog dialog, SongModel song) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.song = song;
    }

    @Override
    public final void onClick(View view) {
        SongModel song = this.song;
        SongListAdapter songListAdapter = this.adapter;
        // Dismissing before the try means the sheet is closed even when showing the player fails.
        dialog.dismiss();
        try {
            new PlayerFragment();
            PlayerFragment fragment = new PlayerFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("recording_item", song);
            fragment.setArguments(bundle);
            // The support FragmentManager needs the adapter's context to be a FragmentActivity;
            // otherwise the cast throws and the catch logs it.
            FragmentManager supportFragmentManager = ((androidx.fragment.app.FragmentActivity) songListAdapter.context).getSupportFragmentManager();
            fragment.show(supportFragmentManager, "dialog_playback");
        } catch (Exception exception) {
            Log.e("LOG_TAG", "exception", exception);
        }
    }
}
