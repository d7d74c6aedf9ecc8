package app.models;

import java.io.Serializable;

/**
 * A video of the device's media store, as the video-to-audio screens list it. The duration is in
 * milliseconds and the size in bytes, as text.
 */
public class VideoItem implements Serializable {
    public long id;
    public String title;
    public String path;
    public int duration;
    public String size;
    public long dateAdded;
}
