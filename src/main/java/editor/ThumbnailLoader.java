/*
 * A Runnable that holds an activity, artwork bytes and a target view; run performs the load only
 * while the activity is still alive.
 */
package editor;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import compat.ResourcesHolder;

import crashreport.CrashReporter;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Loads embedded artwork bytes into an ImageView with Glide, falling back to the default image.
 */
public final class ThumbnailLoader implements Runnable {

    public final Activity activity;
    public final byte[] imageBytes;
    public final ImageView imageView;

    public ThumbnailLoader(Activity activity, byte[] imageBytes, ImageView imageView) {
        this.activity = activity;
        this.imageBytes = imageBytes;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        byte[] img = imageBytes;
        // Once the activity is destroyed, the load is skipped and the view is left unchanged.
        if (!activity.isDestroyed()) {
            try {
                Glide.b(activity).b(activity)
                        .k(img)
                        .j(ResourcesHolder.DrawableLoader.getDrawable(activity, R.drawable.ic_default_image))
                        .e(ResourcesHolder.DrawableLoader.getDrawable(activity, R.drawable.ic_default_image))
                        .w(imageView);
            } catch (Exception e) {
                // Exceptions from the load are reported to CrashReporter instead of propagating
                // out of run.
                CrashReporter.getInstance().recordException(e);
            }
        }
    }
}
