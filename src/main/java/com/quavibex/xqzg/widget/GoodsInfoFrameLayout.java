/*
 * Watches vertical drags passing through this frame and tests whether the displayed page is
 * scrolled to its top. Once it is, and the finger has moved down at least 150 pixels since touch
 * down, it calls requestDisallowInterceptTouchEvent(false) on the parent so the parent may take
 * the gesture. Every event is still dispatched normally to the children. Which child counts as the
 * page, and how its top is tested, depends on the position set through setCurrentSelectedPosition
 * and on the child count.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * 商详信息页面作为dragLayout的内容区域
 * 实现dispatchTouchEvent，结合listview使用，否则dragLayout会接受不到move事件
 */

public class GoodsInfoFrameLayout extends FrameLayout {

    private int selectedPosition = 0;//当前显示页的position

    public GoodsInfoFrameLayout(Context context) {
        super(context);
    }

    public GoodsInfoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsInfoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float lastY;
    private float currentY;
    private int totalDeltaY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts a fresh total from the touch-down point.
                lastY = (int) ev.getY();
                totalDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = ev.getY();
                // The part of a move cut off by the int is carried to the next move.
                int deltaY = (int) (currentY - lastY);
                // Downward moves add and upward moves subtract, so pulling down 200 then up 60
                // leaves 140, which is below the 150 threshold.
                totalDeltaY += deltaY;
                //滑动到最上方 && 向下拉的距离
                if (isAtTop() && totalDeltaY >= 150) {
                    // This only allows the parent to intercept; whether it does is up to the
                    // parent.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastY += deltaY;
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否滑动到了ListView的最顶端
     *
     * @return
     */
    private boolean isAtTop() {
        boolean atTop = false;
        int childCount = getChildCount();//子view

        if (childCount <= 0) {
            return false;
        } else {

            if (selectedPosition == 0) {
                // With one child, that child must be a RelativeLayout whose first child is a
                // ParallaxScrollView. canScrollVertically(-1) returning false means it cannot
                // scroll further up.
                if (childCount == 1) {
                    //第一个tab的framelayout只有scrollview一个child
                    ParallaxScrollView scrollView = (ParallaxScrollView)(((RelativeLayout)getChildAt(0)).getChildAt(0));
                    return !ViewCompat.canScrollVertically(scrollView, -1);
                } else {
                    View childView = getChildAt(0);
                    // The child must be a ListView for the cast. It counts as at top when the list
                    // has rows, adapter position 0 is shown, and that row's top sits on the list's
                    // top padding. An empty list is not at top.
                    if (childView instanceof AbsListView) {
                        ListView listView = (ListView) childView;

                        atTop = listView.getChildCount()>0
                                && listView.getFirstVisiblePosition()==0
                                && listView.getChildAt(0).getTop() == childView.getPaddingTop();
                    }
                }
            } else if (selectedPosition == 1) {

                // With two children, the ListView must be the first child of the second
                // RelativeLayout. With three children the page always counts as at top.
                if (2 == childCount) {
                    ListView listView = ((ListView)(((RelativeLayout)getChildAt(1)).getChildAt(0)));
                    return !ViewCompat.canScrollVertically(listView, -1);

                } else if (3 == childCount) {
                    return true;
                } else {
                    return false;
                }

            } else {
                // getChildAt(selectedPosition) is null when the position reaches or exceeds the
                // child count, which is treated as not at top.
                View selectedChild = getChildAt(selectedPosition);
                return selectedChild != null && !ViewCompat.canScrollVertically(selectedChild, -1);
            }
        }

       return atTop;
    }

    /**
     * 当前滑动到的viewPager位置
     *
     * @param selectedPosition
     */
    public void setCurrentSelectedPosition(int selectedPosition) {
        // isAtTop reads this on every move, so it must be updated whenever the displayed page
        // changes; it is 0 until set.
        this.selectedPosition = selectedPosition;
    }
}
