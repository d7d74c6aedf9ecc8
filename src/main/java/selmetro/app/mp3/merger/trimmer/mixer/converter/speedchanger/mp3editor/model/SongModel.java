/*
 * Carries one audio file's metadata (id, dates, tags, duration, bitrate and file path) between
 * screens as a Parcelable. Every field is final and set once by a constructor. The text getters
 * turn null or empty values into an empty string so callers can use them without checks, while the
 * numeric fields are read directly.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SongModel implements Serializable, Parcelable {
    public final long id;

    public final long dateAdded;

    public final long dateModified;

    public final String title;

    public final String artist;

    public final String album;

    /**
     * Read directly as an int, for example as the preview seek bar's maximum; the no-argument
     * constructor sets -1.
     */
    public final int duration;

    public final int bitrate;

    public final String filePath;

    /**
     * Null and empty both come back as "", so the result is never null; the artist, album and path
     * getters follow the same rule.
     */
    public String getTitle() {
        if (title == null || title.isEmpty()) {
            return "";
        } else {
            return title;
        }
    }

    public String getArtist() {
        if (artist == null || artist.isEmpty()) {
            return "";
        } else {
            return artist;
        }
    }

    public String getAlbum() {
        if (album == null || album.isEmpty()) {
            return "";
        } else {
            return album;
        }
    }

    public String getPath() {
        if (filePath == null || filePath.isEmpty()) {
            return "";
        } else {
            return filePath;
        }
    }

    /**
     * Placeholder values: -1 for every number and "" for every text field.
     */
    public SongModel() {
        this(-1L, -1L, -1L, "", "", "", -1, -1, "");
    }

    public SongModel(long id, long dateAdded, long dateModified, String title, String artist, String album, int duration, int bitrate, String filePath) {
        this.id = id;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.bitrate = bitrate;
        this.filePath = filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel, as getParcelableExtra does in the volume
     * screen.
     */
    public static final Creator<SongModel> CREATOR = new Creator<SongModel>() {
        @Override
        public SongModel createFromParcel(Parcel source) {
            return new SongModel(source);
        }

        @Override
        public SongModel[] newArray(int size) {
            return new SongModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are read back from a Parcel by position, not by name, so this order must match
        // the Parcel constructor exactly.
        dest.writeLong(this.id);
        dest.writeLong(this.dateAdded);
        dest.writeLong(this.dateModified);
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeInt(this.duration);
        dest.writeInt(this.bitrate);
        dest.writeString(this.filePath);
    }

    /**
     * Reads in the order written: three longs, three strings, two ints, then the path.
     */
    public SongModel(Parcel in) {
        this.id = in.readLong();
        this.dateAdded = in.readLong();
        this.dateModified = in.readLong();
        this.title = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.duration = in.readInt();
        this.bitrate = in.readInt();
        this.filePath = in.readString();
    }

}
