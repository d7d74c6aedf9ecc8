/*
 * Sends clicks from five different screens through one handler, picking the behaviour from the
 * action index given at construction and casting target to the type that index expects. Index 0
 * shortens a cut range, 1 opens the mute save dialog, 2 exits the mixing preview and 3 dismisses a
 * dialog. Any other index sorts a list by title in descending order. A target that does not match
 * its index fails with ClassCastException when the view is clicked.
 */
package app.listeners2;

import android.app.Dialog;
import android.view.View;

import app.dialog.SaveDialog;
import app.dialog.SortDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import editor.EditorFeature;
import editor.MediaUtils;

/**
 * Click listener that dispatches on its action index to the target object.
 */
public final class ButtonClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch; every value other than 0 to 3 falls through to the sort branch.
     */
    public final int action;
    public final Object target;

    public ButtonClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                CutActivity cutActivity = (CutActivity) target;
                // Example: left 1000, right 5000 and an adjustment of 500 give rightValue 4500,
                // which passes the check. With right at 1200 the result is 700, which is not above
                // 1000, so nothing changes.
                long leftValue = cutActivity.binding.rangeProgressBar.getSelectedLeftValue().longValue();
                long rightValue = cutActivity.binding.rangeProgressBar.getSelectedRightValue().longValue() - MediaUtils.getAdjustmentDurationMs(cutActivity);
                // Move the right handle back by one adjustment step
                if (rightValue > leftValue) {
                    // The activity's range and the bar's right handle are both set to the same new
                    // end.
                    cutActivity.updateRange(leftValue, rightValue);
                    cutActivity.binding.rangeProgressBar.setSelectedRightValue(rightValue);
                }
                break;
            case 1:
                MuteActivity muteActivity = (MuteActivity) target;
                int leftMs = muteActivity.binding.mutePointProgressSeekbar.getSelectedLeftValue().intValue();
                // Length of the selection is right handle minus left handle; for example, 2000 to
                // 9000 gives 7000.
                int mutedMs = muteActivity.binding.mutePointProgressSeekbar.getSelectedRightValue().intValue() - leftMs;
                // Playback is paused before either the save dialog or the warning appears.
                muteActivity.pausePlayback();
                // A selection covering the whole track only shows a warning
                if (mutedMs != muteActivity.songModel.duration) {
                    SaveDialog saveDialog = new SaveDialog(muteActivity);
                    saveDialog.song = muteActivity.songModel;
                    saveDialog.mode = EditorFeature.MUTE;
                    // The dialog reports back through a MuteSaveOrFolderListener built for this
                    // activity with index 6.
                    saveDialog.listener = new com.applovin.exoplayer2.a.MuteSaveOrFolderListener(muteActivity, 6);
                    saveDialog.show();
                } else {
                    MediaUtils.showWarningDialog(muteActivity, muteActivity.getResources().getString(R.string.warning_mute_1), null);
                }
                break;
            case 2:
                ((PreviewMixing) target).exit();
                break;
            case 3:
                ((Dialog) target).dismiss();
                break;
            default:
                // Descending title order; audio lists sort on the title_key column and video lists
                // on title.
                SortDialog dialog = (SortDialog) target;
                dialog.selectSortOrder(
                        dialog.binding.zaTextView,
                        dialog.isVideo ? "title DESC" : "title_key DESC");
                break;
        }
    }
}
