/*
 * A ScrollView that takes vertical drags away from its children and reports scroll offsets to two
 * optional listeners. onInterceptTouchEvent remembers where a touch went down and claims the
 * gesture once the finger has moved vertically past the system touch slop. onScrollChanged passes
 * the new vertical offset to the scroll listener, and onOverScrolled notifies the bottom listener.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ParallaxScrollView extends ScrollView {
    private Context context;// 上下文对象
    private int downX;// 按下时的X坐标
    private int downY;// 按下时的Y坐标
    private int touchSlop;// 在被判定为滚动之前用户手指可以移动的最大值

    private OnScrollListener scrollListener;
    private OnScrollToBottomListener bottomListener;

    public ParallaxScrollView(Context context) {
        super(context);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored so the later move comparison does not depend
                // on this view's own scroll or position.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                int dy = Math.abs(moveY - downY);
                // Returning true takes the rest of the gesture from the child; smaller movements,
                // for example 5px with a slop of 8px, go to the base logic so taps still reach
                // children.
                if (dy > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Reports focus as handled without handing it to any descendant.
        return true;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScroll(t);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Only a non-zero offset reaches the listener, so the top position is never reported;
        // clampedY tells whether the offset was held at the scroll range limit.
        if (scrollY != 0 && bottomListener != null) {
            bottomListener.onScrollToBottom(clampedY);
        }
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        bottomListener = listener;
    }

    public interface OnScrollListener {
        /**
         * 回调方法，返回滑动的Y方向距离
         */
        public void onScroll(int scrollY);
    }

    public interface OnScrollToBottomListener {
        public void onScrollToBottom(boolean clampedY);
    }
}
