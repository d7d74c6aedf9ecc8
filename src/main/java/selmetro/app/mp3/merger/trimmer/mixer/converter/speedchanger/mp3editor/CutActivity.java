/*
 * Plays a song passed in the intent while the user picks the start and end of a section to cut.
 * onCreate checks that every required view is present and reads the SongModel extra. It then sizes
 * the range bar, wave range view and waveform seek bar to the song's duration, queues background
 * work on a single-thread executor, wires the controls and starts playback. progressUpdater polls
 * the player, moves the waveform marker, and on reaching the selected end rewinds to the selected
 * start and pauses. updateRange moves the labels, marker, wave selection and playhead together.
 * The player, its audio focus and the pending updater callback are shared state that releasePlayer
 * tears down; exit and onDestroy both call it.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.DeferredAction;

import background.AlbumArtTask;

import app.listeners2.ActivityClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.ButtonClickDispatcher;
import app.listeners2.CutDismissListener;
import app.listeners2.PlayerPreparedListener;

import com.applovin.exoplayer2.m.CutRangeListener;
import com.masoudss.lib.WaveformSeekBar;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.CutActivityBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.widget.RangeView;

import editor.MediaUtils;

import handlers.ClickHandler;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.ViewFinder;

import ui.listener.ActionClickListener;
import ui.listener.NavigationClickListener;

public class CutActivity extends BaseBackActivity {
	/**
	 * Assigned in onCreate only after a song is found; startPlayback and releasePlayer use it
	 * without a null check.
	 */
	public AudioManager audioManager;
	public MediaPlayer mediaPlayer;

	public CutActivityBinding binding;
	public SongModel song;
	/**
	 * Set to true by pausePlayback and when progressUpdater finds the player stopped; reset to
	 * false only by releasePlayer.
	 */
	public boolean paused;
	/**
	 * A single worker runs submitted tasks one at a time in submission order: the DeferredAction
	 * first, then the AlbumArtTask. onDestroy shuts it down.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Registered when startPlayback requests focus and unregistered in releasePlayer.
	 */
	public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public final void onAudioFocusChange(int focusChange) {
			// Only a permanent loss pauses playback; transient losses and
			// ducking are ignored.
			if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				CutActivity activity = CutActivity.this;
				if (activity.mediaPlayer != null) {
					activity.pausePlayback();
				}
			}
		}
	};
	// Moves the marker with playback; at the selected end it rewinds to the selected start and pauses
	public final Runnable progressUpdater = new Runnable() {
		@Override
		public final void run() {
			CutActivity activity = CutActivity.this;
			MediaPlayer player = activity.mediaPlayer;
			// With no player the loop stops without reposting itself.
			if (player != null) {
				boolean playing = player.isPlaying();
				// Holds a reference to itself so it can repost or cancel its own pending runs.
				Runnable runnable = activity.progressUpdater;
				if (playing) {
					// Player position and range values share a unit: both come from the player's
					// timeline, since the range bar is set from 0 to the song duration.
					int currentPosition = activity.mediaPlayer.getCurrentPosition();
					int endValue = activity.binding.rangeProgressBar.getSelectedRightValue().intValue();
					activity.setMarkerPosition(currentPosition);
					// Example: selection 5000 to 30000; a poll reads 30012, so the player pauses,
					// seeks to 5000, the label and marker show 5000, and the loop ends without
					// reposting.
					if (currentPosition >= endValue) {
						activity.mediaPlayer.pause();
						activity.binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));
						// Re-checks the player field before seeking, since the earlier check used
						// a local copy.
						if (activity.mediaPlayer != null) {
							int startValue = activity.binding.rangeProgressBar.getSelectedLeftValue().intValue();
							activity.mediaPlayer.seekTo(startValue);
							activity.binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(startValue));
							activity.setMarkerPosition(startValue);
							// Also sets paused and switches the icon to play, which the bare
							// pause() above does not do.
							activity.pausePlayback();
						}
						return;
					}
					activity.binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));
					// Reposts on the seek bar's handler with a 1 ms delay, so the check runs
					// almost continuously on the main thread while playback lasts.
					activity.binding.waveSeekBar.postDelayed(runnable, 1L);
				} else {
					// Playback stopped outside this loop, so the pending runs are cancelled rather
					// than polling an idle player.
					activity.paused = true;
					activity.binding.waveSeekBar.removeCallbacks(runnable);
				}
			}
		}
	};

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void exit() {
		// Releases the player first so playback and focus end before the base class exits.
		releasePlayer();
		super.exit();
	}

	/**
	 * Does nothing when there is no player; otherwise pauses, marks paused and shows the play
	 * icon.
	 */
	public final void pausePlayback() {
		MediaPlayer mediaPlayer = this.mediaPlayer;
		if (mediaPlayer != null) {
			paused = true;
			mediaPlayer.pause();
			binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
		}
	}

	/**
	 * Creates a fresh player on each call and stores it in mediaPlayer. It clears any pending
	 * updater and shows the pause icon before preparing. The prepared listener is registered
	 * before prepare so it is in place when preparation completes.
	 */
	public final void startPlayback() {
		MediaPlayer player = MediaUtils.createMediaPlayer(this);
		this.mediaPlayer = player;
		// The partial wake lock keeps the CPU running during playback.
		player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
		this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		binding.waveSeekBar.removeCallbacks(this.progressUpdater);
		binding.playPauseImageView.setImageResource(R.drawable.ic_paus_player);
		this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this, 0));
		try {
			this.mediaPlayer.setDataSource(this.song.getPath());
			// prepare() is synchronous. If setDataSource or prepare throws, no audio focus is
			// requested and the unprepared player is dropped.
			this.mediaPlayer.prepare();
			// Requests transient focus on the music stream, and only after a
			// successful prepare.
			this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		} catch (Exception e) {
			// On failure the player is released and nulled, so later calls see no player. The icon
			// goes back to play and the user sees a warning toast.
			Log.e("MUSIC SERVICE", "Error setting data source", e);
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
			Toast.makeText(this, getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
		}
	}

	public final void releasePlayer() {
		// Cancels the updater first so no queued run touches the player while it is torn down.
		binding.waveSeekBar.removeCallbacks(this.progressUpdater);
		MediaPlayer mediaPlayer = this.mediaPlayer;
		// With no player, focus is not abandoned and paused stays as it is, so a second call only
		// cancels callbacks.
		if (mediaPlayer != null) {
			// stop, reset, then release; after release the object is dropped, and the field is
			// cleared so other methods see no player.
			mediaPlayer.stop();
			this.mediaPlayer.reset();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
			this.paused = false;
			this.audioManager.abandonAudioFocus(this.audioFocusListener);
		}
	}

	/**
	 * Applies a new selection: the start and end labels, the marker at the start and the wave
	 * range view. If a player exists, it also seeks to the start and pauses if playing.
	 */
	public final void updateRange(Number startValue, Number endValue) {
		binding.cutStartPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(startValue.longValue())));
		binding.cutEndPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(endValue.longValue())));
		setMarkerPosition(startValue.intValue());
		binding.waveRangeView.setSelectedRange(startValue.floatValue(), endValue.floatValue());
		MediaPlayer mediaPlayer = this.mediaPlayer;
		if (mediaPlayer != null) {
			// The label shows the position from before the seek on the next line, not the new
			// start.
			binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(this.mediaPlayer.getCurrentPosition()));
			mediaPlayer.seekTo(startValue.intValue());
			if (this.mediaPlayer.isPlaying()) {
				pausePlayback();
				binding.playPauseImageView.setImageResource(R.drawable.ic_play_player);
			}
		}
	}

	public final void setMarkerPosition(int position) {
		// A new map on each call, so the seek bar is given exactly one marker, keyed by position
		// as a float.
		HashMap<Float, String> marker = new HashMap<>();

		marker.put((float) position, "");
		binding.waveSeekBar.setMarker(marker);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = LayoutInflater.from(this).inflate(R.layout.activity_cut, null, false);
		// Tracks the view currently being checked, so the final exception names the first absent
		// one.
		int missingId = R.id.AudioAlbumArt;
		ImageView albumArtImageView = (ImageView) ViewFinder.findChildViewById(R.id.AudioAlbumArt, rootView);
		if (albumArtImageView != null) {
			missingId = R.id.FadeInFadeOutCheckBox;
			CheckBox fadeCheckBox = (CheckBox) ViewFinder.findChildViewById(R.id.FadeInFadeOutCheckBox, rootView);
			if (fadeCheckBox != null) {
				missingId = R.id.ToolbarBackImageView;
				AppCompatImageView toolbarBackImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ToolbarBackImageView, rootView);
				if (toolbarBackImageView != null) {
					missingId = R.id.banner_container;
					PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, rootView);
					if (bannerContainer != null) {
						missingId = R.id.currentTimeTextView;
						TextView currentTimeTextView = (TextView) ViewFinder.findChildViewById(R.id.currentTimeTextView, rootView);
						if (currentTimeTextView != null) {
							missingId = R.id.cutEndDownImageView;
							ImageView cutEndDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.cutEndDownImageView, rootView);
							if (cutEndDownImageView != null) {
								missingId = R.id.cutEndPointTextview;
								TextView cutEndPointTextview = (TextView) ViewFinder.findChildViewById(R.id.cutEndPointTextview, rootView);
								if (cutEndPointTextview != null) {
									missingId = R.id.cutEndUpImageView;
									ImageView cutEndUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.cutEndUpImageView, rootView);
									if (cutEndUpImageView != null) {
										missingId = R.id.cutGapTextView;
										TextView cutGapTextView = (TextView) ViewFinder.findChildViewById(R.id.cutGapTextView, rootView);
										if (cutGapTextView != null) {
											missingId = R.id.cutSaveLayout;
											LinearLayout cutSaveLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.cutSaveLayout, rootView);
											if (cutSaveLayout != null) {
												missingId = R.id.cutStartDownImageView;
												ImageView cutStartDownImageView = (ImageView) ViewFinder.findChildViewById(R.id.cutStartDownImageView, rootView);
												if (cutStartDownImageView != null) {
													missingId = R.id.cutStartPointTextview;
													TextView cutStartPointTextview = (TextView) ViewFinder.findChildViewById(R.id.cutStartPointTextview, rootView);
													if (cutStartPointTextview != null) {
														missingId = R.id.cutStartUpImageView;
														ImageView cutStartUpImageView = (ImageView) ViewFinder.findChildViewById(R.id.cutStartUpImageView, rootView);
														if (cutStartUpImageView != null) {
															missingId = R.id.playPauseImageView;
															ImageView playPauseImageView = (ImageView) ViewFinder.findChildViewById(R.id.playPauseImageView, rootView);
															if (playPauseImageView != null) {
																missingId = R.id.rangeProgressBar;
																RangeProgressBar rangeProgressBar = (RangeProgressBar) ViewFinder.findChildViewById(R.id.rangeProgressBar, rootView);
																if (rangeProgressBar != null) {
																	missingId = R.id.songNameTextView;
																	TextView songNameTextView = (TextView) ViewFinder.findChildViewById(R.id.songNameTextView, rootView);
																	if (songNameTextView != null) {
																		missingId = R.id.songSubTitleTextView;
																		TextView songSubTitleTextView = (TextView) ViewFinder.findChildViewById(R.id.songSubTitleTextView, rootView);
																		if (songSubTitleTextView != null) {
																			missingId = R.id.totalTimeTextView;
																			TextView totalTimeTextView = (TextView) ViewFinder.findChildViewById(R.id.totalTimeTextView, rootView);
																			if (totalTimeTextView != null) {
																				missingId = R.id.waveRangeView;
																				RangeView waveRangeView = (RangeView) ViewFinder.findChildViewById(R.id.waveRangeView, rootView);
																				if (waveRangeView != null) {
																					missingId = R.id.waveSeekBar;
																					WaveformSeekBar waveSeekBar = (WaveformSeekBar) ViewFinder.findChildViewById(R.id.waveSeekBar, rootView);
																					if (waveSeekBar != null) {
																						LinearLayout rootLayout = (LinearLayout) rootView;
																						this.binding = new CutActivityBinding(rootLayout,
																								albumArtImageView,
																								fadeCheckBox,
																								toolbarBackImageView,
																								currentTimeTextView,
																								cutEndDownImageView,
																								cutEndPointTextview,
																								cutEndUpImageView,
																								cutGapTextView,
																								cutSaveLayout,
																								cutStartDownImageView,
																								cutStartPointTextview,
																								cutStartUpImageView,
																								playPauseImageView,
																								rangeProgressBar,
																								songNameTextView,
																								songSubTitleTextView,
																								totalTimeTextView,
																								waveRangeView,
																								waveSeekBar);
																						setContentView(rootLayout);
																						// Without the extra, a warning dialog is shown and
																						// setup stops. audioManager stays null and playback
																						// never starts.
																						this.song = (SongModel) getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
																						if (this.song == null) {
																							MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new CutDismissListener(this));
																							return;
																						}
																						// "audio" is the Context.AUDIO_SERVICE name; it must
																						// be set before startPlayback requests focus.
																						this.audioManager = (AudioManager) getSystemService("audio");
																						this.binding.songNameTextView.setText(this.song.getTitle());
																						this.binding.songSubTitleTextView.setText(this.song.getArtist());
																						// The selection starts as the whole song, from 0 to
																						// its duration.
																						this.binding.waveRangeView.setSelectedRange(0.0f, this.song.duration);
																						this.binding.waveRangeView.setMaxValue(this.song.duration);
																						this.binding.totalTimeTextView.setText(MediaUtils.formatMinutesSeconds(this.song.duration));
																						this.executor.submit(new DeferredAction(this, 2));
																						this.binding.waveSeekBar.setMaxProgress(this.song.duration);
																						// The range bar spans 0 to the duration, the same
																						// unit as the player position, which progressUpdater
																						// and updateRange compare against.
																						this.binding.rangeProgressBar.setRangeValues(0, this.song.duration);
																						this.binding.cutStartPointTextview.setText(MediaUtils.formatTimeWithMillis(0L));
																						this.binding.cutEndPointTextview.setText(MediaUtils.formatTimeWithMillis(Long.valueOf(this.song.duration)));
																						// With this on, the change listener gets values
																						// during a drag, not only on release.
																						this.binding.rangeProgressBar.setNotifyWhileDragging(true);
																						// submit throws RejectedExecutionException if the
																						// executor no longer accepts work; that error is
																						// printed rather than ending onCreate.
																						try {
																							this.executor.submit(new AlbumArtTask(this, 3));
																						} catch (Exception e) {
																							e.printStackTrace();
																						}
																						this.binding.rangeProgressBar.setOnRangeSeekBarChangeListener(new CutRangeListener(this));
																						ImageView backImageView = this.binding.toolbarBackImageView;
																						backImageView.setOnClickListener(new ClickHandler(this, 1));
																						TextView gapTextView = this.binding.cutGapTextView;
																						gapTextView.setText(MediaUtils.getAdjustmentDurationLabel(this));
																						this.binding.cutGapTextView.setOnClickListener(new ActionClickListener(this, 1));
																						this.binding.cutStartDownImageView.setOnClickListener(new NavigationClickListener(this, 1));
																						this.binding.cutEndDownImageView.setOnClickListener(new ButtonClickDispatcher(this, 0));
																						this.binding.cutStartUpImageView.setOnClickListener(new com.google.android.material.textfield.StartUpOrCancelClickListener(this, 1));
																						this.binding.cutEndUpImageView.setOnClickListener(new app.listeners2.ActionClickListener(this, 0));
																						this.binding.playPauseImageView.setOnClickListener(new ActivityClickListener(this, 0));
																						this.binding.cutSaveLayout.setOnClickListener(new com.google.android.material.textfield.CutSaveOrRingtoneListener(this, 1));
																						// Playback starts only after all views and listeners
																						// are set, so the prepared listener and the controls
																						// act on a complete screen.
																						startPlayback();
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
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the lookups returns null.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// shutdown lets queued tasks finish but accepts no new ones; the player is released after
		// that.
		this.executor.shutdown();
		releasePlayer();
	}
}
