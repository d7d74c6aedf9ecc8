/*
 * Shades the selected span as one rectangle that covers the full padded height. Its horizontal
 * edges are start and end taken as fractions of maxValue across the padded width. setMaxValue and
 * setSelectedRange each store a value and trigger a redraw. Nothing is drawn until maxValue is
 * positive.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Overlay laid over the waveform that shades the selected span. Values share the waveform's
 * scale, 0..maxValue (the song duration in milliseconds). It takes no touches, so the views
 * beneath it keep theirs.
 */
public class RangeView extends View {

    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxValue = 0f;
    private float start = 0f;
    private float end = 0f;

    public RangeView(Context context) {
        this(context, null);
    }

    public RangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectionPaint.setColor(ContextCompat.getColor(context, R.color.range_view_selection));
    }

    public void setMaxValue(int max) {
        maxValue = max;
        invalidate();
    }

    public void setSelectedRange(float startValue, float endValue) {
        // The two values are ordered here, so a caller passing them reversed still gets left ≤
        // right when drawing.
        start = Math.min(startValue, endValue);
        end = Math.max(startValue, endValue);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero max, the state before setMaxValue, would divide by zero below, so nothing is
        // drawn until a positive max arrives.
        if (maxValue <= 0f) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Each fraction is clamped to 0..1, so values outside the scale stick to an edge. For
        // example, with maxValue 60000, width 400 and no padding, start 15000 gives left 100, and
        // end 90000 clamps to 1, giving right 400.
        float left = getPaddingLeft() + width * Math.max(0f, Math.min(1f, start / maxValue));
        float right = getPaddingLeft() + width * Math.max(0f, Math.min(1f, end / maxValue));
        canvas.drawRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom(), selectionPaint);
    }
}
