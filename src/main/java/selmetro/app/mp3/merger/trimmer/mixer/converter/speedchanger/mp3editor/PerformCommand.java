/*
 * Runs an FFmpeg command taken from the intent's ProcessModel asynchronously while showing its
 * total duration, and keeps the screen on meanwhile. onCreate builds the binding by hand, formats
 * the duration, and either shows a non-cancelable warning when the command is absent or empty, or
 * hands its arguments to FFmpegKit with completion and statistics callbacks that receive this
 * activity. Back goes through exit, which asks for confirmation instead of leaving, and onDestroy
 * cancels running FFmpeg sessions. When a media scan of a path completes, MediaScanListener loads
 * that file as a SongModel, opens a preview screen chosen by ad-free status and network state, and
 * finishes this activity.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.arthenica.ffmpegkit.FFmpegKit;
import app.support.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.a.DeleteOrCancelCallback;
import com.applovin.impl.mediation.debugger.ui.a.CloseScreenCallback;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.internal.ads.ActivityPerformCommandBinding;
import com.zipoapps.ads.PhShimmerBannerAdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import callbacks.CommandCompleteCallback;
import callbacks.CommandStatisticsCallback;

import app.listeners2.BaseBackActivity;
import app.dialog.BaseDialog;
import app.ui.listeners.ActionClickListener;
import editor.AdsHelper;
import editor.MediaUtils;
import process.ProcessModel;
import scanner.FileScanner;

public class PerformCommand extends BaseBackActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * A single client instance, ready to be handed to a MediaScannerConnection; its
     * onScanCompleted leads to the preview screen.
     */
    public final MediaScanListener scanListener = new MediaScanListener();
    /**
     * Read from the "process_model" Serializable extra; onCreate uses its duration and command
     * straight away, so the intent must carry it.
     */
    public ProcessModel processModel;
    public ActivityPerformCommandBinding binding;

    @Override
    public final void exit() {
        BaseDialog baseDialog = new BaseDialog(PerformCommand.this);
        baseDialog.positiveButtonListener = new DeleteOrCancelCallback(PerformCommand.this, 3);
        baseDialog.title = getResources().getString(R.string.progress_dialog_cancel);
        baseDialog.message = getResources().getString(R.string.cancel_task_message);
        baseDialog.negativeText = getResources().getString(R.string.no_text);
        baseDialog.positiveText = getResources().getString(R.string.yes_text);
        baseDialog.show();
    }

    /**
     * Shows a non-cancelable dialog with one OK button, since the negative button is hidden even
     * though its text is set. The positive callback receives both the dialog and the activity.
     */
    public static void showWarningDialog(final AppCompatActivity activity, String message) {
        BaseDialog baseDialog = new BaseDialog(activity);
        baseDialog.positiveButtonListener = new CloseScreenCallback(baseDialog, 4, activity);
        baseDialog.title = activity.getResources().getString(R.string.warning_label);
        baseDialog.message = message;
        baseDialog.showNegativeButton = false;
        baseDialog.negativeText = activity.getResources().getString(R.string.progress_dialog_cancel);
        baseDialog.positiveText = activity.getResources().getString(R.string.alert_ok_button);
        baseDialog.setCancelable(false);
        baseDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before the layout is inflated, so the inflated strings use it.
        AudioApplication.applyLanguage(this);
        // Keeps the screen on while the command runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Starts as null so setText gets a value even when formatting throws.
        String formattedDuration = null;
        View root = LayoutInflater.from(this).inflate(R.layout.activity_perform_command, null, false);
        int missingId = R.id.ActivityTitleTextview;
        if ((TextView) ViewFinder.findChildViewById(missingId, root) != null) {
            missingId = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(missingId, root);
            if (animationView != null) {
                missingId = R.id.backImageView;
                AppCompatImageView backImageView = (AppCompatImageView) ViewFinder.findChildViewById(missingId, root);
                if (backImageView != null) {
                    missingId = R.id.banner_container;
                    PhShimmerBannerAdView bannerContainer = (PhShimmerBannerAdView) ViewFinder.findChildViewById(missingId, root);
                    if (bannerContainer != null) {
                        missingId = R.id.percentageTextView;
                        TextView percentageTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                        if (percentageTextView != null) {
                            missingId = R.id.progressTextView;
                            TextView progressTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                            if (progressTextView != null) {
                                missingId = R.id.totalTextView;
                                TextView totalTextView = (TextView) ViewFinder.findChildViewById(missingId, root);
                                if (totalTextView != null) {
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new ActivityPerformCommandBinding(rootLayout, animationView, backImageView, bannerContainer, percentageTextView, progressTextView, totalTextView);
                                    setContentView(rootLayout);
                                    processModel = (ProcessModel) getIntent().getSerializableExtra("process_model");

                                    // The duration in milliseconds is shown as a clock time.
                                    // SimpleDateFormat uses the default time zone, so the zone's
                                    // raw offset is subtracted first. Example at UTC+2: 83500 -
                                    // 7200000 formats as 00:01:23.500. HH wraps at 24 hours.
                                    long duration = processModel.duration;
                                    try {
                                        formattedDuration = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                                                .format(Long.valueOf(duration - TimeZone.getDefault().getRawOffset()));
                                    } catch (Exception e) {
                                        // the text stays empty
                                    }
                                    binding.totalTextView.setText(formattedDuration);
                                    binding.backImageView.setOnClickListener(new ActionClickListener(this, 2));

                                    CmdModel processCmdModel = processModel.command;
                                    // With no command, only the warning dialog is shown and no
                                    // FFmpeg session starts.
                                    if (processCmdModel == null) {
                                        showWarningDialog(this, "" + getResources().getString(R.string.wrong_warning));
                                    } else {
                                        processCmdModel.getArgs();
                                        // An empty argument list is treated the same way as a
                                        // missing command.
                                        if (processCmdModel.getArgs().size() == 0) {
                                            showWarningDialog(this, "" + getResources().getString(R.string.wrong_warning));
                                        } else {
                                            // The call returns at once and the session runs on
                                            // FFmpegKit's own thread. No log callback is given;
                                            // completion and statistics callbacks each receive
                                            // this activity.
                                            FFmpegKit.executeWithArgumentsAsync(processCmdModel.getArgs().toArray(new String[0]), new CommandCompleteCallback(this), null, new CommandStatisticsCallback(this));
                                        }
                                    }
                                    // Returning here leaves the exception below for the case where
                                    // a view lookup returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // FFmpegKit.cancel with no session ID cancels every running session, so the command does
        // not keep running after the screen is destroyed.
        FFmpegKit.cancel();
    }

    private class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
        }

        /**
         * newPath is the path that was scanned; the SongModel is loaded from that path, not from
         * newUri.
         */
        @Override
        public void onScanCompleted(String newPath, Uri newUri) {
            SongModel songModel = FileScanner.loadSong(PerformCommand.this, newPath);
            // Ad-free users always go to SongPreviewProActivity; otherwise the network check below
            // decides.
            if (!AdsHelper.isAdFree()) {
                // Mobile or Wi-Fi connection decides which preview screen opens
                boolean connected = false;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Mobile data is checked first and Wi-Fi only when mobile is not connected. If
                    // either lookup throws, connected stays false and the Pro screen opens.
                    NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if ((mobileNetwork != null) && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                    } else {
                        NetworkInfo wifiNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        if ((wifiNet != null) && wifiNet.getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (connected) {
                    Intent intent = new Intent(PerformCommand.this, SongPreviewActivity.class);
                    // The cast requires SongModel to be Serializable; otherwise it throws
                    // ClassCastException before the screen starts.
                    intent.putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) songModel);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from the preview
                    // does not return to the progress screen.
                    PerformCommand.this.finish();
                }else{
                    Intent intent = new Intent(PerformCommand.this, SongPreviewProActivity.class);
                    intent.putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) songModel);
                    startActivity(intent);
                    PerformCommand.this.finish();
                }
            } else {
                Intent intent = new Intent(PerformCommand.this, SongPreviewProActivity.class);
                intent.putExtra(MediaUtils.SONG_MODEL_KEY, (Serializable) songModel);
                startActivity(intent);
                PerformCommand.this.finish();
            }
        }
    }
}
