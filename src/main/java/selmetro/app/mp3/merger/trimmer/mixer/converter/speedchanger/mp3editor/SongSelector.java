/*
 * Lists the audio files on the device for the editing feature named by the "ACTION" extra, and
 * sends the song the user picks to that feature's screen or save dialog. onCreate builds the
 * binding and sets the title from the feature. It starts a SongLoadTask at once if permissions are
 * granted or the device is below Android M; otherwise it requests them through PermissionsHelper,
 * whose callback starts the task. SongLoadTask scans the songs and builds the adapter in the
 * background, then attaches the adapter with its selection, filter and delete callbacks on the UI
 * thread. Picks from the list and from the file picker both end in onSongSelected. A return from
 * app settings rescans the songs. songs, adapter and feature are public state shared with the
 * search watcher and the callbacks.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.dialog.SaveDialog;
import app.listeners.ActionClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.PickerClickListener;
import app.listeners2.SongSearchWatcher;
import app.songs.SongListAdapter;
import app.support.ViewFinder;
import app.ui.listeners.SelectorClickListener;

import com.applovin.exoplayer2.a.DeleteOrCancelCallback;
import com.applovin.exoplayer2.a.ConvertSaveHandler;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zipoapps.ads.PhShimmerBannerAdView;
import com.zipoapps.permissions.MultiplePermissionsRequester;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.AdsHelper;
import editor.EditorFeature;
import editor.MediaUtils;
import editor.PermissionsHelper;

import java.io.Serializable;
import java.util.ArrayList;

import databinding.SongSelectorBinding;

import scanner.FileScanner;

import handlers.ReverseSaveHandler;

import callbacks.SongSelectListener;

public class SongSelector extends BaseBackActivity
        implements SongSelectListener {
    public SongSelectorBinding binding;
    /**
     * The full scanned list, replaced on each scan. The search watcher reads it as the source it
     * filters.
     */
    public ArrayList<SongModel> songs;
    /**
     * Stays null until the first SongLoadTask's doInBackground runs. onActivityResult uses null to
     * decide between refreshing the list and starting a first load.
     */
    public SongListAdapter adapter;
    public ArrayList<SongModel> filteredSongs = new ArrayList();
    /**
     * Read from the "ACTION" extra. It picks both the title and the destination in onSongSelected.
     */
    public EditorFeature feature;

    /**
     * Built when the activity is constructed, before onCreate. Its callback starts a new
     * SongLoadTask, so songs load once the requester flow reaches that callback.
     */
    public final PermissionsHelper permissionsHelper = new PermissionsHelper(
            this,
            PermissionsHelper.requiredPermissions(),
            () -> new SongLoadTask().execute(""));

    /**
     * Results with this code carry the picked file's path under "result_file_path".
     */
    private static final int FILE_PICK_REQUEST_CODE = 978;

    final static int APP_SETTINGS = 589;
    public  static final int DEFAULT_INDEX=0;

    /**
     * pos is not used. A null song, or a song with a null path, only shows the warning dialog. An
     * interstitial is queued for every feature except CONVERT and REVERSE, which open a save
     * dialog instead of another screen. MERGE does not open an editor: it returns the song to the
     * caller as RESULT_OK and finishes.
     */
    @Override
    public final void onSongSelected(int pos, SongModel song) {
        if (song != null) {
            if (song.getPath() != null) {
                if (feature != EditorFeature.CONVERT && feature != EditorFeature.REVERSE) {
                    AdsHelper.showInterstitialOnNextActivity(this);
                }
                if (feature == EditorFeature.CUT) {
                    startActivity(new Intent(this, CutActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                } else if (feature == EditorFeature.MERGE) {
                    setResult(RESULT_OK, (new Intent()).putExtra(MediaUtils.SELECTED_AUDIO_KEY, (Serializable) song));
                    finish();
                } else if (feature == EditorFeature.SPEED) {
                    startActivity(new Intent(this, SpeedActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                } else if (feature == EditorFeature.OMIT) {
                    startActivity(new Intent(this, OmitActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                } else if (feature == EditorFeature.MUTE) {
                    startActivity(new Intent(this, MuteActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                } else if (feature == EditorFeature.VOLUME) {
                    startActivity(new Intent(this, VolumeActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                } else if (feature == EditorFeature.SPLIT) {
                    startActivity(new Intent(this, SplitActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                } else if (feature == EditorFeature.BITRATE) {

                    try {
                        // The extension starts at the last dot, so "/music/a.mp3" gives ".mp3" and
                        // opens BitrateActivity. "/music/a.wav" gives ".wav" and shows the
                        // warning. The comparison is case-sensitive, so ".MP3" also warns.
                        String extension = song.getPath().substring(song.getPath().lastIndexOf("."));
                        if (extension.contentEquals(".mp3") || extension.contentEquals(".m4a")) {
                            startActivity(new Intent(this, BitrateActivity.class).putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) song));
                        } else {
                            MediaUtils.showWarningDialog(this, "" + getResources().getString(R.string.bitrate_warn), null);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        MediaUtils.showWarningDialog(this, "" + getResources().getString(R.string.bitrate_warn), null);
                    }
                } else if (feature == EditorFeature.CONVERT) {
                    // The dialog receives the song and the listener through its public fields
                    // before show(). CONVERT also sets mode.
                    SaveDialog saveDialog = new SaveDialog(this);
                    saveDialog.song = song;
                    saveDialog.mode = EditorFeature.CONVERT;
                    saveDialog.listener = new ConvertSaveHandler(this,5);
                    saveDialog.show();
                } else if (feature == EditorFeature.REVERSE) {
                    SaveDialog saveDialog = new SaveDialog(this);
                    saveDialog.song = song;
                    saveDialog.listener = new ReverseSaveHandler(this);
                    saveDialog.show();
                }
            } else {
                MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), null);
            }
        } else {
            MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_PICK_REQUEST_CODE) {

            if (resultData != null) {
                // A picked file counts as loaded only when loadSong returns a non-empty path.
                // Otherwise nothing happens and no warning is shown.
                SongModel song = FileScanner.loadSong(this, resultData.getStringExtra("result_file_path"));

                if (!song.getPath().isEmpty()) {
                    onSongSelected(0, song);
                }
            } else {
                MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), null);
            }
        }

        // On return from app settings the songs are rescanned. An existing adapter gets the new
        // list in place. Otherwise the first load is started now.
        // The song list's Android 11+ delete request (DeleteOrCancelCallback) answers with this code too.
        if (resultCode == Activity.RESULT_OK && requestCode == APP_SETTINGS) {
            ArrayList<SongModel> songs = FileScanner.loadSongs(this);
            if (adapter != null) {
                adapter.songs = songs;
                // The search reads this.songs, so it gets the new list and the query is applied again.
                this.songs = songs;
                // A fresh watcher is run on the current query so that the filtered view reflects
                // the rescanned list before the adapter is notified.
                new SongSearchWatcher(this).afterTextChanged(binding.searchEditText.getText());
                adapter.notifyDataSetChanged();
            } else {
                new SongLoadTask().execute("");
            }
        }
    }

    /**
     * Uses the same lookup pattern as the preview screen: id tracks the view being tried, so a
     * missing view is named in the thrown exception. All seven views must be found before setup
     * continues.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_song_selector, null, false);
        int id = R.id.ActivityTitleTextview;
        TextView ActivityTitleTextview = ViewFinder.findChildViewById(R.id.ActivityTitleTextview, rootView);
        if (ActivityTitleTextview != null) {
            id = R.id.AppSettingImageView;
            ImageView AppSettingImageView = ViewFinder.findChildViewById(R.id.AppSettingImageView, rootView);
            if (AppSettingImageView != null) {
                id = R.id.SearchEditText;
                EditText SearchEditText = ViewFinder.findChildViewById(R.id.SearchEditText, rootView);
                if (SearchEditText != null) {
                    id = R.id.SongRecyclerView;
                    FastScrollRecyclerView SongRecyclerView = ViewFinder.findChildViewById(R.id.SongRecyclerView, rootView);
                    if (SongRecyclerView != null) {
                        id = R.id.SortByImageView;
                        ImageView SortByImageView = ViewFinder.findChildViewById(R.id.SortByImageView, rootView);
                        if (SortByImageView != null) {
                            id = R.id.ToolbarBackImageView;
                            AppCompatImageView ToolbarBackImageView = ViewFinder.findChildViewById(R.id.ToolbarBackImageView, rootView);
                            if (ToolbarBackImageView != null) {
                                id = R.id.banner_container;
                                PhShimmerBannerAdView banner_container = ViewFinder.findChildViewById(R.id.banner_container, rootView);
                                if (banner_container != null) {
                                    binding = new SongSelectorBinding((LinearLayout) rootView,
                                            ActivityTitleTextview, AppSettingImageView, SearchEditText,
                                            SongRecyclerView, SortByImageView, ToolbarBackImageView
                                    );
                                    AudioApplication.applyLanguage(this);
                                    setContentView(binding.rootView);

                                    // getExtras() is dereferenced directly, so this screen expects
                                    // to be started with the "ACTION" extra holding an
                                    // EditorFeature.
                                    feature = (EditorFeature) getIntent().getExtras().get("ACTION");
                                    // Below Android M, permissions are granted at install time, so
                                    // the load starts without a request.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // Songs are loaded right away only when every required permission is granted
                                        MultiplePermissionsRequester requester = permissionsHelper.permissionsRequester;
                                        boolean allGranted = requester.hasPermissions();
                                        if (!allGranted) {
                                            permissionsHelper.permissionsRequester.request();
                                        } else {
                                            new SongLoadTask().execute("");
                                        }
                                    } else {
                                        new SongLoadTask().execute("");
                                    }
                                    // A feature with no matching branch leaves the title text that
                                    // the layout defines.
                                    if (feature == EditorFeature.CUT) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.cut_text));
                                    } else if (feature == EditorFeature.SPEED) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.speed_text));
                                    } else if (feature == EditorFeature.CONVERT) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.convert_text));
                                    } else if (feature == EditorFeature.MERGE) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.merge_text));
                                    } else if (feature == EditorFeature.MUTE) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.mute_text));
                                    } else if (feature == EditorFeature.SPLIT) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.split_text));
                                    } else if (feature == EditorFeature.REVERSE) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.reverse_text));
                                    } else if (feature == EditorFeature.BITRATE) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.bitrate_text));
                                    } else if (feature == EditorFeature.VOLUME) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.volume_text));
                                    } else if (feature == EditorFeature.OMIT) {
                                        binding.activityTitleTextView.setText(getResources().getString(R.string.omit_text));
                                    }

                                    binding.appSettingImageView.setOnClickListener(new PickerClickListener(this,2));
                                    binding.searchEditText.addTextChangedListener(new SongSearchWatcher(this));
                                    binding.toolbarBackImageView.setOnClickListener(new ActionClickListener(this, 1));
                                    binding.sortByImageView.setOnClickListener(new SelectorClickListener(this, 2));

                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * An AsyncTask: doInBackground runs on a worker thread and onPostExecute runs on the UI thread
     * afterwards. Each execute needs a new instance, which is why every load creates one. Its
     * return string is ignored.
     */
    public final class SongLoadTask extends AsyncTask<String, Void, String> {
        public final static int DEFAULT_SIZE=0;
        /**
         * Gives the callbacks created in onPostExecute, which receive this task, a reference to
         * the activity.
         */
        public final SongSelector owner = SongSelector.this;

        @Override
        public final String doInBackground(String... params) {
            // Both fields are assigned from the worker thread. They are read on the UI thread in
            // onPostExecute, after this method returns.
            songs = FileScanner.loadSongs(SongSelector.this);
            adapter = new SongListAdapter(SongSelector.this, songs);
            return "Executed";
        }

        @Override
        public final void onPostExecute(String result) {
            // When zero songs are found, the recycler view gets no adapter, layout manager or
            // divider, so the list stays empty.
            if (songs.size() > DEFAULT_SIZE) {

                binding.songRecyclerView.setAdapter(adapter);
                // The activity becomes the selection listener, so a tapped row calls
                // onSongSelected. Delete requests reply through DeleteOrCancelCallback, which the
                // existing note in onActivityResult ties to APP_SETTINGS.
                adapter.songSelectListener = SongSelector.this;
                adapter.songFilter=new com.applovin.exoplayer2.e.b.ListReloadCallback(this);
                adapter.deleteCallback=new DeleteOrCancelCallback(this,4);
                binding.songRecyclerView.setLayoutManager(new LinearLayoutManager(SongSelector.this));
                binding.songRecyclerView.addItemDecoration(new DividerItemDecoration(SongSelector.this, DividerItemDecoration.VERTICAL));
            }
        }
    }
}
