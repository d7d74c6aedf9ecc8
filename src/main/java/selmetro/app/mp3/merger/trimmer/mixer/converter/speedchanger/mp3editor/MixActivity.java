/*
 * Lets the user pick up to two songs to mix from a searchable list of the device's audio.
 * LoadSongsTask scans the songs off the main thread and attaches SongListAdapter. The scan starts
 * once storage permissions are granted on API 23 and later, and right away on older versions.
 * Every selection, whether it comes from the list or from a file path returned by another screen
 * (request 978), goes through onSongSelected. That method fills the first slot and then the
 * second, and stops at two entries in selectedSongs. Request 589 reloads the song list, swapping
 * it into the existing adapter when there is one. Button clicks are handed to shared listener
 * classes with integer codes.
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

import support.ClickDispatcher;

import binding.ActivityMixBinding;

import callbacks.SongFilterCallback;

import app.click.ActionClickListener;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.MediaUtils;
import editor.PermissionsHelper;

import app.listeners2.AdjustClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.MenuClickListener;
import app.listeners2.ControlClickDispatcher;
import listeners.SearchTextWatcher;
import app.listeners2.TermsClickListener;

import scanner.FileScanner;

import seekbar.SongDeleteCallback;

import callbacks.SongSelectListener;

import app.songs.SongListAdapter;

import app.support.ViewFinder;

import java.util.ArrayList;

public class MixActivity extends BaseBackActivity implements SongSelectListener {

    public static final int NO_INDEX = 0;
    /**
     * Full scanned list, which the search reads. It is null until LoadSongsTask or a 589 result
     * assigns it.
     */
    public ArrayList<SongModel> allSongs;
    /**
     * Created in the background task and attached to the recycler view only when at least one song
     * was found.
     */
    public SongListAdapter adapter;
    public ArrayList<SongModel> filteredSongs = new ArrayList<>();
    /**
     * Every song placed into either slot, in order of selection. Its size caps selection at two.
     */
    public ArrayList<SongModel> selectedSongs = new ArrayList<>();
    /**
     * Holds the song in the first slot. An empty list marks the slot as free.
     */
    public final ArrayList<SongModel> firstTrackSongs = new ArrayList<>();
    /**
     * Second slot, filled only when the first slot is occupied.
     */
    public final ArrayList<SongModel> secondTrackSongs = new ArrayList<>();
    /**
     * Built as a field initializer so it exists before onCreate calls its request. A grant starts
     * the song scan.
     */
    public final PermissionsHelper storagePermissionHelper = new PermissionsHelper(this, PermissionsHelper.requiredPermissions(), new PermissionsHelper.PermissionCallback() {
        @Override
        public final void onGranted() {
            new LoadSongsTask().execute("");
        }
    });
    public ActivityMixBinding binding;

    /**
     * Example: with both slots empty, a first call fills slot one and selectedSongs grows to 1. A
     * second call fills slot two and grows it to 2. A third call hits the size check and only
     * shows the warning. The final else covers both slots being filled while selectedSongs holds
     * fewer than two.
     */
    @Override
    public final void onSongSelected(int position, SongModel song) {
        // The field is public and not final, so it is rebuilt if it has been set to null.
        if (this.selectedSongs == null) {
            this.selectedSongs = new ArrayList<>();
        }
        if (this.selectedSongs.size() >= 2) {
            MediaUtils.showWarningDialog(this, getResources().getString(R.string.maximum_track_error_mix), null);
            return;
        }
        // A slot is free while its track list is empty, even for a song whose title is empty.
        if (this.firstTrackSongs.isEmpty()) {
            this.firstTrackSongs.clear();
            this.firstTrackSongs.add(song);
            this.selectedSongs.add(song);
            binding.FirstAudioname.setText(song.getTitle());
        } else if (this.secondTrackSongs.isEmpty()) {
            this.secondTrackSongs.clear();
            this.secondTrackSongs.add(song);
            this.selectedSongs.add(song);
            binding.SecondAudioname.setText(song.getTitle());
        } else {
            MediaUtils.showWarningDialog(this, getResources().getString(R.string.maximum_track_error_mix), null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 978 returns a file path in "result_file_path". data is read without a null
        // check, so a RESULT_OK reply has to carry it.
        if (resultCode == Activity.RESULT_OK && requestCode == 978) {
            SongModel songModel = FileScanner.loadSong(this, data.getStringExtra("result_file_path"));

            // An empty path from loadSong is treated as a failed load and shows a warning instead
            // of selecting.
            if (!songModel.getPath().isEmpty()) {
                // Position 0 is passed because this song does not come from a list row.
                onSongSelected(0, songModel);
            } else {
                MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), null);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 589) {
            ArrayList<SongModel> playlist = FileScanner.loadSongs(this);
            // No adapter means the earlier scan found nothing or has not finished, so a full task
            // run is needed to attach one.
            if (binding.mixRecyclerView.getAdapter() != null) {
                adapter.songs = playlist;
                // The search reads allSongs, so it gets the new list and the query is applied again.
                allSongs = playlist;
                // A fresh watcher re-applies the current search text to the new list.
                new SearchTextWatcher(this).afterTextChanged(binding.SearchEditText.getText());
                adapter.notifyDataSetChanged();
            } else {
                new LoadSongsTask().execute("");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_mp3_mixer, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.ActivityTitleTextview;
        if ((TextView) ViewFinder.findChildViewById(R.id.ActivityTitleTextview, view) != null) {
            missingId = R.id.AppSettingImageView;
            ImageView appSettingImageView = (ImageView) ViewFinder.findChildViewById(R.id.AppSettingImageView, view);
            if (appSettingImageView != null) {
                missingId = R.id.FirstAudioname;
                TextView firstAudioName = (TextView) ViewFinder.findChildViewById(R.id.FirstAudioname, view);
                if (firstAudioName != null) {
                    missingId = R.id.FirstCancelImageView;
                    ImageView firstCancelImageView = (ImageView) ViewFinder.findChildViewById(R.id.FirstCancelImageView, view);
                    if (firstCancelImageView != null) {
                        missingId = R.id.MixNowImageView;
                        ImageView mixNowImageView = (ImageView) ViewFinder.findChildViewById(R.id.MixNowImageView, view);
                        if (mixNowImageView != null) {
                            missingId = R.id.SearchEditText;
                            EditText searchEditText = (EditText) ViewFinder.findChildViewById(R.id.SearchEditText, view);
                            if (searchEditText != null) {
                                missingId = R.id.SecondAudioname;
                                TextView secondAudioName = (TextView) ViewFinder.findChildViewById(R.id.SecondAudioname, view);
                                if (secondAudioName != null) {
                                    missingId = R.id.SecondCancelImageView;
                                    ImageView secondCancelImageView = (ImageView) ViewFinder.findChildViewById(R.id.SecondCancelImageView, view);
                                    if (secondCancelImageView != null) {
                                        missingId = R.id.SortByImageView;
                                        ImageView sortByImageView = (ImageView) ViewFinder.findChildViewById(R.id.SortByImageView, view);
                                        if (sortByImageView != null) {
                                            missingId = R.id.ToolbarBackImageView;
                                            AppCompatImageView toolbarBackImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ToolbarBackImageView,
                                                    view);
                                            if (toolbarBackImageView != null) {
                                                missingId = R.id.banner_container;
                                                if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, view)
                                                        != null) {
                                                    missingId = R.id.mixRecyclerView;
                                                    FastScrollRecyclerView mixRecyclerView = (FastScrollRecyclerView) ViewFinder.findChildViewById(R.id.mixRecyclerView,
                                                            view);
                                                    if (mixRecyclerView != null) {
                                                        LinearLayout root = (LinearLayout) view;
                                                        // The binding is built only after all ten lookups
                                                        // succeed.
                                                        binding = new ActivityMixBinding(root, appSettingImageView, firstAudioName,
                                                                firstCancelImageView, mixNowImageView, searchEditText, secondAudioName,
                                                                secondCancelImageView, sortByImageView, toolbarBackImageView, mixRecyclerView);
                                                        setContentView(root);
                                                        // The integer argument given to each listener class
                                                        // selects which action that shared class performs
                                                        // for this button.
                                                        binding.ToolbarBackImageView.setOnClickListener(new ControlClickDispatcher(this, 0));
                                                        binding.FirstCancelImageView.setOnClickListener(new ActionClickListener(this, 2));
                                                        binding.AppSettingImageView.setOnClickListener(new AdjustClickListener(this, 0));
                                                        binding.SortByImageView.setOnClickListener(new ClickDispatcher(this, 1));
                                                        binding.MixNowImageView.setOnClickListener(new TermsClickListener(this, 0));
                                                        binding.SecondCancelImageView.setOnClickListener(new MenuClickListener(this, 1));
                                                        binding.SearchEditText.addTextChangedListener(new SearchTextWatcher(this));
                                                        // From API 23 on, storage access must be requested
                                                        // at runtime and the scan starts in onGranted. Older
                                                        // versions get the permissions at install time, so
                                                        // the scan starts immediately.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                            this.storagePermissionHelper.permissionsRequester.request();
                                                        } else {
                                                            new LoadSongsTask().execute("");
                                                        }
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
                }
            }
        }
        // Reached only when a lookup above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The scan runs in doInBackground and the view work runs in onPostExecute on the main thread.
     */
    public final class LoadSongsTask extends AsyncTask<String, String, String> {

        public static final int NO_INDEX = 0;
        public final MixActivity owner = MixActivity.this;

        @Override
        public final String doInBackground(final String... params) {
            // Both the list and its adapter are built off the main thread, and neither is attached
            // to a view here.
            allSongs = FileScanner.loadSongs(MixActivity.this);
            adapter = new SongListAdapter(MixActivity.this, allSongs);
            return "Executed";
        }

        @Override
        public final void onPostExecute(String result) {
            // With an empty result the recycler view keeps no adapter, which is what makes a later
            // 589 result run this task again.
            if (allSongs.size() > 0) {
                binding.mixRecyclerView.setAdapter(adapter);
                // The selection listener points back at this activity, so tapping a song reaches
                // onSongSelected.
                adapter.songSelectListener = MixActivity.this;
                adapter.songFilter = new SongFilterCallback(this, 6);
                adapter.deleteCallback = new SongDeleteCallback(this, 3);
                binding.mixRecyclerView.setLayoutManager(new LinearLayoutManager(MixActivity.this));
                // The divider is added in the same step that first attaches the adapter.
                binding.mixRecyclerView.addItemDecoration(new DividerItemDecoration(MixActivity.this, DividerItemDecoration.VERTICAL));
            }
        }
    }
}
