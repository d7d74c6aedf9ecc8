package callbacks;

import app.listeners.SongFilterListener;

import listeners.SearchTextWatcher;

import scanner.FileScanner;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MixActivity;

/**
 * The song list's songFilter on MixActivity (kind 6): reads the songs again from the media store and
 * applies the current search.
 */
public final class SongFilterCallback implements SongFilterListener {
    public final Object target;
    public final int kind;

    public SongFilterCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSongsChanged() {
        MixActivity activity = ((MixActivity.LoadSongsTask) target).owner;
        activity.allSongs = FileScanner.loadSongs(activity);
        activity.adapter.songs = activity.allSongs;
        new SearchTextWatcher(activity).afterTextChanged(activity.binding.SearchEditText.getText());
    }
}
