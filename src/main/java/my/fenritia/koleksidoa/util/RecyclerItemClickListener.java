/*
 * Reports single taps on RecyclerView rows without consuming any touch. A GestureDetector
 * recognises the tap, and the row under that point is passed to the listener with its adapter
 * position.
 */
package my.fenritia.koleksidoa.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a RecyclerView row into OnItemClickListener.onItemClick(row, position).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // onSingleTapUp is the only callback that returns true. So the detector's onTouchEvent is
        // true only on the up event that ends a single tap.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The row is looked up from each event's own coordinates. On the tapping ACTION_UP it is
        // the row under the finger at release.
        if (row != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row that is not
            // bound to the adapter.
            listener.onItemClick(row, recyclerView.getChildAdapterPosition(row));
        }
        // Returning false never intercepts, so scrolling and the rows' own clicks still work. It
        // also means onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
