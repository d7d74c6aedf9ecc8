/*
 * One click listener class serves six different screens. The constructor stores a target object
 * and an action index. onClick casts the target to the type that index expects and runs that
 * screen's button logic. Indexes 0 to 4 map to specific activities, and any other index is treated
 * as a save dialog. If the index and the target's type disagree, the click fails with a
 * ClassCastException.
 */
package ui.listener;

import android.content.Intent;
import android.view.View;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.CutActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.JoinActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

import app.dialog.SaveDialog;
import editor.EditorFeature;
import editor.MediaUtils;
import editor.SettingsPrefs;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * This must match the runtime type of target, because onClick casts target according to it.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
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
                relaunchPremiumActivity.finish();
                return;
            case 1:
                CutActivity cutActivity = (CutActivity) target;
                SettingsPrefs.getInstance(cutActivity);
                // Advances the saved adjustment-duration index by one, then re-reads the label so
                // the gap text shows the new setting.
                SettingsPrefs.setAdjustmentDurationIndex(SettingsPrefs.getAdjustmentDurationIndex() + 1);
                cutActivity.binding.cutGapTextView.setText(MediaUtils.getAdjustmentDurationLabel(cutActivity));
                return;
            case 2:
                JoinActivity joinActivity = (JoinActivity) target;
                Intent intent = new Intent(joinActivity, SongSelector.class);
                intent.putExtra("ACTION", EditorFeature.MERGE);
                joinActivity.startActivityForResult(intent, 999);
                return;
            case 3:
                MuteActivity muteActivity = (MuteActivity) target;
                long leftValue = muteActivity.binding.mutePointProgressSeekbar.getSelectedLeftValue().longValue();
                // Extends the right end of the mute range by one adjustment step. For example, a
                // right value of 10000 ms plus a 500 ms step gives 10500.
                long newRightValue =
                        muteActivity.binding.mutePointProgressSeekbar.getSelectedRightValue().longValue() + MediaUtils.getAdjustmentDurationMs(muteActivity);
                // The move applies only while the new end stays within the song duration, and an
                // end equal to the duration is allowed. With a duration of 10200, the 10500 above
                // is rejected and the range stays as it was.
                if (newRightValue <= muteActivity.songModel.duration) {
                    // The range state is updated first, then the seekbar thumb is moved to match
                    // it.
                    muteActivity.updateRange(leftValue, newRightValue);
                    muteActivity.binding.mutePointProgressSeekbar.setSelectedRightValue(newRightValue);
                    return;
                }
                return;
            case 4:
                SoundPickerActivity soundPickerActivity = (SoundPickerActivity) target;
                soundPickerActivity.pickSound();
                return;
            default:
                // Any index other than 0 to 4 lands here, so the target must be a SaveDialog.
                SaveDialog saveDialog = (SaveDialog) target;
                // requireNonNull turns a null text from an edit field into an immediate
                // NullPointerException.
                String title =
                        Objects.requireNonNull(saveDialog.binding.titleEditText.getText()).toString();
                String artist =
                        Objects.requireNonNull(saveDialog.binding.artistEditText.getText()).toString();
                String album =
                        Objects.requireNonNull(saveDialog.binding.albumEditText.getText()).toString();
                // Genre and year are not read from the dialog, and empty strings are passed on.
                String genre = "";
                String year = "";
                // The output format is read only in CONVERT mode, and other modes send an empty
                // string.
                String format =
                        saveDialog.mode == EditorFeature.CONVERT ? saveDialog.binding.outputSpinner.getText().toString() : "";
                // Checks run in the order title, artist, album. The first empty field sets an
                // error and ends the click, so later fields are not checked on that click.
                if (title.isEmpty()) {
                    saveDialog.binding.titleTextInput.setError(saveDialog.context.getResources().getString(R.string.title_validation));
                    return;
                } else if (artist.isEmpty()) {
                    saveDialog.binding.titleTextInput.setError(saveDialog.context.getResources().getString(R.string.artist_validation));
                    return;
                } else if (album.isEmpty()) {
                    saveDialog.binding.titleTextInput.setError(saveDialog.context.getResources().getString(R.string.album_validation));
                    return;
                } else if (saveDialog.listener != null) {
                    // The dialog is dismissed before onSave, so it is already closed when the
                    // listener runs.
                    saveDialog.dismiss();
                    saveDialog.listener.onSave(saveDialog.song, title, artist, album, genre, year, format);
                    return;
                } else {
                    return;
                }
        }
    }
}
