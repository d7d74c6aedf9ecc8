// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFprobeKit (ffmpeg-kit is not served). Hands the probe to
// Debian's ffprobe (/usr/bin/ffprobe) as a child process and wraps its JSON answer.
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    private FFprobeKit() {
    }

    /** Runs `ffprobe -v quiet -print_format json -show_format -show_streams <path>` on the calling thread. */
    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession(new String[]{
                "-v", "quiet", "-print_format", "json", "-show_format", "-show_streams", path});
        FFmpegKitConfig.getMediaInformationExecute(session);
        return session;
    }
}
