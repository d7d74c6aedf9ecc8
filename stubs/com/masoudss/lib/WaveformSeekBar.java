// Stand-in for the WaveformSeekBar library's com.masoudss.lib.WaveformSeekBar (not served). A plain View that
// hands the decoding to Debian's ffmpeg (`ffmpeg -i file -ac 1 -ar 8000 -f s16le -`, on a background thread),
// keeps up to 200 peak amplitudes and draws them as bars (the part up to progress in another colour), plus the
// markers: a line at each key (same scale as maxProgress) with its text beside it.
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the library's view, this stub handles no touch input, so dragging across it never moves
 * the progress and no progress listener is called. Progress changes only through setProgress.
 */
public class WaveformSeekBar extends View {
    private static final int BAR_COUNT = 200;
    /** 20 samples at 8000 Hz: one peak per 2.5 ms before the peaks are grouped into bars. */
    private static final int WINDOW = 20;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger loads = new AtomicInteger();
    private final float density;
    private int[] sample;
    private float progress;
    private float maxProgress = 100f;
    private HashMap<Float, String> marker;
    /**
     * Both wave colours are fixed in this stub, whereas the library lets them be set as properties
     * in code or through XML attributes.
     */
    private final int waveBackgroundColor = 0xFF9E9E9E;
    private final int waveProgressColor = 0xFF42A5F5;

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reaches only View here, so wave XML attributes such as app:wave_background_color,
     * which the library reads, have no effect in this stub.
     */
    public WaveformSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setColor(0xFFFF5252);
        markerPaint.setStrokeWidth(2 * density);
        markerTextPaint.setColor(Color.WHITE);
        markerTextPaint.setTextSize(12 * density);
    }

    /** Reads the amplitudes of the audio file on a background thread, then redraws on the main thread. */
    public void setSampleFrom(File audio) {
        final int load = loads.incrementAndGet();
        Thread thread = new Thread(() -> {
            int[] peaks = readPeaks(audio);
            mainHandler.post(() -> {
                if (load == loads.get()) {
                    setSample(peaks);
                }
            });
        }, "WaveformSeekBar");
        thread.setDaemon(true);
        thread.start();
    }

    public void setSample(int[] sample) {
        this.sample = sample;
        invalidate();
    }

    /** The peak amplitudes (0..32767) shown as bars; null until a file has been read. */
    public int[] getSample() {
        return sample;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMarker(HashMap<Float, String> marker) {
        this.marker = marker;
        invalidate();
    }

    public HashMap<Float, String> getMarker() {
        return marker;
    }

    private static int[] readPeaks(File audio) {
        int[] windows = new int[1024];
        int count = 0;
        try {
            Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", audio.getPath(),
                    "-ac", "1", "-ar", "8000", "-f", "s16le", "-")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            try (InputStream in = new BufferedInputStream(process.getInputStream(), 64 * 1024)) {
                int peak = 0;
                int inWindow = 0;
                int lo;
                int hi;
                while ((lo = in.read()) >= 0 && (hi = in.read()) >= 0) {
                    int value = Math.abs((short) ((hi << 8) | lo));
                    peak = Math.max(peak, value);
                    if (++inWindow == WINDOW) {
                        if (count == windows.length) {
                            windows = Arrays.copyOf(windows, count * 2);
                        }
                        windows[count++] = peak;
                        peak = 0;
                        inWindow = 0;
                    }
                }
                if (inWindow > 0) {
                    if (count == windows.length) {
                        windows = Arrays.copyOf(windows, count + 1);
                    }
                    windows[count++] = peak;
                }
            }
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        int bars = Math.min(BAR_COUNT, count);
        int[] peaks = new int[bars];
        for (int b = 0; b < bars; b++) {
            int from = (int) ((long) b * count / bars);
            int to = Math.max(from + 1, (int) ((long) (b + 1) * count / bars));
            for (int i = from; i < to; i++) {
                peaks[b] = Math.max(peaks[b], Math.min(Short.MAX_VALUE, windows[i]));
            }
        }
        return peaks;
    }

    private float fraction(float value) {
        if (maxProgress <= 0) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, value / maxProgress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] bars = sample;
        if (bars != null && bars.length > 0) {
            int loudest = 1;
            for (int value : bars) {
                loudest = Math.max(loudest, value);
            }
            float step = width / bars.length;
            float barWidth = Math.max(1f, step * 0.6f);
            float centerY = top + height / 2f;
            float progressX = left + width * fraction(progress);
            for (int i = 0; i < bars.length; i++) {
                float x = left + i * step;
                float barHeight = Math.max(2 * density, height * bars[i] / loudest);
                barPaint.setColor(x + barWidth / 2f <= progressX ? waveProgressColor : waveBackgroundColor);
                canvas.drawRect(x, centerY - barHeight / 2f, x + barWidth, centerY + barHeight / 2f, barPaint);
            }
        }
        HashMap<Float, String> markers = marker;
        if (markers != null) {
            for (Map.Entry<Float, String> entry : markers.entrySet()) {
                float x = left + width * fraction(entry.getKey());
                canvas.drawLine(x, top, x, top + height, markerPaint);
                String text = entry.getValue();
                if (text != null && !text.isEmpty()) {
                    canvas.drawText(text, x + 4 * density, top + markerTextPaint.getTextSize(), markerTextPaint);
                }
            }
        }
    }
}
