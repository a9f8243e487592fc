/*
 * Wraps a ViewPager it creates itself and turns horizontal drags past the first or last page into
 * a damped shift of the pager, which springs back on release. dispatchTouchEvent keeps each move's
 * delta through lastX and consumes moves while pulling, so the pager never sees them.
 * childHoldsTouch, set when a child asks not to be intercepted, turns the edge pull off until the
 * next down.
 */
package com.quavibex.xqzg.thirdparty.phoneview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a ViewPager and lets it be pulled a little past its first and last page; on release it
 * springs back.
 */
public class ReboundViewPager extends FrameLayout {

	private final ViewPager viewPager;
	private float lastX;
	private boolean childHoldsTouch;

	public ReboundViewPager(Context context) {
		this(context, null);
	}

	public ReboundViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		viewPager.setId(generateViewId());
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ViewPager getOverscrollView() {
		return viewPager;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		childHoldsTouch = disallowIntercept;
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	private boolean atEdge(float dx) {
		int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		int current = viewPager.getCurrentItem();
		// dx > 0 pulls right on page 0, and dx < 0 pulls left on the last page. With no adapter,
		// count is 0, so any leftward pull counts as an edge.
		return (dx > 0 && current == 0) || (dx < 0 && current >= count - 1);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			childHoldsTouch = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - lastX;
			if ((!childHoldsTouch && atEdge(dx)) || viewPager.getTranslationX() != 0) {
				// A third of the finger's travel: a 30 px drag moves the pager 10 px. Once the
				// pager is shifted, every move keeps shifting it until release.
				viewPager.setTranslationX(viewPager.getTranslationX() + dx / 3);
				lastX = ev.getX();
				return true;
			}
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (viewPager.getTranslationX() != 0) {
				viewPager.animate().translationX(0).setDuration(200).start();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
