/*
 * RecyclerView adapter for the songs list, with the first letter of each title as a fast-scroll
 * section name. Each bound row shows the title, a "duration - artist" subtitle and album art
 * loaded through Glide. Each row gets a tap listener, and its menu icon gets an
 * ItemMenuClickListener that opens showOptionsDialog. That bottom sheet gives every action row its
 * own listener holding this adapter, the sheet and the song. The listeners reach back into context
 * and the static showWriteSettingsDialog for permission prompts. updateTags rewrites a file's
 * title tag through TagEditTask.
 */
package app.songs;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseDialog;
import app.listeners2.MixingActionHandler;

import j8.ItemSongListBinding;

import callbacks.SongActionListener;
import app.listeners.DeleteCallback;

import com.google.android.gms.internal.ads.SongActionDialogBinding;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;

import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import tagging.TagField;

import app.tasks.TagEditTask;

public final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionedAdapter {
    public SongActionListener actionListener;
    /**
     * Set from the FragmentActivity given to the constructor; PlayOrViewClickListener relies on
     * this when it casts it back to get the support FragmentManager.
     */
    public final Context context;
    public DeleteCallback deleteCallback;
    /**
     * getItemCount and onBindViewHolder use this list with no null check, while getSectionName
     * checks it for null.
     */
    public List<SongModel> songs;

    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        public final ItemSongListBinding binding;

        public SongViewHolder(ItemSongListBinding binding) {
            super((RelativeLayout) binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * The list is stored as given, not copied, so later changes made through that reference show
     * up here once the adapter is notified.
     */
    public SongAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList songs) {
        this.context = activity;
        this.songs = songs;
    }

    /**
     * Shows a cancelable prompt asking for the write-settings grant, with a MixingActionHandler
     * built on context as its positive button listener. It does nothing below API 23 or when the
     * grant is already held, so callers need no check of their own.
     */
    public static void showWriteSettingsDialog(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                BaseDialog dialog = new BaseDialog(context);
                dialog.positiveButtonListener = new MixingActionHandler(context);
                dialog.title = context.getResources().getString(R.string.permission_text);
                dialog.message = context.getResources().getString(R.string.ringtone_permission_message_text);
                dialog.negativeText = context.getResources().getString(R.string.progress_dialog_cancel);
                dialog.positiveText = context.getResources().getString(R.string.lets_grant);
                dialog.setCancelable(true);
                dialog.show();
            }
        }
    }

    @Override
    public final String getSectionName(int position) {
        List<SongModel> songList = this.songs;
        if (songList != null && songList.get(position).getTitle() != null && !this.songs.get(position).getTitle().isEmpty()) {
            return this.songs.get(position).getTitle().substring(0, 1);
        }
        return "";
    }

    public final void showOptionsDialog(int position, Context context, SongModel model) {
        // The Dialog is built on the adapter's context with AppDialogTheme, while its layout is
        // inflated from the context the caller passes in.
        Dialog dialog = new Dialog(this.context, R.style.AppDialogTheme);
        // The sheet spans the full width at the bottom.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        SongActionDialogBinding binding = SongActionDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView((RelativeLayout) binding.rootView);
        // Every row listener set below gets this dialog and the song. The play, rename, ringtone,
        // notification, alarm and delete listeners dismiss it first when tapped.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) binding.playSongTextView).setOnClickListener(new PlayOrViewClickListener(this, dialog, model, 0));
        Object renameView;
        // renameItem keeps the rename view so the API 30 block below can hide it.
        Object renameItem = renameView = binding.renameTextView;
        ((TextView) renameView).setOnClickListener(new RenameClickListener(this, dialog, model));
        ((TextView) binding.ringtoneTextView).setOnClickListener(new ShareOrRingtoneClickListener(this, dialog, model, 0));
        ((TextView) binding.notificationTextView).setOnClickListener(new NotificationToneClickListener(this, dialog, model));
        ((TextView) binding.alarmTextView).setOnClickListener(new AlarmToneClickListener(this, dialog, model));
        ((TextView) binding.deleteTextView).setOnClickListener(new DeleteSongClickListener(this, dialog, position, model));
        ((TextView) binding.shareTextView).setOnClickListener(new ShareSongClickListener(this, dialog, model));
        // From API 30 the rename row and its divider are set to GONE, so rename is never offered
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ((TextView) renameItem).setVisibility(View.GONE);
            ((View) binding.renameDividerView).setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Rewrites only the TITLE tag of the single file at path: the EnumMap holds one TITLE entry
     * and the path list one item. The request also carries a MediaScanListener built on this
     * adapter.
     */
    public final void updateTags(String title, String path) {
        EnumMap map = new EnumMap(TagField.class);
        map.put(TagField.TITLE, title);
        ArrayList paths = new ArrayList();
        paths.add(path);
        new TagEditTask(this.context).execute(new TagEditTask.Request[]{new TagEditTask.Request(paths, map, new MediaScanListener(this))});
    }

    @Override
    public final int getItemCount() {
        return this.songs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SongViewHolder holder = (SongViewHolder) viewHolder;
        SongModel model = this.songs.get(position);
        ((TextView) holder.binding.songTitleTextView).setText(model.getTitle());
        StringBuilder sb = new StringBuilder();
        // The subtitle is the formatted duration, " - ", then the artist; a duration formatted as
        // 3:05 and artist "Band" give "3:05 - Band".
        sb.append(MediaUtils.formatMinutesSeconds(model.duration));
        sb.append(" - ");
        sb.append(model.getArtist());
        ItemSongListBinding binding = holder.binding;
        ((TextView) binding.songSubTitleTextView).setText(sb.toString());
        Context context = this.context;
        // Glide loads whatever extractAlbumArt returns for the file path, and shows the default
        // image both while loading and when the load fails.
        RequestBuilder<Drawable> request = Glide.with(context).load(MediaUtils.extractAlbumArt(model.getPath()));
        request.placeholder(ContextCompat.getDrawable(context, R.drawable.ic_default_image))
                .error(ContextCompat.getDrawable(context, R.drawable.ic_default_image)).into(binding.songArtImageView);
        // position is captured at bind time, so both listeners keep that value until the row is
        // bound again.
        holder.itemView.setOnClickListener(new ActionClickListener(this, model, position, 0));
        ((ImageView) binding.popupMenu).setOnClickListener(new ItemMenuClickListener(this, model, position, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SongViewHolder(ItemSongListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
