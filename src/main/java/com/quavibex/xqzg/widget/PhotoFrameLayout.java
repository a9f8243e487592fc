/*
 * A FrameLayout whose default touch handling is wrapped so that any exception thrown while
 * intercepting or handling a touch is printed instead of propagated.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PhotoFrameLayout extends FrameLayout {

    public PhotoFrameLayout(Context context) {
        super(context);
    }

    public PhotoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // After a caught exception the event is neither intercepted nor consumed, so it stays with
        // the children or passes back up to the parent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
