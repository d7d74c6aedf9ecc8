/*
 * Dispatches a click by mode. Mode 0 sets the song in SongPreviewProActivity as the notification
 * sound, and any other mode selects the date-modified descending sort in SortDialog.
 */
package app.listeners2;

import android.media.RingtoneManager;
import android.view.View;

import app.dialog.SortDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class SortClickListener implements View.OnClickListener {
    private final int mode;
    private final Object target;

    public SortClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The target is cast inside each case, so a mode paired with the wrong target type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                SongPreviewProActivity activity = (SongPreviewProActivity) this.target;
                activity.setAsRingtone(RingtoneManager.TYPE_NOTIFICATION);
                break;
            default:
                SortDialog dialog = (SortDialog) this.target;
                dialog.selectSortOrder(dialog.binding.dateModifiedTextView, "date_modified DESC");
                // The return here ends the method just as a break would.
                return;
        }
    }
}
