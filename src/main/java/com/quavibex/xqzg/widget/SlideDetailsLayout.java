package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two pages stacked vertically: the front (first child) and the details (second child) below it.
 * openDetails slides the details up over the whole view, closeDetails slides back to the front.
 */
public class SlideDetailsLayout extends ViewGroup {

	public enum Status {
		CLOSE, OPEN
	}

	private final Scroller scroller;
	private Status status = Status.CLOSE;
	private StatusListener statusListener;

	public SlideDetailsLayout(Context context) {
		this(context, null);
	}

	public SlideDetailsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setOnSlideDetailsListener(StatusListener listener) {
		this.statusListener = listener;
	}

	public void openDetails(boolean smooth) {
		slideTo(Status.OPEN, getMeasuredHeight(), smooth);
	}

	public void closeDetails(boolean smooth) {
		slideTo(Status.CLOSE, 0, smooth);
	}

	private void slideTo(Status target, int y, boolean smooth) {
		scroller.forceFinished(true);
		if (smooth) {
			scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
			invalidate();
		} else {
			scrollTo(0, y);
		}
		if (status != target) {
			status = target;
			if (statusListener != null) {
				statusListener.onStatusChanged(status);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount() && i < 2; i++) {
			View child = getChildAt(i);
			child.layout(0, i * height, r - l, (i + 1) * height);
		}
		if (status == Status.OPEN && scroller.isFinished()) {
			scrollTo(0, height);
		}
	}

	public interface StatusListener {
		void onStatusChanged(Status status);
	}
}
