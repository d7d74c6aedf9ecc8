/*
 * Plays one song passed as the songmodel extra and shows confirmation and permission dialogs for
 * setting it as a ringtone. onCreate checks and binds the views, sets the seek bar range to the
 * song duration and prepares a MediaPlayer; play, seek and the action rows are handled by listener
 * objects that receive this activity. progressTask moves the seek bar and time label while posted
 * on the seek bar; exit and onDestroy always remove it, and onPause removes it when it pauses a
 * playing song. exit and onDestroy share the same cleanup, and exit also returns to
 * DashboardActivity.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import app.listeners.MainClickListener;
import app.listeners.MenuClickListener;

import com.zipoapps.ads.PhShimmerBannerAdView;

import androidx.core.content.ContextCompat;

import databinding.SongPreviewBinding;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.AdsHelper;
import editor.MediaUtils;

import java.io.IOException;

import app.ui.listeners.ControlClickListener;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.SelectorClickListener;

import androidx.core.content.res.ResourcesCompat;

import app.listeners2.BaseBackActivity;
import app.listeners2.DialogDismissClickListener;
import app.listeners2.DismissDialogListener;
import app.listeners2.PlayerSeekListener;
import app.listeners2.SongActionDialogListener;
import app.listeners2.SongPreviewCompletionListener;
import app.listeners2.ViewClickDispatcher;
import app.listeners2.WriteSettingsDialogListener;

import app.support.ViewFinder;

public class SongPreviewActivity extends BaseBackActivity {
    public static final int NONE;
    /**
     * Chooses the pause or play icon in updatePlayIcon; onPause sets it to false when it pauses
     * playback.
     */
    public boolean isPlaying;
    public SongPreviewBinding views;
    public MediaPlayer player;

    public AudioManager audioManager;
    /**
     * Set to true only when onPause pauses a song that was playing; no method here resets it.
     */
    public boolean wasPaused;
    /**
     * Read from the Serializable songmodel extra; a missing extra leaves it null and onCreate
     * fails at the first getTitle call.
     */
    public SongModel song;

    static {
        NONE = 0;
    }

    /**
     * Stops only a playing player, then releases it, abandons focus and removes pending progress
     * updates before nulling player, so a queued progressTask cannot run against a released or
     * null player. FLAG_ACTIVITY_CLEAR_TOP brings an existing DashboardActivity in the task
     * forward and finishes the activities above it.
     */
    @Override
    public final void exit() {
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
        }
        if (this.player != null) {
            this.player.release();
        }
        this.audioManager.abandonAudioFocus(null);
        views.songPlaySeekBar.removeCallbacks(progressTask);
        this.player = null;
        Intent intent = new Intent(SongPreviewActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        super.exit();
    }

    /**
     * Each run copies the player position into the seek bar and time label and reposts itself 1 ms
     * later, so it keeps running until removeCallbacks is called on the seek bar. Because the
     * bar's max is song.duration, a position equal to half of song.duration puts the thumb at the
     * midpoint.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            int currentPosition = (int) SongPreviewActivity.this.player.getCurrentPosition();
            views.songPlaySeekBar.setProgress(currentPosition);
            views.songPlaySeekBar.postDelayed(progressTask, 1);
            views.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds(currentPosition));
        }
    };

    /**
     * Shows the pause icon while isPlaying is true and the play icon otherwise; onPause sets
     * isPlaying before calling it.
     */
    public final void updatePlayIcon() {
        views.playButton.setImageDrawable(ContextCompat
                .getDrawable(SongPreviewActivity.this, this.isPlaying ? R.drawable.ic_paus_player : R.drawable.ic_play_player));
    }

    /**
     * type is passed through unchanged to showSetRingtoneDialog. Settings.System.canWrite exists only
     * from API 23, so older versions show the dialog directly.
     */
    public final void checkRingtonePermission(final int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                showSetRingtoneDialog(type);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                // Without write-settings permission an explanation dialog is shown instead; it
                // cannot be dismissed by back or an outside touch, and its grant button's listener
                // receives this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle(getResources().getString(R.string.permission_text));
                String message =
                        "\n" + getResources().getString(R.string.ringtone_permission_message_text) + "\n";
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setNegativeButton(getResources().getString(R.string.progress_dialog_cancel), new DialogDismissClickListener());
                builder.setPositiveButton(getResources().getString(R.string.lets_grant), new WriteSettingsDialogListener(this));
                AlertDialog dialog = builder.show();
                // Fonts are applied after show() because the dialog's title, message and button
                // views exist only once it is shown; android.R.id.button1 is the positive and
                // button2 the negative button.
                Typeface regular = ResourcesCompat.getFont(SongPreviewActivity.this, R.font.regular);
                Typeface light = ResourcesCompat.getFont(SongPreviewActivity.this, R.font.light);
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
                Button positiveBtn = (Button) dialog.getWindow().findViewById(android.R.id.button1);
                Button negativeBtn = (Button) dialog.getWindow().findViewById(android.R.id.button2);
                messageView.setTypeface(light);
                titleView.setTypeface(regular);
                negativeBtn.setTypeface(regular);
                positiveBtn.setTypeface(regular);
            }
        } else {
            showSetRingtoneDialog(type);
        }
    }

    public final void showSetRingtoneDialog(final int type) {
        // The message joins the confirm text, the song title and the as-ringtone text with spaces
        // and wraps them in blank lines; song must already be set, which onCreate does.
        String message = "\n" + getResources().getString(R.string.confirm_set_text) + " " + song.getTitle() + " " + getResources().getString(R.string.as_ringtone) + " \n";
        AlertDialog.Builder builder = new AlertDialog.Builder(SongPreviewActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.set_as_text));
        builder.setMessage(message);
        // Not cancelable, so the dialog closes only through the no or yes button.
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.no_text), new DismissDialogListener());
        // The same type received by this method reaches the yes-button handler.
        SongActionDialogListener songActionDialogListener = new SongActionDialogListener(this, type);
        builder.setPositiveButton(getResources().getString(R.string.yes_text), songActionDialogListener);
        builder.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);

        View root = LayoutInflater.from(this).inflate(R.layout.activity_song_preview, null, false);
        // Look up every view; missingId holds the id of the view being checked
        int missingId = R.id.alarmView;
        // Each level sets missingId before its lookup, so a null result drops to the throw at the
        // end with that id; a missing songPlaySeekBar, for example, is reported by name.
        ImageView alarmView = (ImageView) ViewFinder.findChildViewById(R.id.alarmView, root);
        if (alarmView != null) {
            missingId = R.id.backImageView;
            AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.backImageView, root);
            if (backImageView != null) {
                missingId = R.id.banner_container;
                // The banner container is only checked for presence and is not stored in the
                // binding.
                if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner_container, root) != null) {
                    missingId = R.id.currentTimeTextView;
                    TextView currentTimeTextView = (TextView) ViewFinder.findChildViewById(R.id.currentTimeTextView, root);
                    if (currentTimeTextView != null) {
                        missingId = R.id.notificationView;
                        ImageView notificationView = (ImageView) ViewFinder.findChildViewById(R.id.notificationView, root);
                        if (notificationView != null) {
                            missingId = R.id.playButton;
                            ImageView playButton = (ImageView) ViewFinder.findChildViewById(R.id.playButton, root);
                            if (playButton != null) {
                                missingId = R.id.ringtoneView;
                                ImageView ringtoneView = (ImageView) ViewFinder.findChildViewById(R.id.ringtoneView, root);
                                if (ringtoneView != null) {
                                    missingId = R.id.shareView;
                                    ImageView shareView = (ImageView) ViewFinder.findChildViewById(R.id.shareView, root);
                                    if (shareView != null) {
                                        missingId = R.id.songNameTextView;
                                        TextView songNameTextView = (TextView) ViewFinder.findChildViewById(R.id.songNameTextView, root);
                                        if (songNameTextView != null) {
                                            missingId = R.id.songPlaySeekBar;
                                            SeekBar songPlaySeekBar = (SeekBar) ViewFinder.findChildViewById(R.id.songPlaySeekBar, root);
                                            if (songPlaySeekBar != null) {
                                                missingId = R.id.totalTimeTextview;
                                                TextView totalTimeTextview = (TextView) ViewFinder.findChildViewById(R.id.totalTimeTextview, root);
                                                if (totalTimeTextview != null) {
                                                    LinearLayout rootLayout = (LinearLayout) root;
                                                    views = new SongPreviewBinding(rootLayout, alarmView, backImageView,
                                                            currentTimeTextView, notificationView, playButton, ringtoneView,
                                                            shareView, songNameTextView, songPlaySeekBar, totalTimeTextview);
                                                    setContentView(rootLayout);
                                                    song = (SongModel) getIntent().getSerializableExtra("songmodel");
                                                    // exit and onDestroy abandon focus through this
                                                    // manager with a null listener.
                                                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                                                    views.songNameTextView.setText(song.getTitle());
                                                    // progressTask writes player positions into this
                                                    // bar, so its range runs from 0 to song.duration.
                                                    views.songPlaySeekBar.setMax(song.duration);

                                                    views.totalTimeTextview.setText(MediaUtils.formatMinutesSeconds(song.duration));
                                                    views.songPlaySeekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
                                                    // The stream type is set before prepare, which runs
                                                    // synchronously; on IOException the stack trace is
                                                    // printed, player stays non-null but unprepared, and
                                                    // the completion listener is not set because it
                                                    // follows prepare in the try block.
                                                    try {
                                                        this.player = new MediaPlayer();
                                                        this.player.setDataSource(song.getPath());
                                                        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                                        this.player.prepare();
                                                        this.player.setOnCompletionListener(new SongPreviewCompletionListener(this));
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    }

                                                    views.backImageView.setOnClickListener(new SelectorClickListener(this, 1));
                                                    views.ringtoneView.setOnClickListener(new ActionClickListener(this, 3));
                                                    views.notificationView.setOnClickListener(new ViewClickDispatcher(this, 2));
                                                    views.alarmView.setOnClickListener(new MainClickListener(this, 3));
                                                    views.playButton.setOnClickListener(new ControlClickListener(this, 4));
                                                    views.shareView.setOnClickListener(new MenuClickListener(this, 3));
                                                    AdsHelper.requestAd(this);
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
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Repeats exit's cleanup without navigation; after exit, player is already null, so only the
     * focus abandon and the callback removal run again.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.player != null && this.player.isPlaying()) {
            this.player.stop();
        }
        if (this.player != null) {
            this.player.release();
        }
        this.audioManager.abandonAudioFocus(null);
        views.songPlaySeekBar.removeCallbacks(progressTask);
        this.player = null;
    }

    /**
     * Only a playing song is paused, which records wasPaused, clears isPlaying and stops progress
     * updates; the player is kept rather than released, and the icon is refreshed whenever a
     * player exists.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.player != null) {
            if (this.player.isPlaying()) {
                this.player.pause();
                this.wasPaused = true;
                this.isPlaying = false;
                views.songPlaySeekBar.removeCallbacks(progressTask);
            }
            updatePlayIcon();
        }
    }
}
