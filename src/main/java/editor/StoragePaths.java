package editor;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Centralized output paths for all media operations.
 */
public final class StoragePaths {

    /**
     * Below Android 11 this is an absolute public Music directory. From Android 11 it is the bare
     * relative name "Music", as a MediaStore relative path expects.
     */
    private static final String BASE = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            : Environment.DIRECTORY_MUSIC)
            + File.separator + "BestMp3Editor";

    /**
     * Each feature writes into its own subfolder under BASE.
     */
    public static final String CUT_DIR = BASE + "/Cut";
    public static final String OMIT_DIR = BASE + "/Omit";
    public static final String MERGE_DIR = BASE + "/Merge";
    public static final String MIX_DIR = BASE + "/Mix";
    public static final String CONVERT_DIR = BASE + "/Convert";
    public static final String REVERSE_DIR = BASE + "/Reverse";
    public static final String SPEED_DIR = BASE + "/Speed";
    public static final String VOLUME_DIR = BASE + "/Volume";
    public static final String BITRATE_DIR = BASE + "/Bitrate";
    public static final String MUTE_DIR = BASE + "/Mute";
    public static final String VIDEO_TO_AUDIO_DIR = BASE + "/VideoToAudio";
    public static final String SPLIT_DIR = BASE + "/Split";
}
