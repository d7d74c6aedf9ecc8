package drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a vertical RecyclerView. A drag starts when a row is touched on its handle
 * (the child view with id dragHandleId); while the finger moves, a copy of the row follows it, and
 * on release dragListener gets the row's old and new adapter positions. Registered both as an item
 * decoration (it draws the floating row) and as an item touch listener.
 */
public class DragDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /** Receives a finished drag: the row at from is to be moved to to. */
    public interface OnItemMovedListener {
        void onItemMoved(int from, int to);
    }

    public int dragHandleId = View.NO_ID;
    public OnItemMovedListener dragListener;

    private final Paint floatingPaint = new Paint();
    private int fromPosition = RecyclerView.NO_POSITION;
    private Bitmap floatingRow;
    private float floatingLeft;
    private float touchOffsetY;
    private float touchY;

    public DragDecoration() {
        floatingPaint.setAlpha(200);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View row = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (row == null || !isOnHandle(row, event)) {
                return false;
            }
            int position = recyclerView.getChildAdapterPosition(row);
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            fromPosition = position;
            touchY = event.getY();
            touchOffsetY = event.getY() - row.getTop();
            floatingLeft = row.getLeft();
            floatingRow = snapshot(row);
            recyclerView.invalidate();
            return true;
        }
        return fromPosition != RecyclerView.NO_POSITION;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (fromPosition == RecyclerView.NO_POSITION) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                recyclerView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int to = targetPosition(recyclerView, event.getY());
                int from = fromPosition;
                stopDrag(recyclerView);
                if (to != RecyclerView.NO_POSITION && to != from && dragListener != null) {
                    dragListener.onItemMoved(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(recyclerView);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Only this listener's own touch stream decides a drag.
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (fromPosition != RecyclerView.NO_POSITION && floatingRow != null) {
            canvas.drawBitmap(floatingRow, floatingLeft, touchY - touchOffsetY, floatingPaint);
        }
    }

    private boolean isOnHandle(View row, MotionEvent event) {
        View handle = dragHandleId == View.NO_ID ? row : row.findViewById(dragHandleId);
        if (handle == null) {
            return false;
        }
        Rect bounds = new Rect();
        handle.getDrawingRect(bounds);
        if (handle != row && row instanceof ViewGroup) {
            ((ViewGroup) row).offsetDescendantRectToMyCoords(handle, bounds);
        }
        bounds.offset(row.getLeft(), row.getTop());
        return bounds.contains((int) event.getX(), (int) event.getY());
    }

    /** The adapter position of the row under y; above the first row gives 0, below the last the last. */
    private int targetPosition(RecyclerView recyclerView, float y) {
        int count = recyclerView.getChildCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        View first = recyclerView.getChildAt(0);
        View last = recyclerView.getChildAt(count - 1);
        if (y < first.getTop()) {
            return recyclerView.getChildAdapterPosition(first);
        }
        if (y >= last.getBottom()) {
            return recyclerView.getChildAdapterPosition(last);
        }
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private static Bitmap snapshot(View row) {
        if (row.getWidth() <= 0 || row.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void stopDrag(RecyclerView recyclerView) {
        fromPosition = RecyclerView.NO_POSITION;
        if (floatingRow != null) {
            floatingRow.recycle();
            floatingRow = null;
        }
        recyclerView.invalidate();
    }
}
