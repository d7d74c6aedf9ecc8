/*
 * Shows a preview player for one song passed in the launching intent under "songmodel", with
 * controls for playing it, setting it as a tone, sharing it and going back. onCreate checks every
 * required child view, builds the binding, prepares a MediaPlayer on the song's path and attaches
 * a listener to each control. While the song plays, ProgressUpdater keeps reposting itself on the
 * seek bar to move the seek bar and the current-time label. onPause, onDestroy and exit cancel
 * those posts through the one shared progressUpdater instance; onDestroy and exit also release the
 * player and set it to null. The public fields are state that the listener classes, which each
 * receive this activity, can read and change.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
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

import app.click.ActionClickListener;
import app.listeners2.ActivityClickListener;
import app.listeners2.BaseBackActivity;
import app.listeners2.DismissDialogListener;
import app.listeners2.ControlClickDispatcher;
import app.listeners2.NavClickDispatcher;
import app.listeners2.PlayerCompletionListener;
import app.listeners2.PreviewSeekBarListener;
import app.listeners2.ProDismissDialogListener;
import app.listeners2.ProWriteSettingsDialogListener;
import app.listeners2.SongPreviewConfirmListener;
import app.listeners2.SortClickListener;
import app.support.ViewFinder;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.CutSaveOrRingtoneListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import androidx.core.content.res.ResourcesCompat;

import editor.AdsHelper;
import editor.MediaUtils;

import java.io.IOException;

import databinding.SongPreviewBinding;

public class SongPreviewProActivity extends BaseBackActivity {

    /**
     * Prepared in onCreate and set to null once released in exit or onDestroy, so the teardown
     * code checks it for null before each use.
     */
    public MediaPlayer mediaPlayer;
    public AudioManager audioManager;
    public SongPreviewBinding binding;
    /**
     * Chooses the play button icon in updatePlayButton: true shows the pause icon, false shows the
     * play icon.
     */
    public boolean playing;
    public boolean wasPlaying;
    /** Playback was paused (by the user or by leaving the screen); the play button resumes it. */
    public boolean paused;
    public SongModel song;
    /**
     * One instance is both posted and removed, so removeCallbacks with this same reference cancels
     * the pending update.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater();
      /**
       * Passed as the index argument to the SortClickListener on the notification view.
       */
      public static  final int DEFAULT_INDEX=0;


    /**
     * Stops and releases the player, gives up audio focus and cancels progress updates, then opens
     * DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP. That flag closes the activities above an
     * existing dashboard in the task. Because mediaPlayer is then null, a later onDestroy skips
     * the second stop and release.
     */
    @Override
    public final void exit() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        audioManager.abandonAudioFocus(null);
        binding.songPlaySeekBar.removeCallbacks(progressUpdater);
        mediaPlayer = null;
        Intent startMain = new Intent(this, DashboardActivity.class);
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
    }

    /**
     * The player is paused only if it is actually playing. paused is then set so that the play
     * button resumes playback, and the progress loop stops. The icon is refreshed whenever a
     * player exists.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                paused = true;
                playing = false;
                binding.songPlaySeekBar.removeCallbacks(progressUpdater);
            }
            updatePlayButton();
        }
    }

    /**
     * Runs the same teardown as exit but does not navigate. The null checks make it a no-op for
     * the player if exit has already released it.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        audioManager.abandonAudioFocus(null);
        binding.songPlaySeekBar.removeCallbacks(progressUpdater);
        mediaPlayer = null;
    }

    public final void updatePlayButton() {
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, playing ? R.drawable.ic_paus_player : R.drawable.ic_play_player));
    }

    /**
     * Below Android M no runtime check is needed, so the confirmation opens directly. On M and
     * later, Settings.System.canWrite decides whether to confirm or to show a dialog asking for
     * the write-settings permission. That dialog's positive button is handled by
     * ProWriteSettingsDialogListener. type is only forwarded to SongPreviewConfirmListener.
     */
    public final void setAsRingtone(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                showSetRingtoneDialog(type);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                            .setTitle(getResources().getString(R.string.permission_text));
                    builder.setMessage("\n" + getResources().getString(R.string.ringtone_permission_message_text) + "\n");
                    builder.setCancelable(false);
                    builder.setNegativeButton(getResources().getString(R.string.progress_dialog_cancel), new ProDismissDialogListener());
                    builder.setPositiveButton(getResources().getString(R.string.lets_grant), new ProWriteSettingsDialogListener(this));
                    // show() is called first because the dialog's message, title and button views
                    // exist only after the dialog is created, so the fonts are set afterwards.
                    AlertDialog dialog = builder.show();
                    Typeface regular = ResourcesCompat.getFont(this, R.font.regular);
                    Typeface light = ResourcesCompat.getFont(this, R.font.light);
                    TextView message = (TextView) dialog.findViewById(android.R.id.message);
                    TextView title = (TextView) dialog.findViewById(R.id.alertTitle);
                    TextView positiveBtn = (Button) dialog.getWindow().findViewById(android.R.id.button1);
                    TextView negativeBtn = (Button) dialog.getWindow().findViewById(android.R.id.button2);
                    message.setTypeface(light);
                    title.setTypeface(regular);
                    negativeBtn.setTypeface(regular);
                    positiveBtn.setTypeface(regular);
                }
            }
        } else {
            showSetRingtoneDialog(type);
        }
    }

    public final void showSetRingtoneDialog(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(getResources().getString(R.string.set_as_text));
        // The message embeds the song title between two resource strings and is padded with
        // newlines above and below.
        builder.setMessage("\n" + getResources().getString(R.string.confirm_set_text) + " " + song.getTitle() + " " + getResources().getString(R.string.as_ringtone) + " \n");
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.no_text), new DismissDialogListener());
        builder.setPositiveButton(getResources().getString(R.string.yes_text), new SongPreviewConfirmListener(this, type));
        builder.show();
    }

    /**
     * The views are looked up one at a time, and id always holds the view being tried. If, for
     * example, playButton is missing, id is R.id.playButton when control falls out of the nested
     * ifs. The exception then names that resource. Only when all ten views are found does setup
     * continue and return early.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioApplication.applyLanguage(this);
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_song_pro_preview, null, false);
        int id = R.id.alarmTextView;
        TextView alarmTextView = ViewFinder.findChildViewById(R.id.alarmTextView, rootView);
        if (alarmTextView != null) {
            id = R.id.backImageView;
            AppCompatImageView backImageView = ViewFinder.findChildViewById(R.id.backImageView, rootView);
            if (backImageView != null) {
                id = R.id.currentTimeTextView;
                TextView currentTimeTextView = ViewFinder.findChildViewById(R.id.currentTimeTextView, rootView);
                if (currentTimeTextView != null) {
                    id = R.id.notificationTextView;
                    TextView notificationTextView = ViewFinder.findChildViewById(R.id.notificationTextView, rootView);
                    if (notificationTextView != null) {
                        id = R.id.playButton;
                        ImageView playButton = ViewFinder.findChildViewById(R.id.playButton, rootView);
                        if (playButton != null) {
                            id = R.id.ringtoneTextView;
                            TextView ringtoneTextView = ViewFinder.findChildViewById(R.id.ringtoneTextView, rootView);
                            if (ringtoneTextView != null) {
                                id = R.id.shareTextView;
                                TextView shareTextView = ViewFinder.findChildViewById(R.id.shareTextView, rootView);
                                if (shareTextView != null) {
                                    id = R.id.songNameTextView;
                                    TextView songNameTextView = ViewFinder.findChildViewById(R.id.songNameTextView, rootView);
                                    if (songNameTextView != null) {
                                        id = R.id.songPlaySeekBar;
                                        SeekBar songPlaySeekBar = ViewFinder.findChildViewById(R.id.songPlaySeekBar, rootView);
                                        if (songPlaySeekBar != null) {
                                            id = R.id.totalTimeTextview;
                                            TextView totalTimeTextview = ViewFinder.findChildViewById(R.id.totalTimeTextview, rootView);
                                            if (totalTimeTextview != null) {
                                                binding = new SongPreviewBinding((LinearLayout) rootView,
                                                        alarmTextView, backImageView, currentTimeTextView,
                                                        notificationTextView, playButton, ringtoneTextView,
                                                        shareTextView, songNameTextView, songPlaySeekBar,
                                                        totalTimeTextview);
                                                setContentView(rootView);
                                                // The song is read only when the intent carries
                                                // extras. Everything below uses song.
                                                if (getIntent().getExtras() != null) {
                                                    song = (SongModel) getIntent().getSerializableExtra("songmodel");
                                                }
                                                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                                binding.songNameTextView.setText(song.getTitle());
                                                // ProgressUpdater sets progress from
                                                // getCurrentPosition, which is in milliseconds, so
                                                // the seek bar range is 0 to song.duration in the
                                                // same units.
                                                binding.songPlaySeekBar.setMax(song.duration);
                                                binding.totalTimeTextview.setText(MediaUtils.formatMinutesSeconds(song.duration));
                                                binding.songPlaySeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this));
                                                // prepare() is synchronous. If it fails with
                                                // IOException, the stack trace is printed and
                                                // mediaPlayer remains a non-null but unprepared
                                                // player.
                                                try {
                                                    mediaPlayer = new MediaPlayer();
                                                    mediaPlayer.setDataSource(song.getPath());
                                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                                    mediaPlayer.prepare();
                                                    mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                                // Each listener receives this activity and an
                                                // integer argument. Playback, tone and share actions
                                                // are handled in those listener classes.
                                                binding.backImageView.setOnClickListener(new ActivityClickListener(this,3));
                                                binding.ringtoneTextView.setOnClickListener(new CutSaveOrRingtoneListener(this,2));
                                                binding.notificationTextView.setOnClickListener(new SortClickListener(this,DEFAULT_INDEX));
                                                binding.alarmTextView.setOnClickListener(new NavClickDispatcher(this,1));
                                                binding.playButton.setOnClickListener(new ControlClickDispatcher(this,3));
                                                binding.shareTextView.setOnClickListener(new ActionClickListener(this,5));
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
        // getResourceName returns the full "package:type/entry" name, which makes the missing view
        // identifiable in the crash message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));

    }

    /**
     * Each run reads the player position, moves the seek bar, reposts itself 1 ms later on the
     * seek bar's UI-thread queue, then updates the time label. It repeats until
     * removeCallbacks(progressUpdater) is called. For example, a position of 65000 sets progress
     * to 65000 and passes 65000 to formatMinutesSeconds for the label.
     */
    public final class ProgressUpdater implements Runnable {
        @Override
        public final void run() {

            long currentPosition = mediaPlayer.getCurrentPosition();
            binding.songPlaySeekBar.setProgress((int) currentPosition);
            binding.songPlaySeekBar.postDelayed(progressUpdater, 1);
            binding.currentTimeTextView.setText(MediaUtils.formatMinutesSeconds((int) currentPosition));
        }
    }
}
