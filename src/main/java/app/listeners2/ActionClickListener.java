package app.listeners2;

import android.view.View;

import app.dialog.SaveDialog;
import app.dialog.SortDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PreviewMixing;
import editor.EditorFeature;
import editor.MediaUtils;

/**
 * Generic click listener for binding view click events to specific actions
 * within different contexts (e.g., CutActivity, PreviewMixing, SortDialog).
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * mode picks the target type: 0 expects CutActivity, 1 PreviewMixing, anything else
     * SortDialog; a mismatched target throws ClassCastException on click.
     */
    private final int mode;
    private final Object target;

    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Handle click in CutActivity (Adjust selection range)
                CutActivity cutActivity = (CutActivity) target;
                long leftMs = cutActivity.binding.rangeProgressBar.getSelectedLeftValue();
                // Extends the right edge by one adjustment step; e.g. right 10000 ms plus a 500 ms
                // step gives 10500.
                long rightMs = cutActivity.binding.rangeProgressBar.getSelectedRightValue() + MediaUtils.getAdjustmentDurationMs(cutActivity);
                // Past the song duration the click does nothing, and the left edge is never moved.
                if (rightMs <= cutActivity.song.duration) {
                    cutActivity.updateRange(leftMs, rightMs);
                    cutActivity.binding.rangeProgressBar.setSelectedRightValue(rightMs);
                }
                break;

            case 1:
                // Handle click in PreviewMixing (Trigger mixing save dialog)
                PreviewMixing previewMixing = (PreviewMixing) target;
                SaveDialog saveDialog = new SaveDialog(previewMixing);
                // Requires at least two songs; index 1 is the second entry.
                saveDialog.song = previewMixing.songs.get(1);
                saveDialog.mode = EditorFeature.MIX;
                saveDialog.listener = new MixingActionHandler(previewMixing);
                saveDialog.show();
                break;

            default:
                // Handle click in SortDialog (Select 'Album' sort order)
                SortDialog sortDialog = (SortDialog) target;
                sortDialog.selectSortOrder(sortDialog.binding.albumTextView, "album");
                break;
        }
    }
}
