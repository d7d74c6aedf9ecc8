/*
 * Builds one output folder for each editing operation under a shared base.
 */
package editor;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Centralized output paths for all media operations.
 */
public final class StoragePaths {

    /**
     * Below Android 11 the base is an absolute path under the public Music directory. From Android
     * 11 it is the relative "Music" directory plus the app folder, the form insertAudioFile writes
     * as RELATIVE_PATH. The version check runs once, when the class loads.
     */
    private static final String BASE = (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            : Environment.DIRECTORY_MUSIC)
            + File.separator + "BestMp3Editor";

    public static final String cutDirectory = BASE + "/Cut";
    public static final String omitDirectory = BASE + "/Omit";
    public static final String mergeDirectory = BASE + "/Merge";
    public static final String mixDirectory = BASE + "/Mix";
    public static final String convertDirectory = BASE + "/Convert";
    public static final String reverseDirectory = BASE + "/Reverse";
    public static final String speedDirectory = BASE + "/Speed";
    public static final String volumeDirectory = BASE + "/Volume";
    public static final String bitrateDirectory = BASE + "/Bitrate";
    public static final String muteDirectory = BASE + "/Mute";
    public static final String videoToAudioDirectory = BASE + "/VideoToAudio";
    public static final String splitDirectory = BASE + "/Split";
}
