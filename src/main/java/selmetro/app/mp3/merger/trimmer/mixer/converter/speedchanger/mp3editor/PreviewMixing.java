/*
 * Sets up a screen that plays two chosen songs side by side before they are mixed. onCreate checks
 * that every required view exists, builds the binding, and fills titles, durations and album art
 * from the first two entries of the MixerList extra. It then wires the volume seek bars, the
 * longest/shortest radio buttons and the toolbar, cancel and mix clicks. Last, it creates and
 * prepares two MediaPlayer instances and asks for transient audio focus. The players and audio
 * manager are public fields, and each listener object is handed this activity; releasePlayers is
 * reached from both exit and onDestroy and nulls each player, so whichever runs second finds
 * nothing to release.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.PreviewMixingBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.WaveAnimation;

import editor.MediaUtils;

import java.util.ArrayList;

import app.listeners2.ActionClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.ButtonClickDispatcher;
import app.listeners2.LongestAudioListener;
import app.listeners2.PreviewFirstVolumeSeekListener;
import app.listeners2.PreviewSecondVolumeSeekListener;
import app.listeners2.ShortestAudioListener;

import app.support.ViewFinder;

public class PreviewMixing extends BaseBackActivity {
    public static final int NONE;
    /**
     * Read from the MixerList intent extra; onCreate reads indexes 0 and 1, so the list must hold
     * at least two songs, and a missing extra leaves it null so the first get fails.
     */
    public ArrayList<SongModel> songs;

    public PreviewMixingBinding views;
    /**
     * Created in onCreate together with secondPlayer and set back to null by releasePlayers, so
     * code touching either player after exit or onDestroy must check for null.
     */
    public MediaPlayer firstPlayer;
    public String mixType;

    public MediaPlayer secondPlayer;

    /**
     * Used to request transient focus once both players are prepared and to abandon it in
     * onDestroy; both calls pass a null listener, so the abandon matches that request.
     */
    public AudioManager audioManager;

    static {
        NONE = 0;
    }

    /**
     * Players are released before the base exit runs so playback stops first; the later onDestroy
     * call to releasePlayers then sees null fields and does nothing.
     */
    @Override
    public final void exit() {
        releasePlayers();

        super.exit();
    }

    /**
     * Each player goes through stop, reset and release in that order and is then nulled, which
     * turns a second call into a no-op instead of touching a released player.
     */
    public final void releasePlayers() {
        if (firstPlayer != null) {
            firstPlayer.stop();
            firstPlayer.reset();
            firstPlayer.release();
            firstPlayer = null;
        }
        if (secondPlayer != null) {
            secondPlayer.stop();
            secondPlayer.reset();
            secondPlayer.release();
            secondPlayer = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);

        View root = LayoutInflater.from(this).inflate(R.layout.activity_preview_mixing, null, false);
        // Look up every view; missingId holds the id of the view being checked
        int missingId = R.id.ActivityTitleTextview;
        // Each check below sets missingId before its lookup, so when a lookup returns null the
        // nesting is left and the throw at the end names that id; for example, a layout without
        // FirstVolumeSeekbar stops the chain with missingId holding that seek bar's id. The title
        // view here and the banner container further down are only checked for presence and are
        // not passed to the binding.
        if ((TextView) ViewFinder.findChildViewById(R.id.ActivityTitleTextview, root) != null) {
            missingId = R.id.CancelLinearlayout;
            LinearLayout cancelLinearlayout = (LinearLayout) ViewFinder.findChildViewById(R.id.CancelLinearlayout, root);
            if (cancelLinearlayout != null) {
                missingId = R.id.FirstSongDurationTextView;
                TextView firstSongDurationTextView = (TextView) ViewFinder.findChildViewById(R.id.FirstSongDurationTextView, root);
                if (firstSongDurationTextView != null) {
                    missingId = R.id.FirstSong_title;
                    TextView firstSongTitle = (TextView) ViewFinder.findChildViewById(R.id.FirstSong_title, root);
                    if (firstSongTitle != null) {
                        missingId = R.id.FirstVolumeSeekbar;
                        SeekBar firstVolumeSeekbar = (SeekBar) ViewFinder.findChildViewById(R.id.FirstVolumeSeekbar, root);
                        if (firstVolumeSeekbar != null) {
                            missingId = R.id.LongestRadioButton;
                            RadioButton longestRadioButton = (RadioButton) ViewFinder.findChildViewById(R.id.LongestRadioButton, root);
                            if (longestRadioButton != null) {
                                missingId = R.id.PreviewSecondImageView;
                                ImageView previewSecondImageView = (ImageView) ViewFinder.findChildViewById(R.id.PreviewSecondImageView, root);
                                if (previewSecondImageView != null) {
                                    missingId = R.id.SecondSongDurationTextView;
                                    TextView secondSongDurationTextView = (TextView) ViewFinder.findChildViewById(R.id.SecondSongDurationTextView, root);
                                    if (secondSongDurationTextView != null) {
                                        missingId = R.id.SecondSong_title;
                                        TextView secondSongTitle = (TextView) ViewFinder.findChildViewById(R.id.SecondSong_title, root);
                                        if (secondSongTitle != null) {
                                            missingId = R.id.SecondVolumeSeekbar;
                                            SeekBar secondVolumeSeekbar = (SeekBar) ViewFinder.findChildViewById(R.id.SecondVolumeSeekbar, root);
                                            if (secondVolumeSeekbar != null) {
                                                missingId = R.id.ShortRadioButton;
                                                RadioButton shortRadioButton = (RadioButton) ViewFinder.findChildViewById(R.id.ShortRadioButton, root);
                                                if (shortRadioButton != null) {
                                                    missingId = R.id.ToolbarBackImageView;
                                                    AppCompatImageView toolbarBackImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.ToolbarBackImageView, root);
                                                    if (toolbarBackImageView != null) {
                                                        missingId = R.id.banner_container;
                                                        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
                                                            missingId = R.id.mixLinearlayout;
                                                            LinearLayout mixLinearlayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mixLinearlayout, root);
                                                            if (mixLinearlayout != null) {
                                                                missingId = R.id.previewImageFirst;
                                                                ImageView previewImageFirst = (ImageView) ViewFinder.findChildViewById(R.id.previewImageFirst, root);
                                                                if (previewImageFirst != null) {
                                                                    missingId = R.id.visualizer;
                                                                    WaveAnimation visualizer = (WaveAnimation) ViewFinder.findChildViewById(R.id.visualizer, root);
                                                                    if (visualizer != null) {
                                                                        // The cast requires the layout's root element to be
                                                                        // a LinearLayout.
                                                                        LinearLayout rootLayout = (LinearLayout) root;
                                                                        // The binding takes the found views in this argument
                                                                        // order; the rest of the class reaches them only
                                                                        // through views.
                                                                        views = new PreviewMixingBinding(rootLayout, cancelLinearlayout,
                                                                                firstSongDurationTextView, firstSongTitle, firstVolumeSeekbar,
                                                                                longestRadioButton, previewSecondImageView,
                                                                                secondSongDurationTextView, secondSongTitle,
                                                                                secondVolumeSeekbar, shortRadioButton, toolbarBackImageView,
                                                                                mixLinearlayout, previewImageFirst, visualizer);
                                                                        setContentView(rootLayout);

                                                                        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                                                                        // getParcelableArrayListExtra returns null when the
                                                                        // extra is absent.
                                                                        songs = getIntent().getParcelableArrayListExtra("MixerList");

                                                                        // The same drawable serves as placeholder and error
                                                                        // image, so a song whose album art cannot be loaded
                                                                        // keeps showing the default picture.
                                                                        Drawable placeholder = ContextCompat.getDrawable(this, R.drawable.ic_default_image);

                                                                        // Resources.getColor without a theme takes the
                                                                        // accent color as defined in the resources.
                                                                        views.visualizer.setColor(getResources().getColor(R.color.colorAccent));
                                                                        // Album art is extracted from each song's file path
                                                                        // and loaded by Glide, which ties each request to
                                                                        // this activity's lifecycle.
                                                                        Glide.with(this)
                                                                                .load(MediaUtils.extractAlbumArt(songs.get(0).getPath()))
                                                                                .placeholder(placeholder)
                                                                                .error(placeholder)
                                                                                .into(views.previewImageFirst);

                                                                        Glide.with(this)
                                                                                .load(MediaUtils.extractAlbumArt(songs.get(1).getPath()))
                                                                                .placeholder(placeholder)
                                                                                .error(placeholder)
                                                                                .into(views.PreviewSecondImageView);

                                                                        views.FirstSongTitle.setText(songs.get(0).getTitle());
                                                                        views.SecondSongTitle.setText(songs.get(1).getTitle());

                                                                        views.FirstSongDurationTextView.setText(MediaUtils.formatMinutesSeconds(songs.get(0).duration));
                                                                        views.SecondSongDurationTextView.setText(MediaUtils.formatMinutesSeconds(songs.get(1).duration));

                                                                        // Both volume bars start at 50 before their
                                                                        // listeners are attached, so these initial values do
                                                                        // not reach PreviewFirstVolumeSeekListener or
                                                                        // PreviewSecondVolumeSeekListener.
                                                                        views.FirstVolumeSeekbar.setProgress(50);

                                                                        views.SecondVolumeSeekbar.setProgress(50);

                                                                        views.FirstVolumeSeekbar.setOnSeekBarChangeListener(new PreviewFirstVolumeSeekListener(this));

                                                                        views.SecondVolumeSeekbar.setOnSeekBarChangeListener(new PreviewSecondVolumeSeekListener(this));

                                                                        views.ShortRadioButton.setOnCheckedChangeListener(new ShortestAudioListener(this));
                                                                        views.LongestRadioButton.setOnCheckedChangeListener(new LongestAudioListener(this));

                                                                        // This runs after the radio listeners are attached,
                                                                        // so if the button is not already checked in the
                                                                        // layout the change is delivered to
                                                                        // LongestAudioListener.
                                                                        views.LongestRadioButton.setChecked(true);

                                                                        views.ToolbarBackImageView.setOnClickListener(new ButtonClickDispatcher(this, 2));

                                                                        views.CancelLinearlayout.setOnClickListener(new com.google.android.material.textfield.StartUpOrCancelClickListener(this, 2));

                                                                        views.mixLinearlayout.setOnClickListener(new ActionClickListener(this, 1));

                                                                        // Both players are configured identically before any
                                                                        // data source is set, since the stream type and
                                                                        // listeners have to be in place before prepare.
                                                                        firstPlayer = MediaUtils.createMediaPlayer(this);
                                                                        secondPlayer = MediaUtils.createMediaPlayer(this);

                                                                        // A partial wake lock keeps the CPU running while
                                                                        // each player plays with the screen off; it needs
                                                                        // the WAKE_LOCK permission.
                                                                        firstPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                                                                        firstPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                                                        // The prepared callback calls start on the player it
                                                                        // receives, so playback begins once that player
                                                                        // reports it is ready.
                                                                        firstPlayer.setOnPreparedListener(MediaPlayer::start);
                                                                        secondPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                                                                        secondPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                                                        secondPlayer.setOnPreparedListener(MediaPlayer::start);

                                                                        // Both data sources are set before either prepare;
                                                                        // any exception, such as an unreadable path, is
                                                                        // logged, skips the rest of the try block including
                                                                        // the focus request, and leaves the screen open.
                                                                        try {
                                                                            firstPlayer.setDataSource(songs.get(0).getPath());
                                                                            secondPlayer.setDataSource(songs.get(1).getPath());
                                                                            firstPlayer.prepare();
                                                                            secondPlayer.prepare();
                                                                            // Requested with a null listener, so this activity
                                                                            // is not told when another app takes focus.
                                                                            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                                                                        } catch (Exception e) {
                                                                            Log.e("MUSIC SERVICE", "Error setting data source", e);
                                                                        }
                                                                        // Returning here skips the throw that follows the
                                                                        // nested checks.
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
        // getResourceName gives the full package:type/name form of the id that was being checked
        // when the lookup failed.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The base class runs first, then players are released and focus is abandoned; if exit already
     * ran, releasePlayers finds both fields null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releasePlayers();
        audioManager.abandonAudioFocus(null);
    }
}
