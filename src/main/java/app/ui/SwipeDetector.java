package app.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Turns a horizontal drag on the view into one horizontal nested scroll per gesture. It only
 * observes events and never consumes them.
 */
public final class SwipeDetector {

    /** The view whose nested scrolling is driven by the observed touches. */
    public final View view;
    /** The movement distance that qualifies as a scroll gesture. */
    public final float touchSlop;
    /** {@code true} once the current gesture has been claimed as a swipe. */
    public boolean swiping;
    /** Touch x at {@code ACTION_DOWN}. */
    public float downX;
    /** Touch y at {@code ACTION_DOWN}. */
    public float downY;

    /**
     * @param view the view that receives the nested scroll calls
     * @param slopPx the movement distance that qualifies as a scroll gesture
     */
    public SwipeDetector(View view, float slopPx) {
        this.view = view;
        // Enabled up front because a nested scroll cannot start on a view that has nested
        // scrolling disabled.
        ViewCompat.setNestedScrollingEnabled(view, true);
        touchSlop = slopPx;
    }

    /**
     * Observes a touch event and, for a horizontal drag past the slop, starts a
     * horizontal nested scroll on the view; up or cancel stops it again.
     */
    public final void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                var dx = Math.abs(event.getX() - downX);
                var dy = Math.abs(event.getY() - downY);
                // A gesture is claimed once, when horizontal travel reaches the slop and beats
                // vertical travel. With slop 8, dx 10 and dy 4 claims it; dx 10 and dy 12 does
                // not.
                if (!swiping && dx >= touchSlop && dx > dy) {
                    swiping = true;
                    ViewCompat.startNestedScroll(view, ViewCompat.SCROLL_AXIS_HORIZONTAL);
                }
                break;
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL:
                // Cleared so that the next gesture can be claimed again.
                swiping = false;
                ViewCompat.stopNestedScroll(view);
                break;
            default:
                break;
        }
    }
}
