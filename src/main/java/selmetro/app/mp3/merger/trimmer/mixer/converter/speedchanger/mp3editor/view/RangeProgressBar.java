/*
 * Keeps two selected values within absolute bounds and maps them linearly to x positions along a
 * padded track. onDraw paints the track, the selected span and the thumbs. onTouchEvent picks a
 * thumb on down and moves it through the clamping setters. It then reports to the listener.
 * pressedThumb carries the grabbed thumb from the down event to up or cancel. In single-thumb mode
 * the left value always reads as absoluteMin.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * A horizontal range bar with two thumbs over the values absoluteMin..absoluteMax, in whatever
 * unit the screen uses (milliseconds for the range screens, percent or kb/s for the others).
 * With the layout attribute singleThumb only the right thumb is shown and moved; the left value
 * then stays at the minimum. The listener is told about moves by the user only, not about the
 * setters, on every move when notifyWhileDragging is set and always when the thumb is released.
 */
public class RangeProgressBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeProgressBar bar, Long minValue, Long maxValue);
    }

    /**
     * Which thumb the current gesture holds; NO_THUMB between gestures.
     */
    private static final int NO_THUMB = 0;
    private static final int LEFT_THUMB = 1;
    private static final int RIGHT_THUMB = 2;

    /**
     * Bounds and selected values share the screen's unit. The defaults select all of 0..100.
     */
    private long absoluteMin = 0;
    private long absoluteMax = 100;
    private long selectedLeft = 0;
    private long selectedRight = 100;
    /**
     * Read from the singleThumb layout attribute. It stays false when the bar is created without
     * attributes.
     */
    private boolean singleThumb;
    private boolean notifyWhileDragging;
    /**
     * Move events act only while this is not NO_THUMB.
     */
    private int pressedThumb = NO_THUMB;
    private OnRangeSeekBarChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius of 10 dp and track height of 4 dp, in pixels.
     */
    private final float thumbRadius;
    private final float lineHeight;

    public RangeProgressBar(Context context) {
        this(context, null);
    }

    public RangeProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // The TypedArray is recycled right after the one attribute is read.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RangeProgressBar, defStyleAttr, 0);
            singleThumb = array.getBoolean(R.styleable.RangeProgressBar_singleThumb, false);
            array.recycle();
        }
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        lineHeight = 4 * density;
        trackPaint.setColor(ContextCompat.getColor(context, R.color.range_bar_track));
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.range_bar_selected));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.range_bar_thumb));
        setFocusable(true);
    }

    public Long getSelectedLeftValue() {
        // In single-thumb mode the stored left value is ignored and the minimum is reported.
        return singleThumb ? absoluteMin : selectedLeft;
    }

    public Long getSelectedRightValue() {
        return selectedRight;
    }

    public void setSelectedLeftValue(long value) {
        // Clamps into [absoluteMin, selectedRight]. With bounds 0..100 and the right thumb at 60,
        // asking for 80 gives 60 and asking for -5 gives 0. No listener is called.
        selectedLeft = Math.max(absoluteMin, Math.min(value, selectedRight));
        invalidate();
    }

    public void setSelectedRightValue(long value) {
        // Clamps into [reported left value, absoluteMax], so in single-thumb mode only the minimum
        // limits the right thumb from below.
        selectedRight = Math.min(absoluteMax, Math.max(value, getSelectedLeftValue()));
        invalidate();
    }

    /** Sets the bounds and selects the whole span between them. */
    public void setRangeValues(long min, long max) {
        absoluteMin = min;
        // A max below min is raised to min. The resulting zero span makes valueToX draw every
        // value at the track start.
        absoluteMax = Math.max(min, max);
        selectedLeft = absoluteMin;
        selectedRight = absoluteMax;
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener l) {
        listener = l;
    }

    public boolean isSingleThumb() {
        return singleThumb;
    }

    public void setSingleThumb(boolean single) {
        singleThumb = single;
        invalidate();
    }

    private float trackStart() {
        // The track is inset one thumb radius from the padding, so a thumb at either end is drawn
        // whole.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // At least 1 px, so xToValue never divides by zero before layout, when getWidth() is 0.
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float valueToX(long value) {
        long span = absoluteMax - absoluteMin;
        // Bounds 0..200000 on a 500 px track: value 50000 gives fraction 0.25, which is 125 px
        // past trackStart.
        float fraction = span <= 0 ? 0f : (float) (value - absoluteMin) / span;
        return trackStart() + fraction * trackWidth();
    }

    private long xToValue(float x) {
        // Touches beyond either end clamp to the bounds. The result is rounded: a fraction of
        // 0.333 over 0..10 gives 3.
        float fraction = Math.max(0f, Math.min(1f, (x - trackStart()) / trackWidth()));
        return absoluteMin + Math.round(fraction * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the offered width, and asks for the thumb diameter plus the vertical padding as
        // height, fitted to the parent's spec.
        int wanted = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track and thumbs are centred vertically inside the padding.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = lineHeight / 2f;
        canvas.drawRect(trackStart(), centerY - half, trackStart() + trackWidth(), centerY + half, trackPaint);
        // The selected span is drawn between the thumb positions, then the thumbs are drawn on
        // top.
        float leftX = valueToX(getSelectedLeftValue());
        float rightX = valueToX(selectedRight);
        canvas.drawRect(leftX, centerY - half, rightX, centerY + half, selectedPaint);
        if (!singleThumb) {
            canvas.drawCircle(leftX, centerY, thumbRadius, thumbPaint);
        }
        canvas.drawCircle(rightX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event anywhere grabs the nearer thumb and jumps it to the touch point.
                pressedThumb = pickThumb(event.getX());
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(event.getX());
                if (notifyWhileDragging) {
                    notifyListener();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != NO_THUMB) {
                    moveThumb(event.getX());
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pressedThumb != NO_THUMB) {
                    moveThumb(event.getX());
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    // Release always notifies, even with notifyWhileDragging off, so the listener
                    // gets the final values.
                    notifyListener();
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel keeps the last dragged position and still reports it.
                if (pressedThumb != NO_THUMB) {
                    pressedThumb = NO_THUMB;
                    setPressed(false);
                    notifyListener();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The thumb nearer to x; when both sit on the same spot, the side of the touch decides. */
    private int pickThumb(float x) {
        if (singleThumb) {
            return RIGHT_THUMB;
        }
        float leftX = valueToX(selectedLeft);
        float rightX = valueToX(selectedRight);
        float toLeft = Math.abs(x - leftX);
        float toRight = Math.abs(x - rightX);
        // Distances are also equal exactly midway between separated thumbs, where the right thumb
        // is taken. A touch exactly on a shared spot also takes the right thumb.
        if (toLeft == toRight) {
            return x < leftX ? LEFT_THUMB : RIGHT_THUMB;
        }
        return toLeft < toRight ? LEFT_THUMB : RIGHT_THUMB;
    }

    private void moveThumb(float x) {
        // Routing through the setters stops a dragged thumb at the other thumb instead of letting
        // it cross.
        long value = xToValue(x);
        if (pressedThumb == LEFT_THUMB) {
            setSelectedLeftValue(value);
        } else if (pressedThumb == RIGHT_THUMB) {
            setSelectedRightValue(value);
        }
    }

    private void notifyListener() {
        if (listener != null) {
            // The reported values are sent, so in single-thumb mode minValue is absoluteMin.
            listener.onRangeSeekBarValuesChanged(this, getSelectedLeftValue(), getSelectedRightValue());
        }
    }
}
