/*
 * A RecyclerView that drops every secondary-pointer down event in its security touch filter. All
 * other events go through the normal filter.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent e) {
        int action = e.getAction();
        // The mask strips the pointer index bits, so ACTION_POINTER_DOWN matches for any finger.
        // Returning false discards the event.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                return false;
        }
        return super.onFilterTouchEventForSecurity(e);
    }
}
