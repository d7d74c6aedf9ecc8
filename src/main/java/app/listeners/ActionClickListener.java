/*
 * Handles one click by passing it to one of two targets chosen by kind: 0 dismisses a
 * RateBarDialog, and any other value finishes a SongSelector.
 */
package app.listeners;

import android.view.View;

import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;

import kotlin.jvm.internal.Intrinsics;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object value;

    public ActionClickListener(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object target = value;
        switch (i) {
            case 0: {
                RateBarDialog rateBarDialog = (RateBarDialog) target;
                // Fails fast when the stored value is null, before dismiss is called.
                Intrinsics.checkNotNullParameter(rateBarDialog, "this$0");
                rateBarDialog.dismiss();
                return;
            }
            default: {
                // Every kind other than 0 lands here, so a value that is not a SongSelector throws
                // ClassCastException at this cast.
                SongSelector songSelector = (SongSelector) target;
                songSelector.finish();
                return;
            }
        }
    }
}
