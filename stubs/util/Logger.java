// Stand-in for ExoPlayer's util.Log under an invented name; used only by the junk display callback of
// com.applovin.exoplayer2.a.ConvertSaveHandler.
package util;

public final class Logger {

    private Logger() {
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
