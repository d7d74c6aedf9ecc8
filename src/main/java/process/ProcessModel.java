package process;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.Serializable;

/**
 * One ffmpeg job handed to PerformCommand as the "process_model" extra: the command, the song it
 * runs on, where the output goes (a path, or the saf: parameter of a MediaStore row and that row's
 * uri) and the expected output duration in milliseconds.
 */
public class ProcessModel implements Serializable {
    public CmdModel command;
    public SongModel song;
    public String outputPath;
    public String outputUri;
    public long duration;
}
