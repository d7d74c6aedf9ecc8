/*
 * Screen for building an ordered list of songs to join: songs arrive as activity results, appear
 * in a vertical list that can be reordered by dragging, and can be removed one at a time. The
 * activity's songs list is the same ArrayList the adapter holds, so every add or remove is
 * followed by reassigning adapter.songList, calling notifyDataSetChanged and then
 * updateTotalDuration to refresh the summed length. The adapter reports rows to onSongSelected,
 * which removes the song at the given position. Views are bound by ID in onCreate, which must run
 * before any result or callback is handled.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import ui.listener.ActionClickListener;
import ui.listener.NavigationClickListener;

import callbacks.SongSelectListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ActivityMergeMp3Binding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import drag.DragDecoration;

import editor.MediaUtils;

import handlers.MergeClickListener;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import reorder.SongMoveListener;

import scanner.FileScanner;

import app.support.ViewFinder;

import app.listeners2.BaseBackActivity;
import app.listeners2.SongRemoveClickListener;
import app.listeners2.ToolClickListener;

public class JoinActivity extends BaseBackActivity implements SongSelectListener {
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * The same instance goes to SongAdapter in onCreate, so changes here are the adapter's data;
     * later songList reassignments keep pointing at this list.
     */
    public final ArrayList<SongModel> songs = new ArrayList<>();
    public ActivityMergeMp3Binding binding;
    /**
     * Created in onCreate; onActivityResult and onSongSelected use it without a null check.
     */
    public SongAdapter songAdapter;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ArrayList<SongModel> songs = this.songs;
        try {
            // Result of request 999 with RESULT_OK. The picked song arrives as a serializable
            // under SELECTED_AUDIO_KEY. A song with an empty path is dropped without a warning, while
            // a missing extra shows one.
            if (requestCode == 999 && resultCode == Activity.RESULT_OK && intent != null) {
                SongModel songModel = (SongModel) intent.getSerializableExtra(MediaUtils.SELECTED_AUDIO_KEY);
                if (songModel != null) {
                    if (!songModel.getPath().isEmpty()) {
                        songs.add(songModel);
                        SongAdapter adapter = this.songAdapter;
                        adapter.songList = songs;
                        adapter.notifyDataSetChanged();
                        updateTotalDuration();
                    }
                } else {
                    MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), null);
                }
            }
            // Request 978 returns a file path under result_file_path, which FileScanner turns into
            // a song; an empty path shows the warning instead of adding. The two request codes
            // differ, so at most one of these blocks acts on a result.
            if (resultCode == Activity.RESULT_OK && requestCode == 978) {
                SongModel fileSong = FileScanner.loadSong(this, intent.getStringExtra("result_file_path"));
                if (!fileSong.getPath().isEmpty()) {
                    songs.add(fileSong);
                    SongAdapter adapter = this.songAdapter;
                    adapter.songList = songs;
                    adapter.notifyDataSetChanged();
                    updateTotalDuration();
                } else {
                    MediaUtils.showWarningDialog(this, "" + getResources().getString(R.string.wrong_warning), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AudioApplication.applyLanguage(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_merge_mp3, null, false);
        // Holds the ID being looked up, so the exception at the end names the first view found
        // missing.
        int missingId = R.id.ActivityTitleTextview;
        // The title view only has to exist; it is not kept in the binding.
        if (((TextView) ViewFinder.findChildViewById(R.id.ActivityTitleTextview, rootView)) != null) {
            missingId = R.id.AddAudioLayout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.AddAudioLayout, rootView);
            if (linearLayout != null) {
                missingId = R.id.AppSettingImageView;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.AppSettingImageView, rootView);
                if (imageView != null) {
                    missingId = R.id.AudioContainerRecyclerView;
                    FastScrollRecyclerView fastScrollRecyclerView = (FastScrollRecyclerView) ViewFinder.findChildViewById(R.id.AudioContainerRecyclerView, rootView);
                    if (fastScrollRecyclerView != null) {
                        missingId = R.id.MergeAudioLayout;
                        LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.MergeAudioLayout, rootView);
                        if (linearLayout2 != null) {
                            missingId = R.id.OutputDurationLayout;
                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.OutputDurationLayout, rootView);
                            if (linearLayout3 != null) {
                                missingId = R.id.OutputDurationTextView;
                                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.OutputDurationTextView, rootView);
                                if (textView != null) {
                                    missingId = R.id.ToolbarBackImageView;
                                    AppCompatImageView toolbarBackImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ToolbarBackImageView, rootView);
                                    if (toolbarBackImageView != null) {
                                        missingId = R.id.banner_container;
                                        PhShimmerBannerAdView bannerAdView = (PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, rootView);
                                        if (bannerAdView != null) {
                                            // The inflated root is the LinearLayout handed to
                                            // setContentView.
                                            LinearLayout rootLayout = (LinearLayout) rootView;

                                            this.binding = new ActivityMergeMp3Binding(rootLayout, linearLayout, imageView, fastScrollRecyclerView, linearLayout2, linearLayout3, textView, toolbarBackImageView);
                                            setContentView(rootLayout);
                                            binding.appSettingImageView.setOnClickListener(new ToolClickListener(this, 0));
                                            binding.mergeAudioLayout.setOnClickListener(new MergeClickListener(this, 2));
                                            binding.addAudioLayout.setOnClickListener(new ActionClickListener(this, 2));
                                            binding.toolbarBackImageView.setOnClickListener(new NavigationClickListener(this, 2));
                                            // Shares this.songs with the adapter rather than a
                                            // copy.
                                            this.songAdapter = new SongAdapter(this, this.songs);
                                            binding.audioContainerRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                            SongAdapter adapter = this.songAdapter;
                                            // Makes this activity receive onSongSelected from the
                                            // adapter.
                                            adapter.listener = this;
                                            binding.audioContainerRecyclerView.setAdapter(adapter);
                                            // Rows are dragged by their DragImageView handle, and
                                            // SongMoveListener receives the moves; the decoration
                                            // is registered both as an item decoration and as a
                                            // touch listener so it can draw and intercept touches.
                                            DragDecoration dragDecoration = new DragDecoration();
                                            dragDecoration.dragHandleId = R.id.DragImageView;
                                            dragDecoration.dragListener = new SongMoveListener(this);
                                            binding.audioContainerRecyclerView.addItemDecoration(dragDecoration);
                                            binding.audioContainerRecyclerView.addOnItemTouchListener(dragDecoration);
                                            // Adds a divider line between rows.
                                            binding.audioContainerRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onSongSelected(int position, SongModel songModel) {
        ArrayList<SongModel> songs = this.songs;
        if (songs.size() > 0) {
            songs.remove(position);
            SongAdapter adapter = this.songAdapter;
            adapter.songList = songs;
            adapter.notifyDataSetChanged();
        }
        updateTotalDuration();
    }

    /**
     * Sums each song's duration into an int; durations of 90000 and 45500 give 135500, which is
     * boxed to a Long for formatTimeWithMillis. With no songs the layout is hidden and the text
     * cleared.
     */
    public final void updateTotalDuration() {
        ArrayList<SongModel> songs = this.songs;
        if (songs.size() > 0) {
            binding.outputDurationLayout.setVisibility(View.VISIBLE);
            int totalDuration = 0;
            for (int index = 0; index < songs.size(); index++) {
                totalDuration += songs.get(index).duration;
            }
            binding.outputDurationTextView.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(totalDuration)));
        } else {
            binding.outputDurationLayout.setVisibility(View.GONE);
            binding.outputDurationTextView.setText("");
        }
    }

    /**
     * Inner class, so its holders can read JoinActivity's resources.
     */
    public final class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;
        public SongSelectListener listener;
        public List<SongModel> songList;

        public final class SongViewHolder extends RecyclerView.ViewHolder {
            public final ImageView artView;
            public final ImageView popupMenuView;
            public final TextView subtitleView;
            public final TextView titleView;

            public SongViewHolder(View view) {
                super(view);
                RelativeLayout songListLayout = (RelativeLayout) view.findViewById(R.id.SongListLayout);
                titleView = (TextView) view.findViewById(R.id.SongTitleTextView);
                subtitleView = (TextView) view.findViewById(R.id.SongSubTitleTextView);
                artView = (ImageView) view.findViewById(R.id.SongArtImageView);
                popupMenuView = (ImageView) view.findViewById(R.id.PopupMenu);

                // Replaces the row's popup icon with a cancel icon, making that button the remove
                // control.
                popupMenuView.setImageDrawable(JoinActivity.this.getResources().getDrawable(R.drawable.ic_cancel));
            }
        }

        public SongAdapter(Context context, ArrayList<SongModel> songs) {
            this.context = context;
            songList = songs;
        }

        @Override
        public final int getItemCount() {
            return songList.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            SongViewHolder songViewHolder = (SongViewHolder) viewHolder;
            SongModel songModel = songList.get(position);
            if (songModel != null) {
                songViewHolder.titleView.setText(songModel.getTitle());
                songViewHolder.subtitleView.setText(MediaUtils.formatMinutesSeconds(songModel.duration) + " - " + songModel.getArtist());
                // The remove listener captures the adapter, the song and the position at bind
                // time; the full rebind after each change keeps that position current.
                songViewHolder.popupMenuView.setOnClickListener(new SongRemoveClickListener(this, songModel, position));

                // Album art is taken from the song file at its path. ic_default_image is given
                // both as placeholder and as error image.
                RequestBuilder<Drawable> request = Glide.with(context).load(MediaUtils.extractAlbumArt(songModel.getPath()));
                request.placeholder(ContextCompat.getDrawable(context, R.drawable.ic_default_image))
                        .error(ContextCompat.getDrawable(context, R.drawable.ic_default_image))
                        .into(songViewHolder.artView);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with no parent, so the row's own layout parameters from the XML are not
            // applied against the RecyclerView.
            return new SongViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_song_merge, (ViewGroup) null));
        }
    }
}
