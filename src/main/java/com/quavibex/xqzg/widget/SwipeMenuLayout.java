package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * List row whose first child is the content and whose second child is a menu (e.g. a delete
 * button) hidden beside it. A horizontal swipe reveals the menu; releasing past half its width
 * opens it fully, otherwise it closes again.
 */
public class SwipeMenuLayout extends FrameLayout {

	private boolean swipeEnable = true;
	private Interpolator openInterpolator;
	private Interpolator closeInterpolator;
	private Scroller scroller;
	private final int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	public void setSwipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
		if (!swipeEnable) {
			scrollTo(0, 0);
		}
	}

	public void setOpenInterpolator(Interpolator interpolator) {
		this.openInterpolator = interpolator;
	}

	public void setCloseInterpolator(Interpolator interpolator) {
		this.closeInterpolator = interpolator;
	}

	private int direction() {
		ViewParent parent = getParent();
		return parent instanceof SwipeMenuRecyclerView ? ((SwipeMenuRecyclerView) parent).swipeDirection : 1;
	}

	private int menuWidth() {
		return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (getChildCount() == 0) {
			return;
		}
		View content = getChildAt(0);
		int width = right - left;
		content.layout(0, 0, width, content.getMeasuredHeight());
		if (getChildCount() > 1) {
			View menu = getChildAt(1);
			int menuLeft = direction() > 0 ? width : -menu.getMeasuredWidth();
			menu.layout(menuLeft, 0, menuLeft + menu.getMeasuredWidth(), content.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnable || getChildCount() < 2) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnable || getChildCount() < 2) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			int target = (int) (getScrollX() + lastX - ev.getX());
			lastX = ev.getX();
			scrollTo(clamp(target), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			boolean open = Math.abs(getScrollX()) > menuWidth() / 2;
			smoothScrollTo(open ? direction() * menuWidth() : 0, open ? openInterpolator : closeInterpolator);
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private int clamp(int x) {
		int width = menuWidth();
		return direction() > 0 ? Math.max(0, Math.min(width, x)) : Math.min(0, Math.max(-width, x));
	}

	private void smoothScrollTo(int x, Interpolator interpolator) {
		scroller = new Scroller(getContext(), interpolator);
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
