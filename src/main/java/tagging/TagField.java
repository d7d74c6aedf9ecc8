package tagging;

/**
 * An audio tag that TagEditTask can write, with the ffmpeg metadata key it is written under.
 */
public enum TagField {
    TITLE("title");

    public final String key;

    TagField(String key) {
        this.key = key;
    }
}
