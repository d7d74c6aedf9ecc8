/*
 * Routes a click to one of five actions, chosen by the integer kind given at construction, and
 * casts the stored target to the type that action needs. Kind 0 runs an ActionView's secondary
 * action, 1 handles a positive answer in a RateBarDialog, 2 exits a PerformCommand, 3 asks
 * SongPreviewActivity for the ringtone permission, and any other value raises the volume in a
 * VolumeActivity.
 */
package app.ui.listeners;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;

import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;

import app.listeners.RateUsCoroutine;
import config.AppConfig;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VolumeActivity;
import androidx.lifecycle.LifecycleOwnerKt;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * kind and target must match, because a mismatched pair throws ClassCastException when
     * clicked.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ActionView actionView = (ActionView) target;
                actionView.secondaryAction.invoke();
                break;
            case 1:
                RateBarDialog rateBarDialog = (RateBarDialog) target;
                
                androidx.fragment.app.FragmentActivity activity = rateBarDialog.requireActivity();
                Bundle arguments = rateBarDialog.getArguments();
                // If the dialog has no arguments, rate_source is treated as false.
                boolean rateSource = arguments != null ? arguments.getBoolean("rate_source", false) : false;
                // The rate-us coroutine runs in the activity's lifecycle scope, so it is cancelled
                // when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RateUsCoroutine(activity, null, rateSource));
                AppConfig.Companion.getInstance().rateTracker.record("positive");
                rateBarDialog.recordRating(5, "rate");
                AppConfig appConfig = AppConfig.Companion.getInstance();
                // The empty Bundle array sends no extra parameters with the event.
                Bundle[] bundles = new Bundle[0];
                appConfig.analytics.logEvent("Rate_us_positive", bundles);
                rateBarDialog.positiveClicked = true;
                rateBarDialog.dismiss();
                break;

            case 2:
                PerformCommand performCommand = (PerformCommand) target;
                
                performCommand.exit();
                break;
            case 3:
                SongPreviewActivity songPreviewActivity = (SongPreviewActivity) target;
                
                songPreviewActivity.checkRingtonePermission(RingtoneManager.TYPE_RINGTONE);
                break;
            default:
                VolumeActivity volumeActivity = (VolumeActivity) target;
                
                long value = volumeActivity.binding.volumeSeekbar.getSelectedRightValue().longValue();
                // Volume goes up by one and stops at 200. For example, 199 becomes 200, and at 200
                // nothing is applied or changed.
                if (value < 200L) {
                    volumeActivity.applyVolume(++value);
                    volumeActivity.binding.volumeSeekbar.setSelectedRightValue(value);
                }
                break;
        }
    }
}
