// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.MediaInformationSession (ffmpeg-kit is not served; the
// probe is handed to Debian's ffprobe as a child process, see FFprobeKit).
package com.arthenica.ffmpegkit;

public class MediaInformationSession extends AbstractSession {
    private volatile MediaInformation mediaInformation;

    public MediaInformationSession(String[] arguments) {
        super(arguments, null);
    }

    /** The parsed ffprobe answer; null when ffprobe failed. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    public void setMediaInformation(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }
}
