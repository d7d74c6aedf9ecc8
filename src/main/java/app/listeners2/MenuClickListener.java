/*
 * Handles one button for one of six screens, chosen by kind. target must be the class kind expects
 * or the cast throws ClassCastException. Kinds 0 and 5 open a SaveDialog with a save handler. Kind
 * 1 drops the second track of a mix. Kinds 2 and 4 move a slider one step and apply the new value.
 * Kind 3 opens the language screen.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import app.dialog.SaveDialog;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.BitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.LanguageActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.OmitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import editor.EditorFeature;
import editor.MediaUtils;

import java.util.ArrayList;

public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseBackActivity target;

    public MenuClickListener(BaseBackActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                var audio = (BitrateActivity) target;
                // Playback is paused before the save dialog opens.
                audio.pausePlayback();
                var saveDialog = new SaveDialog(audio);
                saveDialog.song = audio.song;
                saveDialog.mode = EditorFeature.BITRATE;
                saveDialog.listener = new s4.BitrateOrOmitSaveHandler(audio, 2);
                saveDialog.show();
                break;
            case 1:
                var mixer = (MixActivity) target;
                ArrayList<SongModel> songs = mixer.secondTrackSongs;
                // Does nothing when no second track is chosen.
                if (songs.size() != 0) {
                    for (int i = 0; i < mixer.selectedSongs.size(); i++) {
                        // Only the first second-track song is compared, and every selected entry
                        // with its id is removed, duplicates included.
                        if (songs.get(0).id == mixer.selectedSongs.get(i).id) {
                            mixer.selectedSongs.remove(i);
                            // The next entry moved into this index, so it is checked next.
                            i--;
                        }
                    }
                    // The second-track list is emptied and its name label cleared, so the mix no
                    // longer shows that track.
                    songs.clear();
                    mixer.binding.SecondAudioname.setText(null);
                }
                break;
            case 2:
                var omit = (OmitActivity) target;
                long start = omit.binding.rangeProgressBar.getSelectedLeftValue().longValue();
                // The right end moves out by the adjustment and the left end stays. A right value
                // of 10000 with a 1000 adjustment gives 11000.
                long end = omit.binding.rangeProgressBar.getSelectedRightValue().longValue() + MediaUtils.getAdjustmentDurationMs(omit);
                // A move past the song's duration is dropped. For a 10500 ms song, the 11000 above
                // is rejected and the click has no effect.
                if (end <= omit.song.duration) {
                    // The new range is applied first, then the slider is moved to match it.
                    omit.updateRange(start, end);
                    omit.binding.rangeProgressBar.setSelectedRightValue(end);
                }
                break;
            case 3:
                var setting = (SettingActivity) target;
                setting.startActivity(new Intent(setting, LanguageActivity.class));
                break;
            case 4:
                var speed = (SpeedActivity) target;
                long speedValue = speed.binding.speedSeekbar.getSelectedRightValue().longValue();
                // Steps speed down by 1 with a floor of 50. A value of 51 becomes 50, and 50 stays
                // at 50.
                if (speedValue > 50) {
                    speedValue--;
                    speed.updateSpeed(speedValue);
                    speed.binding.speedSeekbar.setSelectedRightValue(speedValue);
                }
                break;
            default:
                var vta = (VideoToAudioActivity) target;
                // The default save title comes from the video's title.
                String name = MediaUtils.buildOutputName(vta.videoModel.title, "");
                var form = new SaveDialog(vta);
                // Only the title is preset here. Unlike kind 0, no song or mode is set on the
                // dialog.
                form.defaultTitle = name;
                form.listener = new q0.VideoToAudioSaveHandler(vta, 8);
                form.show();
                break;
        }
    }
}
