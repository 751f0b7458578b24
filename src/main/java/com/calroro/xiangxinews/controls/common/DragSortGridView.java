package com.calroro.xiangxinews.controls.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A GridView whose cells can be removed by a tap and reordered by a long press and drag. Cell 0 is
 * fixed: it is never removed, dragged or dropped on.
 */
public class DragSortGridView extends GridView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private DragListener dragListener;
    // The cell being dragged, or INVALID_POSITION when no drag is under way.
    private int dragPosition = INVALID_POSITION;

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
    }

    public void setOnReorderingListener(DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * A tap reports the cell, then removes it (once).
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        dragListener.onItemSelected(parent, view, position, id);
        dragListener.onItemRemoved(position);
    }

    /**
     * A long press starts a drag; consuming it keeps the release from also counting as a tap.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return false;
        }
        dragPosition = position;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Releasing a drag over another cell (not 0) moves the dragged cell there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (dragPosition != INVALID_POSITION
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            int from = dragPosition;
            dragPosition = INVALID_POSITION;
            int to = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (action == MotionEvent.ACTION_UP && to > 0 && to != from) {
                dragListener.onItemMoved(from, to);
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface DragListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onItemRemoved(int position);
    }
}
