/*
 * Uses the same index-to-screen dispatch as ActionClickListener, for a second set of buttons.
 * Index 0 starts a purchase flow from the relaunch screen. Index 1 moves the cut range start left,
 * and index 2 closes the join screen. Index 3 toggles playback on the mute screen, and any other
 * index sorts a SortDialog by title. The target's runtime type must match the index, or the cast
 * throws a ClassCastException.
 */
package ui.listener;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.JoinActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import app.dialog.SortDialog;
import editor.MediaUtils;
import ui.listener.w_2;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public NavigationClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        // The action index selects which screen's handler this listener serves.
        switch (action) {
            case 0:
                RelaunchPremiumActivity relaunchPremiumActivity = (RelaunchPremiumActivity) target;
                int n = RelaunchPremiumActivity.n;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(relaunchPremiumActivity, "this$0");
                RelaunchPremiumActivity.Offer offer = relaunchPremiumActivity.offer;
                // A null offer leaves nothing to buy, so the click is ignored.
                if (offer != null) {
                    config.AppConfig premiumHelper = relaunchPremiumActivity.premiumHelper;
                    // If premiumHelper or source is still null, the Kotlin runtime throws
                    // UninitializedPropertyAccessException. The following throw null only marks
                    // the branch as never returning.
                    if (premiumHelper == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("premiumHelper");
                        throw null;
                    }
                    String source = relaunchPremiumActivity.source;
                    if (source != null) {
                        // Logs the purchase start with the source and the offer's SKU, then
                        // launches w_2 in the activity's lifecycle scope, so the coroutine is
                        // cancelled if the activity is destroyed.
                        premiumHelper.analytics.onPurchaseStarted(source, offer.sku);
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(relaunchPremiumActivity),
                                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new w_2(relaunchPremiumActivity, null));
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("source");
                    throw null;
                }
                return;
            case 1:
                CutActivity cutActivity = (CutActivity) target;
                long leftValue = cutActivity.binding.rangeProgressBar.getSelectedLeftValue().longValue();
                long rightValue = cutActivity.binding.rangeProgressBar.getSelectedRightValue().longValue();
                // Moves the start left by one adjustment step. For example, a left value of 3000
                // ms with a 500 ms step gives 2500.
                long newLeftValue = leftValue - MediaUtils.getAdjustmentDurationMs(cutActivity);
                // The new value must be strictly above zero, and results of 0 or below are dropped
                // rather than clamped. With a left value of 400 and a 500 ms step, the click does
                // nothing.
                if (newLeftValue > 0) {
                    cutActivity.updateRange(newLeftValue, rightValue);
                    cutActivity.binding.rangeProgressBar.setSelectedLeftValue(newLeftValue);
                    return;
                }
                return;
            case 2:
                ((JoinActivity) target).finish();
                return;
            case 3:
                MuteActivity muteActivity = (MuteActivity) target;
                boolean paused = muteActivity.paused;
                AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = muteActivity.focusListener;
                // When not paused, a missing or stopped player starts playback, and a playing one
                // is paused and gives up audio focus.
                if (!paused) {
                    MediaPlayer mediaPlayer = muteActivity.mediaPlayer;
                    if (mediaPlayer == null) {
                        muteActivity.startPlayback();
                        return;
                    } else if (!mediaPlayer.isPlaying()) {
                        muteActivity.startPlayback();
                        return;
                    } else {
                        muteActivity.pausePlayback();
                        muteActivity.audioManager.abandonAudioFocus(onAudioFocusChangeListener);
                        return;
                    }
                } else if (muteActivity.mediaPlayer != null) {
                    muteActivity.audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    muteActivity.mediaPlayer.start();
                    muteActivity.paused = false;
                    muteActivity.binding.mutePointProgressSeekbar.postDelayed(muteActivity.progressUpdater, 1L);
                    muteActivity.binding.playPauseImageView.setImageResource(R.drawable.ic_paus_player);
                    return;
                } else {
                    return;
                }
            default:
                SortDialog sortDialog = (SortDialog) target;
                // Video lists sort by the title column, and other lists sort by title_key.
                sortDialog.selectSortOrder(sortDialog.binding.azTextView, sortDialog.isVideo ? "title" : "title_key");
                return;
        }
    }
}
