/*
 * Handles a click by kind. Kind 0 runs an ActionView's primary action, 1 exits
 * SongPreviewActivity, and any other value opens a song sort dialog for a SongSelector.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.dialog.SortDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

import selection.SortSelectionListener;

public final class SelectorClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * The target is typed as KeyEvent.Callback and cast on click to the class its kind expects, so
     * a mismatch throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public SelectorClickListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ActionView actionView = (ActionView) target;
                actionView.primaryAction.invoke();
                break;
            case 1:
                SongPreviewActivity songPreviewActivity = (SongPreviewActivity) target;
                
                songPreviewActivity.exit();
                break;
            // Any kind other than 0 or 1 opens the selector's song sort dialog.
            default:
                SongSelector songSelector = (SongSelector) target;
                
                SortDialog sortDialog = new SortDialog(songSelector);
                // The dialog is set for non-video content and given a listener that wraps the same
                // selector, and both happen before show().
                sortDialog.isVideo = false;
                sortDialog.listener = new SortSelectionListener(songSelector);
                sortDialog.show();
                break;
        }
    }
    
}
