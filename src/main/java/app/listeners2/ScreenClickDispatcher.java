/*
 * Dispatches a click by kind: opening the collection screen from the dashboard, moving the mute
 * range start earlier, splitting a song in two with ffmpeg, or, for any other kind, dismissing a
 * dialog and running its confirm listener. The split branch carries most of the logic. It shows a
 * blocking progress dialog and tears down the split screen's player. It then works out the two
 * output names and targets, builds one ffmpeg command with two outputs, and runs it
 * asynchronously. SplitResultListener receives the outcome.
 */
package app.listeners2;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;

import app.dialog.BaseDialog;
import app.dialog.LoadingDialog;
import app.support.ViewFinder;
import callbacks.CommandLogCallback;
import editor.MediaUtils;
import editor.StoragePaths;
import listeners.ConfirmListener;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MyCollectionActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

public final class ScreenClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String extension;
        int i = this.kind;
        Object target = this.target;
        int i2 = 0;
        switch (i) {
            case 0:
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                dashboardActivity.startActivity(new Intent(dashboardActivity, MyCollectionActivity.class));
                return;
            case 1:
                MuteActivity muteActivity = (MuteActivity) target;
                long left = muteActivity.binding.mutePointProgressSeekbar.getSelectedLeftValue().longValue();
                long right = muteActivity.binding.mutePointProgressSeekbar.getSelectedRightValue().longValue();
                // Moves the start earlier by the step, keeping it above 0. For example, left 3000
                // with step 1000 gives 2000, while left 700 gives -300 and is ignored.
                long newLeft = left - MediaUtils.getAdjustmentDurationMs(muteActivity);
                if (newLeft > 0) {
                    muteActivity.updateRange(newLeft, right);
                    muteActivity.binding.mutePointProgressSeekbar.setSelectedLeftValue(newLeft);
                    return;
                }
                return;
            case 2:
                SplitActivity splitActivity = (SplitActivity) target;
                boolean z = false;
                // The dialog is non-cancellable, with no cancel listener, so the user cannot close
                // it while the command runs. It is kept in the activity's dialog field.
                LoadingDialog loadingDialog = new LoadingDialog(splitActivity);
                loadingDialog.setTitle("");
                loadingDialog.setCancelable(false);
                loadingDialog.setOnCancelListener(null);
                loadingDialog.setContentView(R.layout.progress_dialog);
                loadingDialog.show();
                splitActivity.dialog = loadingDialog;
                // Progress updates are stopped first, so the updater is no longer queued when the
                // player below is released and set to null.
                splitActivity.binding.splitProgressSeekbar.removeCallbacks(splitActivity.progressUpdater);
                if (splitActivity.mediaPlayer != null) {
                    z = true;
                }
                // Full teardown: stop, reset, release, clear the field and the paused flag, then
                // give up audio focus through the activity's focus listener.
                if (z) {
                    splitActivity.mediaPlayer.stop();
                    splitActivity.mediaPlayer.reset();
                    splitActivity.mediaPlayer.release();
                    splitActivity.mediaPlayer = null;
                    splitActivity.paused = false;
                    splitActivity.audioManager.abandonAudioFocus(splitActivity.audioFocusListener);
                }
                try {
                    // The extension keeps its dot, e.g. ".m4a". With no dot, lastIndexOf returns
                    // -1 and substring throws, so ".mp3" is used instead. Setting reencode also
                    // drops stream copying below, which forces re-encoding.
                    extension = splitActivity.songModel.getPath().substring(splitActivity.songModel.getPath().lastIndexOf("."));
                } catch (IndexOutOfBoundsException e) {
                    splitActivity.reencode = true;
                    e.printStackTrace();
                    extension = ".mp3";
                }
                // Both names come from the title. For example, title "Song" gives "Song
                // BE_Split_1" and "Song BE_Split_2", each with the source extension.
                String firstName = splitActivity.songModel.getTitle() + " BE_Split_1";
                String secondName = splitActivity.songModel.getTitle() + " BE_Split_2";
                String splitDirectory = StoragePaths.splitDirectory;
                String firstPath = ViewFinder.buildPath(splitDirectory, firstName, extension);
                String secondPath = ViewFinder.buildPath(splitDirectory, secondName, extension);
                // One MIME type, taken from the first path, serves both parts because they share
                // the extension.
                String mimeType = MediaUtils.getMimeType(firstPath);
                // The cut point is the split bar's right thumb, formatted as a time string. The
                // first part runs from the start up to it, and the second from it to the end.
                String cutTime = MediaUtils.formatTimeWithFraction(splitActivity.binding.splitProgressSeekbar.getSelectedRightValue().longValue());
                CmdModel.Builder builder = new CmdModel.Builder();
                // -y lets ffmpeg overwrite existing output files without prompting.
                builder.addFlag("-y");
                // From Android 11 on, the outputs are written through new MediaStore entries
                String firstOutput;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", firstName);
                    contentValues.put("mime_type", mimeType);
                    contentValues.put("relative_path", splitDirectory);
                    contentValues.put("title", firstName);
                    contentValues.put("artist", splitActivity.songModel.getArtist());
                    contentValues.put("album", splitActivity.songModel.getAlbum());
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
                    // Each part gets its own MediaStore row before ffmpeg runs. The returned URI
                    // is passed through FFmpegKitConfig.getSafParameterForWrite and used as that
                    // part's output.
                    firstOutput = FFmpegKitConfig.getSafParameterForWrite(splitActivity, splitActivity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues));
                } else {
                    // Before Android 11, ffmpeg writes straight to the file paths in the split
                    // directory.
                    firstOutput = firstPath;
                }
                String secondOutput;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("_display_name", secondName);
                    contentValues2.put("mime_type", mimeType);
                    contentValues2.put("relative_path", splitDirectory);
                    contentValues2.put("title", secondName);
                    contentValues2.put("artist", splitActivity.songModel.getArtist());
                    contentValues2.put("album", splitActivity.songModel.getAlbum());
                    contentValues2.put("date_added", Long.valueOf(System.currentTimeMillis()));
                    secondOutput = FFmpegKitConfig.getSafParameterForWrite(splitActivity, splitActivity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues2));
                } else {
                    secondOutput = secondPath;
                }
                // One input feeds both outputs, and options placed before each addOutput apply to
                // that output only. So -t limits the first part's length and -ss makes the second
                // part skip to the cut point.
                builder.addOption("-i", splitActivity.songModel.getPath());
                builder.addOption("-t", "" + cutTime);
                if (!splitActivity.reencode) {
                    // -c copy keeps the source codec without re-encoding. It is left out when the
                    // extension was missing and reencode was set.
                    builder.addOption("-c", "copy");
                }
                // Global metadata is copied from input 0, then each part's title is overridden
                // through the option named by the metadata_tag config value.
                builder.addOption("-map_metadata", "0");
                builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=".concat(firstName));
                builder.addOutput(firstOutput);
                builder.addOption("-ss", "" + cutTime);
                if (!splitActivity.reencode) {
                    builder.addOption("-codec", "copy");
                }
                builder.addOption("-map_metadata", "0");
                builder.addOption("-".concat(AudioApplication.getConfigValue("metadata_tag")), "title=".concat(secondName));
                builder.addOutput(secondOutput);
                // The result listener gets firstPath and secondPath, even when the outputs were
                // MediaStore URIs.
                FFmpegKit.executeWithArgumentsAsync(builder.build().getArgs().toArray(new String[i2]), new SplitResultListener(splitActivity, firstPath, secondPath), new CommandLogCallback(24), null);
                return;
            default:
                BaseDialog baseDialog = (BaseDialog) target;
                // The dialog is dismissed before the confirm callback runs. With no listener set,
                // the click only dismisses.
                baseDialog.dismiss();
                ConfirmListener confirmListener = baseDialog.positiveButtonListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    return;
                }
                return;
        }
    }
}
