package editor;

/**
 * All feature types supported by the editor.
 */
public enum EditorFeature {
    /**
     * Declaration order fixes ordinal() and values() order.
     */
    BITRATE,
    CUT,
    MERGE,
    MIX,
    VIDEO_TO_AUDIO,
    MUTE,
    REVERSE,
    SPEED,
    SPLIT,
    OMIT,
    VOLUME,
    CONVERT,
    SAVED_COLLECTION;
}
