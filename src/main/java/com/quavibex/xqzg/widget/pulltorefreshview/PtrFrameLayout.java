/*
 * Moves a header view and a single content view down together by an offset in pixels. A downward
 * drag becomes offset steps and the pull or release-to-refresh state. Releasing past the threshold
 * calls startRefresh, which informs the PtrHandler; with pullToRefresh, the pull itself triggers
 * it. refreshComplete animates the offset back to 0, and every offset change requests a layout
 * that onLayout places both views from.
 */
package com.quavibex.xqzg.widget.pulltorefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down (while the
 * PtrHandler allows it) moves both by the pull distance divided by the resistance; releasing past
 * ratio × header height starts the refresh, and refreshComplete() closes the header again.
 */
public class PtrFrameLayout extends ViewGroup {

	static final int STATE_IDLE = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;
	static final int STATE_COMPLETE = 4;

	View headerView;
	View contentView;
	int state = STATE_IDLE;
	/**
	 * The offset is the number of pixels the content is pushed down and the header revealed. It
	 * never goes below 0.
	 */
	int offset;
	private PtrHandler ptrHandler;
	/**
	 * This is the finger travel per pixel of offset: 1.7 px of drag moves the content 1 px.
	 */
	private float resistance = 1.7f;
	/**
	 * The offset needed to refresh, as a multiple of header height. For example, a 100 px header
	 * needs 120 px.
	 */
	private float ratioOfHeaderHeightToRefresh = 1.2f;
	/**
	 * These durations are in milliseconds: the first is for closing after a release and opening on
	 * a refresh, the second for closing after refreshComplete.
	 */
	private int durationToClose = 200;
	private int durationToCloseHeader = 1000;
	private boolean pullToRefresh;
	private boolean keepHeaderWhenRefresh = true;
	private final int touchSlop;
	private float downY;
	private float lastY;
	private boolean pulling;
	private ValueAnimator animator;

	public PtrFrameLayout(Context context) {
		this(context, null);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	protected void setHeaderView(View header) {
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = header;
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Any child that isn't the header becomes the content; with several such children, the
		// last one wins.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != headerView) {
				contentView = getChildAt(i);
			}
		}
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	public void setResistance(float resistance) {
		this.resistance = resistance;
	}

	public void setRatioOfHeaderHeightToRefresh(float ratio) {
		this.ratioOfHeaderHeightToRefresh = ratio;
	}

	public void setDurationToClose(int duration) {
		this.durationToClose = duration;
	}

	public void setDurationToCloseHeader(int duration) {
		this.durationToCloseHeader = duration;
	}

	/** true: the refresh starts as soon as the pull passes the threshold, without a release. */
	public void setPullToRefresh(boolean pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	public void setKeepHeaderWhenRefresh(boolean keep) {
		this.keepHeaderWhenRefresh = keep;
	}

	public boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/** Shows the header and starts a refresh as if the user had pulled. */
	public void autoRefresh() {
		if (state == STATE_REFRESHING) {
			return;
		}
		startRefresh();
	}

	public void refreshComplete() {
		// Only a running refresh can complete. The state goes to complete, and setOffset turns it
		// idle once the close animation reaches 0.
		if (state != STATE_REFRESHING) {
			return;
		}
		setState(STATE_COMPLETE);
		animateOffsetTo(0, durationToCloseHeader);
	}

	int headerHeight() {
		return headerView == null ? 0 : headerView.getMeasuredHeight();
	}

	private void startRefresh() {
		// The state changes before the handler is called, so a header already shows the refreshing
		// state while the work starts.
		setState(STATE_REFRESHING);
		animateOffsetTo(keepHeaderWhenRefresh ? headerHeight() : 0, durationToClose);
		if (ptrHandler != null) {
			ptrHandler.onRefreshBegin(this);
		}
	}

	void setOffset(int offset) {
		// Negative offsets are clamped to 0, so the content never rises above its resting place.
		this.offset = Math.max(0, offset);
		if (offset == 0 && state == STATE_COMPLETE) {
			setState(STATE_IDLE);
		}
		requestLayout();
	}

	private void animateOffsetTo(int target, int duration) {
		// Any running animation is cancelled so two animations don't drive the offset at once. The
		// new one starts from the current offset.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(duration);
		animator.addUpdateListener(new PtrOffsetUpdateListener(this));
		animator.start();
	}

	void setState(int state) {
		this.state = state;
		onStateChanged(state);
	}

	/** Lets a header show the state; nothing here. */
	protected void onStateChanged(int state) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			// An unspecified height lets the header take its natural height, which headerHeight
			// and the refresh threshold rely on.
			measureChild(headerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		if (contentView != null) {
			int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
			int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
			// The content fills the padded area exactly, whatever the offset.
			contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		if (headerView != null) {
			// The header's bottom edge meets the content's top, so at offset 0 the header sits
			// wholly above the top padding.
			headerView.layout(left, top + offset - headerHeight(), left + headerView.getMeasuredWidth(), top + offset);
		}
		if (contentView != null) {
			contentView.layout(left, top + offset, left + contentView.getMeasuredWidth(),
					top + offset + contentView.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without a header or content there is nothing to pull, so touches pass on.
		if (!isEnabled() || contentView == null || headerView == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// Only a downward drag beyond the touch slop is taken over, and only when no refresh
			// is running and the handler agrees (or there is no handler).
			if (state != STATE_REFRESHING && dy > touchSlop
					&& (ptrHandler == null || ptrHandler.checkCanRefresh(this, contentView, headerView))) {
				pulling = true;
				// lastY restarts here, so the offset grows from the point of interception, not
				// from the down point.
				lastY = ev.getY();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches this frame didn't intercept for a pull get the default handling.
		if (!pulling) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - lastY;
			// For example, with resistance 1.7 a 10 px move gives step 5 (5.88 truncated). lastY
			// moves 8.5 px, so the remaining 1.5 px count toward the next move.
			int step = (int) (dy / resistance);
			lastY += step * resistance;
			setOffset(offset + step);
			boolean past = offset >= headerHeight() * ratioOfHeaderHeightToRefresh;
			if (past && pullToRefresh) {
				// Clearing pulling hands the rest of the gesture to the default handling while the
				// refresh opens.
				pulling = false;
				startRefresh();
			} else {
				setState(past ? STATE_RELEASE_TO_REFRESH : STATE_PULL);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// A release past the threshold starts the refresh; otherwise the header slides back
			// closed.
			if (state == STATE_RELEASE_TO_REFRESH) {
				startRefresh();
			} else {
				setState(STATE_IDLE);
				animateOffsetTo(0, durationToClose);
			}
			return true;
		}
		return true;
	}
}
