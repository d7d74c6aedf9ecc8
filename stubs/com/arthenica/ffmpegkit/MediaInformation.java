// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.MediaInformation (ffmpeg-kit is not served; the data is
// ffprobe's JSON from Debian's ffprobe, see FFprobeKit): "format" and "streams" as ffprobe prints them.
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject jsonObject;

    public MediaInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** Parses ffprobe's JSON output; null when it holds no JSON object. */
    static MediaInformation from(String output) {
        int start = output.indexOf('{');
        if (start < 0) {
            return null;
        }
        try {
            return new MediaInformation(new JSONObject(output.substring(start)));
        } catch (JSONException e) {
            return null;
        }
    }

    /** format.bit_rate in bits per second, as ffprobe prints it. */
    public String getBitrate() {
        return getStringFormatProperty("bit_rate");
    }

    /** format.duration in seconds, as ffprobe prints it. */
    public String getDuration() {
        return getStringFormatProperty("duration");
    }

    public JSONObject getAllProperties() {
        return jsonObject;
    }

    private String getStringFormatProperty(String key) {
        JSONObject format = jsonObject.optJSONObject("format");
        return format != null && format.has(key) ? format.optString(key) : null;
    }
}
