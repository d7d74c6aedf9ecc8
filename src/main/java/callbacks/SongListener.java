package callbacks;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Receives the values of the save dialog: the song the job runs on, the output's tags, the chosen
 * bitrate ("320 kbps"), sample rate ("48000 Hz") and output extension ("mp3").
 */
public interface SongListener {
    void onSave(SongModel song, String title, String artist, String album, String bitrate, String sampleRate, String extension);
}
