/*
 * A subclass of MyRecyclerView whose touch filter rejects move events outright. It passes every
 * other event to the parent's filter, which still drops secondary-pointer downs.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Nested list that also drops move events, leaving scrolling to an enclosing scroller.
 */
public class NestingRecyclerView extends MyRecyclerView{
    public NestingRecyclerView(Context context) {
        super(context);
    }

    public NestingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent e) {
        // The raw action is compared with no mask. ACTION_CANCEL and unmatched actions both fall
        // through to the parent filter.
        switch (e.getAction()) {
              case MotionEvent.ACTION_CANCEL:
                  return super.onFilterTouchEventForSecurity(e);
              case MotionEvent.ACTION_MOVE: {
                  return false;
              }
          }
          return super.onFilterTouchEventForSecurity(e);

    }
}
