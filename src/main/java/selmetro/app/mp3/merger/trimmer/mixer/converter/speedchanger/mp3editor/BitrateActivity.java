/*
 * Shows one song's bitrate on a range bar while previewing the song. onCreate binds the views by
 * hand, reads the song from the intent and fills the bitrate labels and range, from MediaExtractor
 * or else from an FFprobe probe. It then wires the listeners and starts playback. startPlayback,
 * pausePlayback and releasePlayer share mediaPlayer, isPaused and audio focus, and
 * progressUpdater, posted on the range bar, mirrors the player's position on the preview seek bar
 * until playback stops.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.ffmpegkit.FFprobeKit;
import com.google.android.gms.internal.ads.LayoutSongPreviewBinding;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ActivityBitrateBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.RangeProgressBar;

import editor.MediaUtils;

import java.io.IOException;

import org.json.JSONObject;

import app.support.ViewFinder;

import app.listeners2.BaseBackActivity;
import app.listeners2.BitrateDismissListener;
import app.listeners2.BitrateSeekListener;
import app.listeners2.MenuClickListener;
import app.listeners2.PickerClickListener;

public class BitrateActivity extends BaseBackActivity {
    public static final int DEFAULT_START = 0;
    /**
     * Set by pausePlayback and cleared only when the player is released; startPlayback leaves it
     * unchanged.
     */
    public boolean isPaused;
    /**
     * Null until startPlayback creates it, and again after releasePlayer or a failed prepare; the
     * focus listener and updater check for null, while pausePlayback assumes a player exists.
     */
    public MediaPlayer mediaPlayer;
    public SongModel song;
    public ActivityBitrateBinding binding;
    public AudioManager audioManager;
    /**
     * Registered by the focus request in startPlayback and unregistered in releasePlayer.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public final void onAudioFocusChange(int focusChange) {
            // Only a permanent focus loss pauses playback; transient losses do not.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                BitrateActivity bitrateActivity = BitrateActivity.this;
                if (bitrateActivity.mediaPlayer != null) {
                    bitrateActivity.pausePlayback();
                }
            }
        }
    };

    /**
     * Requires a non-null mediaPlayer. The updater is not removed here; its next run finds the
     * player not playing and stops itself.
     */
    public final void pausePlayback() {
        this.isPaused = true;
        binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
        mediaPlayer.pause();
    }

    /**
     * Creates a fresh player on each call and plays from the start: progress is reset to 0 and the
     * button shows the pause icon before preparing.
     */
    public final void startPlayback() {
        mediaPlayer = MediaUtils.createMediaPlayer(this);
        // A partial wake lock keeps the CPU running during playback while the screen is off.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Clears any pending updater so that two update loops never run at once.
        binding.bitrateRangeSeekbar.removeCallbacks(progressUpdater);
        binding.songPreviewLayout.previewSeekBar.setProgress(0);
        binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_paus_player);
        // The max must be in the unit getCurrentPosition reports, milliseconds, since the updater
        // feeds those positions into this bar.
        binding.songPreviewLayout.previewSeekBar.setMax(song.duration);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                // The updater starts with playback; posted earlier, it would find the player not
                // yet playing and stop itself.
                binding.bitrateRangeSeekbar.postDelayed(progressUpdater, 1L);
            }
        });
        try {
            // prepare is synchronous and throws on an unreadable path, which lands in the catch
            // below.
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepare();
            // Focus is requested only if prepare succeeded.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
            // The unprepared player is dropped, so the play button starts afresh.
            mediaPlayer.release();
            mediaPlayer = null;
            binding.songPreviewLayout.previewPlayPauseImageView.setImageResource(R.drawable.ic_play_player);
            Toast.makeText(this, getResources().getString(R.string.wrong_warning), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void exit() {
        releasePlayer();
        super.exit();
    }

    /**
     * Can run repeatedly: after the first call mediaPlayer is null, so later calls only remove the
     * updater, and focus is abandoned only when a player existed. Nulling the field lets the
     * updater and focus listener see that no player is left.
     */
    public final void releasePlayer() {
        binding.bitrateRangeSeekbar.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPaused = false;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // missingId tracks the id being looked up, so the final exception names the first missing view.
        int missingId = R.id.NewBitrateTextView;
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_audio_bitrate, null, false);
        TextView textView = (TextView) ViewFinder.findChildViewById(missingId, inflate);
        if (textView != null) {
            missingId = R.id.OriginalBitrateTextView;
            TextView textView2 = (TextView) ViewFinder.findChildViewById(missingId, inflate);
            if (textView2 != null) {
                missingId = R.id.banner_container;
                // The banner container only has to exist; it is not kept in the binding.
                if (((PhShimmerBannerAdView) ViewFinder.findChildViewById(missingId, inflate)) != null) {
                    missingId = R.id.bitrateRangeSeekbar;
                    RangeProgressBar rangeProgressBar = (RangeProgressBar) ViewFinder.findChildViewById(missingId, inflate);
                    if (rangeProgressBar != null) {
                        missingId = R.id.saveLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(missingId, inflate);
                        if (linearLayout != null) {
                            missingId = R.id.songPreviewLayout;
                            View songPreviewView = ViewFinder.findChildViewById(missingId, inflate);
                            if (songPreviewView != null) {
                                LayoutSongPreviewBinding songPreview = LayoutSongPreviewBinding.bind(songPreviewView);
                                this.binding = new ActivityBitrateBinding((LinearLayout) inflate, textView, textView2, rangeProgressBar, linearLayout, songPreview);
                                setContentView(inflate);
                                AudioApplication.applyLanguage(this);
                                // Without this Parcelable extra the activity shows a warning and
                                // never creates a player.
                                SongModel songModel = (SongModel) getIntent().getParcelableExtra(MediaUtils.SONG_MODEL_KEY);
                                this.song = songModel;
                                // Lower end of the range bar; the upper end and the right thumb
                                // both start at the song's bitrate.
                                final int minBitrate = 0;
                                if (songModel != null) {
                                    // "audio" is the value of Context.AUDIO_SERVICE.
                                    this.audioManager = (AudioManager) getSystemService("audio");
                                    MediaExtractor mediaExtractor = new MediaExtractor();
                                    try {
                                        mediaExtractor.setDataSource(this.song.getPath());
                                        // Track 0's bitrate is in bits per second; dividing by
                                        // 1000 gives kb/s, e.g. 128000 becomes 128. A missing key
                                        // throws too and takes the same fallback as a file the
                                        // extractor cannot read.
                                        int bitrateKbps = mediaExtractor.getTrackFormat(0).getInteger("bitrate") / 1000;
                                        this.binding.newBitrateTextView.setText(bitrateKbps + " Kb/s");
                                        this.binding.originalBitrateTextView.setText(bitrateKbps + " Kb/s");
                                        // For a 128 kb/s song this sets the range to 0..128 with
                                        // 128 selected.
                                        this.binding.bitrateRangeSeekbar.setRangeValues(minBitrate, bitrateKbps);
                                        this.binding.bitrateRangeSeekbar.setNotifyWhileDragging(true);
                                        this.binding.bitrateRangeSeekbar.setSelectedRightValue(bitrateKbps);
                                    } catch (IOException | RuntimeException e) {
                                        e.printStackTrace();
                                        // Fall back to the probed format info when the extractor cannot read the file
                                        try {
                                            // FFprobe gives format.bit_rate as a string in bits
                                            // per second, so "320000" becomes 320. A missing
                                            // format object or key, or non-numeric text, throws
                                            // into the inner catch, and the labels and range are
                                            // then left as the layout had them.
                                            int probedBitrateKbps = Integer.parseInt(FFprobeKit.getMediaInformation("" + this.song.getPath()).getMediaInformation().getAllProperties().optJSONObject("format").getString("bit_rate")) / 1000;
                                            this.binding.newBitrateTextView.setText(probedBitrateKbps + " Kb/s");
                                            this.binding.originalBitrateTextView.setText(probedBitrateKbps + " Kb/s");
                                            this.binding.bitrateRangeSeekbar.setRangeValues(minBitrate, probedBitrateKbps);
                                            this.binding.bitrateRangeSeekbar.setNotifyWhileDragging(true);
                                            this.binding.bitrateRangeSeekbar.setSelectedRightValue(probedBitrateKbps);
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    // Reached on every path, since the catches above swallow their
                                    // exceptions.
                                    mediaExtractor.release();
                                    this.binding.songPreviewLayout.previewTitleTextView.setText(this.song.getTitle());
                                    this.binding.songPreviewLayout.previewArtistTextView.setText(this.song.getArtist());
                                    // Total time comes from the song's stored duration, not from
                                    // either probe.
                                    this.binding.songPreviewLayout.previewTotalTimeTextView.setText(MediaUtils.formatMinutesSeconds(this.song.duration));
                                    try {
                                        // An exception while loading album art is only logged.
                                        com.bumptech.glide.Glide.with(this).load(MediaUtils.extractAlbumArt(this.song.getPath())).into(this.binding.songPreviewLayout.previewAlbumArt);
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                    this.binding.songPreviewLayout.previewSeekBar.setOnSeekBarChangeListener(new BitrateSeekListener(this));
                                    this.binding.bitrateRangeSeekbar.setOnRangeSeekBarChangeListener(new rangebar.RangeSeekBarListener(this, 2));
                                    this.binding.saveLayout.setOnClickListener(new MenuClickListener(this, 0));
                                    this.binding.songPreviewLayout.previewPlayPauseImageView.setOnClickListener(new com.google.android.material.search.PlayPauseClickDispatcher(this, 2));
                                    this.binding.songPreviewLayout.previewBackImageView.setOnClickListener(new PickerClickListener(this, 0));
                                    startPlayback();
                                } else {
                                    MediaUtils.showWarningDialog(this, getResources().getString(R.string.wrong_warning), new BitrateDismissListener(this));
                                }

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource in missingId,
        // the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Posted on the range bar instead of a separate Handler; while the player plays, it reposts
     * itself every millisecond and copies getCurrentPosition into the seek bar and elapsed-time
     * label.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            BitrateActivity bitrateActivity = BitrateActivity.this;
            MediaPlayer mediaPlayer = bitrateActivity.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    bitrateActivity.binding.bitrateRangeSeekbar.postDelayed(bitrateActivity.progressUpdater, 1);
                    bitrateActivity.binding.songPreviewLayout.previewSeekBar.setProgress(bitrateActivity.mediaPlayer.getCurrentPosition());
                    bitrateActivity.binding.songPreviewLayout.previewCurrentTimeTextView.setText(MediaUtils.formatMinutesSeconds(bitrateActivity.mediaPlayer.getCurrentPosition()));
                    return;
                }
                // When paused or finished it removes itself, and with no player it returns without
                // reposting, so the loop ends either way until startPlayback's prepared callback
                // posts it again.
                bitrateActivity.binding.bitrateRangeSeekbar.removeCallbacks(bitrateActivity.progressUpdater);
            }
        }
    };
}
