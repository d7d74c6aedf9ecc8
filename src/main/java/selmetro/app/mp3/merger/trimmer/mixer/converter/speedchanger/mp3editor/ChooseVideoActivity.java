/*
 * Shows the device's videos in a searchable list for the user to pick from. onCreate inflates the
 * layout and checks that every required view is present, then wires the back, sort and search
 * controls. On API 23 and above the videos load only after the permission helper reports a grant;
 * below that they load straight away. Loading runs in LoadVideosTask, which fills allVideos and
 * builds the adapter off the main thread, then attaches it to the recycler view on the main
 * thread. A successful result for request code 765 reloads the list and reapplies the current
 * search text.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.songs.VideoListAdapter;

import app.listeners2.BaseBackActivity;
import app.listeners2.VideoSearchWatcher;
import app.listeners2.ViewClickDispatcher;

import callbacks.VideoListListener;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ChooseVideoBinding;

import editor.PermissionsHelper;
import editor.SettingsPrefs;

import java.util.ArrayList;

import app.listeners.MainClickListener;

import loaders.VideoLoader;

import app.models.VideoItem;

import app.support.ViewFinder;

public class ChooseVideoActivity extends BaseBackActivity implements VideoListListener {
	public VideoListAdapter adapter;
	public ArrayList<VideoItem> allVideos = new ArrayList<>();
	public ArrayList<VideoItem> filteredVideos = new ArrayList<>();
	public ChooseVideoBinding binding;

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Built as a field initializer, so it exists before onCreate runs. onCreate calls its
	 * requester, and the grant callback starts the same load that older API levels start directly.
	 */
	public final PermissionsHelper permissionHelper = new PermissionsHelper(this, PermissionsHelper.requiredPermissions(), new PermissionsHelper.PermissionCallback() {
		@Override
		public final void onGranted() {
			new LoadVideosTask().execute("");
		}
	});


	/**
	 * Splits the load in two. doInBackground reads the videos and creates the adapter off the main
	 * thread. onPostExecute then touches the views on the main thread. The string argument carries
	 * no data; the returned marker only goes to super.
	 */
	public final class LoadVideosTask extends AsyncTask<String, Void, String> {
		public static final int DEFAULT_INDEX = 0;
		public final ChooseVideoActivity owner = ChooseVideoActivity.this;

		@Override
		public final String doInBackground(String... strings) {
			// Replaces the allVideos reference instead of filling the old list, so the adapter
			// gets exactly this new list.
			allVideos = VideoLoader.loadVideos(ChooseVideoActivity.this);
			adapter = new VideoListAdapter(ChooseVideoActivity.this, allVideos);
			adapter.videoListListener = ChooseVideoActivity.this;
			return "Executed";
		}

		@Override
		public final void onPostExecute(String result) {
			super.onPostExecute(result);
			VideoListAdapter videoListAdapter = adapter;
			// The argument 2 is passed through unchanged to the callback.
			videoListAdapter.deleteCallback = new com.applovin.exoplayer2.a.DeleteOrCancelCallback(this, 2);
			binding.videoRecyclerView.setAdapter(videoListAdapter);
			binding.videoRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseVideoActivity.this));
			binding.videoRecyclerView.addItemDecoration(new DividerItemDecoration(ChooseVideoActivity.this, DividerItemDecoration.VERTICAL));
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 765 with a successful result triggers a
		// reload.
		if (requestCode == 765 && resultCode == Activity.RESULT_OK) {
			// Loads on the main thread here, unlike the first load, which runs in the task.
			ArrayList<VideoItem> videos = VideoLoader.loadVideos(this);
			allVideos = videos;
			VideoListAdapter videoListAdapter = adapter;
			// An existing adapter and the search get the fresh list. Without one, the task builds both the
			// list and the adapter.
			if (videoListAdapter != null) {
				videoListAdapter.videos = videos;
				adapter.notifyDataSetChanged();
				adapter.notifyDataSetChanged();
				// Feeds the current search text to a new watcher so any active filter applies to
				// the reloaded list.
				new VideoSearchWatcher(this).afterTextChanged(binding.searchEditText.getText());
				return;
			}
			// No adapter yet, so nothing is attached to the view; the task builds one and attaches
			// it.
			new LoadVideosTask().execute("");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		AudioApplication.applyLanguage(this);

		View rootView = LayoutInflater.from(this).inflate(R.layout.activity_choose_video, null, false);
		// Holds the id of the view being checked at each step, so the exception names the first
		// missing one. For example, if the search field is absent, the throw reports
		// R.id.searchEditText.
		int missingId = R.id.backImageView;
		AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, rootView);
		if (backImageView != null) {
			missingId = R.id.banner_container;
			PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, rootView);
			if (bannerContainer != null) {
				missingId = R.id.searchEditText;
				EditText searchEditText = (EditText) ViewFinder.findChildViewById(R.id.searchEditText, rootView);
				if (searchEditText != null) {
					missingId = R.id.sortByImageView;
					ImageView sortByImageView = (ImageView) ViewFinder.findChildViewById(R.id.sortByImageView, rootView);
					if (sortByImageView != null) {
						missingId = R.id.videoRecyclerView;
						FastScrollRecyclerView videoRecyclerView = (FastScrollRecyclerView) ViewFinder.findChildViewById(R.id.videoRecyclerView, rootView);
						if (videoRecyclerView != null) {
							LinearLayout rootLayout = (LinearLayout) rootView;
							this.binding = new ChooseVideoBinding(rootLayout, backImageView, searchEditText, sortByImageView, videoRecyclerView);
							setContentView(rootLayout);
							SettingsPrefs.getInstance(this);
							// Runtime permissions exist from API 23 (M) on; below that they are
							// granted at install, so loading starts at once.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								this.permissionHelper.permissionsRequester.request();
							} else {
								new LoadVideosTask().execute("");
							}
							this.binding.backImageView.setOnClickListener(new ViewClickDispatcher(this, 0));
							this.binding.sortByImageView.setOnClickListener(new MainClickListener(this, 1));
							this.binding.searchEditText.addTextChangedListener(new VideoSearchWatcher(this));
							return;
						}
					}
				}
			}
		}
		// Reached only when a view lookup returns null; it reports the resource name of missingId.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}
}
