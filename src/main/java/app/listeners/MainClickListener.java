/*
 * Routes one click to one of six actions, picked by kind, after casting the stored value to the
 * screen or dialog that action needs. Kind 0 records a positive rate answer, 1 opens a video sort
 * dialog, 2 shows a dialog from the shared config, 3 checks ringtone permission for alarms, 4
 * steps the split end point back, and any other kind exits the volume screen. Kind and value must
 * be paired to match, or the cast throws ClassCastException. No state is held between clicks; each
 * branch works only on its target and on the AppConfig singleton.
 */
package app.listeners;

import android.media.RingtoneManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog.SortDialog;
import editor.MediaUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ChooseVideoActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;

import config.AppConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 4 have their own branches, and any other value falls to
     * the volume exit.
     */
    public final int kind;
    /**
     * Typed as Object because each branch casts it to a different class.
     */
    public final Object value;

    public MainClickListener(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object target = value;
        switch (i) {
            case 0: {
                RateDialogFragment rateDialog = (RateDialogFragment) target;
                Intrinsics.checkNotNullParameter(rateDialog, "this$0");
                BaseBundle bundle = rateDialog.getArguments();
                // True only when arguments exist and arg_rate_source is exactly "relaunch"; a
                // missing bundle or key gives false.
                boolean isRelaunch = Intrinsics.areEqual(bundle != null ? bundle.getString("arg_rate_source", null) : null, "relaunch");
                FragmentActivity activity = rateDialog.requireActivity();
                // Runs in the activity's lifecycle scope, so the coroutine is cancelled when that
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RateUsCoroutine(activity, null, isRelaunch));
                // The answer is both recorded in the rate tracker and logged as an analytics event
                // with no extra bundles.
                AppConfig.Companion.getInstance().rateTracker.record("positive");
                AppConfig premiumHelper = AppConfig.Companion.getInstance();
                Bundle[] bundles = new Bundle[0];
                premiumHelper.analytics.logEvent("Rate_us_positive", bundles);
                // Set before dismiss() so the flag is already true while the dialog closes.
                rateDialog.positiveClicked = true;
                rateDialog.dismiss();
                return;
            }
            case 1: {
                ChooseVideoActivity chooseVideoActivity = (ChooseVideoActivity) target;
                SortDialog sortDialog = new SortDialog(chooseVideoActivity);
                // Flag and callback are set before show() so the dialog opens in its video mode
                // with the reload hook in place.
                sortDialog.isVideo = true;
                sortDialog.listener = new com.applovin.exoplayer2.e.b.ListReloadCallback(chooseVideoActivity);
                sortDialog.show();
                return;
            }
            case 2: {
                DashboardActivity dashboardActivity = (DashboardActivity) target;
                FragmentManager supportFragmentManager = dashboardActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullParameter(supportFragmentManager, "fm");
                // Hands the activity's own fragment manager to the shared dialog helper.
                AppConfig.Companion.getInstance().dialogs.show(supportFragmentManager, -1, null, null);
                return;
            }
            case 3: {
                SongPreviewActivity songPreviewActivity = (SongPreviewActivity) target;
                // Passes the alarm ringtone type, so the permission check is made for setting an
                // alarm sound.
                songPreviewActivity.checkRingtonePermission(RingtoneManager.TYPE_ALARM);
                return;
            }
            case 4: {
                SplitActivity splitActivity = (SplitActivity) target;
                long rightValue = splitActivity.binding.splitProgressSeekbar.getSelectedRightValue().longValue();
                // A right handle at zero has nothing to step back from, so the click does nothing.
                if (rightValue > 0) {
                    // Example: right value 5000 ms with a 1000 ms step gives 4000; with a 6000 ms
                    // step it gives -1000 and is refused below.
                    long newPosition = rightValue - MediaUtils.getAdjustmentDurationMs(splitActivity);
                    // A step that would pass the start of the track is refused.
                    if (newPosition < 0) {
                        return;
                    }
                    // The player seeks first, and then the handle moves to the same position, so
                    // the playback position and the handle agree.
                    splitActivity.seekToPosition(newPosition);
                    splitActivity.binding.splitProgressSeekbar.setSelectedRightValue(newPosition);
                    return;
                }
                return;
            }
            default: {
                VolumeActivity volumeActivity = (VolumeActivity) target;
                volumeActivity.exit();
                return;
            }
        }
    }
}
