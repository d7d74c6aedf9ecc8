package selection;

import app.listeners2.SongSearchWatcher;

import listeners.ConfirmListener;

import scanner.FileScanner;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

/**
 * The sort dialog's listener on SongSelector: reads the songs again in the new order and applies the
 * current search to them.
 */
public final class SortSelectionListener implements ConfirmListener {
    public final SongSelector songSelector;

    public SortSelectionListener(SongSelector songSelector) {
        this.songSelector = songSelector;
    }

    @Override
    public void onConfirm() {
        SongSelector activity = songSelector;
        activity.songs = FileScanner.loadSongs(activity);
        if (activity.adapter != null) {
            activity.adapter.songs = activity.songs;
            new SongSearchWatcher(activity).afterTextChanged(activity.binding.searchEditText.getText());
        } else {
            activity.new SongLoadTask().execute("");
        }
    }
}
