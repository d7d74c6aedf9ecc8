/*
 * Draws a fixed decorative pattern of 48 filled bars, each centred on the view's vertical middle
 * inside the padding. Each bar's height comes from the absolute value of a sum of two sines, so
 * the row looks like a waveform but never changes over time. onDraw recomputes every bar from the
 * current size and padding. setColor swaps the paint colour and asks for a redraw.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mix preview's decoration: a row of bars shaped like two overlaid sine waves, drawn in the
 * colour given with setColor.
 */
public class WaveAnimation extends View {
    private static final int BAR_COUNT = 48;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveAnimation(Context context) {
        this(context, null);
    }

    public WaveAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no room; returning here avoids drawing bars with zero or negative
        // size.
        if (width <= 0 || height <= 0) {
            return;
        }
        float slot = width / (float) BAR_COUNT;
        // Each bar fills 60% of its slot, and the remaining 40% is split evenly on both sides. For
        // example, a width of 480 gives slot 10, bar 6 and a 2 px gap before each bar.
        float barWidth = slot * 0.6f;
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // x runs from 0 up to just under 4π across the row, which is two periods of the first
            // sine.
            double x = i / (double) BAR_COUNT * Math.PI * 4;
            // The two sine terms sum to at most 1 in absolute value, so amplitude stays within
            // 0.15 to 1.0. At i = 0 both sines are 0, which gives the shortest bar at 15% of the
            // height.
            float amplitude = (float) (0.15 + 0.85 * Math.abs(0.6 * Math.sin(x) + 0.4 * Math.sin(x * 2.3)));
            float half = amplitude * height / 2f;
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
