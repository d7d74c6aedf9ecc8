/*
 * Opens the bottom options sheet for one song of SongListAdapter, as SongAdapter.showOptionsDialog
 * does for its own rows. A new Dialog is built on every tap with AppDialogTheme. It sits at the
 * bottom, spans the full width and is only as tall as its content. Each of the seven rows gets a
 * listener built from the adapter, this dialog and the song. The delete row also gets the
 * position.
 */
package app.songs;

import android.app.Dialog;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.SongActionDialogBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

public final class SongOptionsClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final SongModel song;
    /**
     * Position of the row when this listener was built; of the sheet's rows only delete uses it.
     */
    public final int position;

    public SongOptionsClickListener(SongListAdapter adapter, SongModel song, int position) {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SongListAdapter songListAdapter = this.adapter;
        Dialog dialog = new Dialog(songListAdapter.context, R.style.AppDialogTheme);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The layout is inflated from the tapped view's context, while the Dialog itself is built
        // on the adapter's context.
        SongActionDialogBinding binding = SongActionDialogBinding.inflate(LayoutInflater.from(view.getContext()));
        dialog.setContentView((RelativeLayout) binding.rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SongModel song;
        ((TextView) binding.playSongTextView).setOnClickListener(new PlaybackClickListener(songListAdapter, dialog, song = this.song));
        // Kept in a local so the API 30 block below can hide the same view.
        View renameView = (TextView) binding.renameTextView;
        renameView.setOnClickListener(new RenameDialogClickListener(songListAdapter, dialog, song));
        ((TextView) binding.ringtoneTextView).setOnClickListener(new RingtoneClickListener(songListAdapter, dialog, song));
        ((TextView) binding.notificationTextView).setOnClickListener(new NotificationClickListener(songListAdapter, dialog, song));
        ((TextView) binding.alarmTextView).setOnClickListener(new AlarmClickListener(songListAdapter, dialog, song));
        ((TextView) binding.deleteTextView).setOnClickListener(new DeleteClickListener(songListAdapter, dialog, this.position, song));
        ((TextView) binding.shareTextView).setOnClickListener(new ShareClickListener(songListAdapter, dialog, song));
        // From API 30 the rename row and its divider are hidden, as in SongAdapter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            renameView.setVisibility(View.GONE);
            ((View) binding.renameDividerView).setVisibility(View.GONE);
        }
        dialog.show();
    }
}
