/*
 * Draws a vertical list of adapter items in which the centre row is the selection. The position is
 * initPosition plus totalScrollY pixels, and itemAt turns a row offset into an index, wrapping
 * when cyclic and clamping when not. Drags move totalScrollY directly, while a fling starts a
 * Timer running WheelFlingTask every 10 ms. A finger release, or a stop message arriving through
 * WheelHandler, ends in onStopped, which snaps to a row and notifies the listener.
 */
package com.quavibex.xqzg.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * Vertical wheel of items. Dragging moves it by totalScrollY pixels from the item at initPosition;
 * a fling keeps it turning (WheelFlingTask) until it slows down. When it comes to rest it snaps to
 * the nearest item and tells its OnItemSelectedListener that item's index.
 */
public class WheelView extends View {

	/**
	 * WheelHandler switches on these two codes, so their values must stay distinct.
	 */
	static final int MSG_INVALIDATE = 1000;
	static final int MSG_STOPPED = 3000;
	/**
	 * Sets both the measured height (seven rows) and the range of rows that onDraw covers.
	 */
	private static final int VISIBLE_ITEMS = 7;

	/**
	 * Built on the main looper, so the timer thread can request redraws and stops through it.
	 */
	final Handler handler = new WheelHandler(this);
	private final GestureDetector gestureDetector;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Timer timer;
	private WheelAdapter adapter;
	private OnItemSelectedListener onItemSelectedListener;
	private String label;
	/**
	 * A positive value means the finger moved up, since a move adds lastY minus rawY.
	 */
	int totalScrollY;
	int initPosition;
	int maxTextHeight;
	boolean cyclic = true;
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		centerPaint.setColor(Color.BLACK);
		centerPaint.setTextAlign(Paint.Align.CENTER);
		setTextSize(16);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	/** Size in dp. */
	public void setTextSize(int size) {
		if (size > 0) {
			float px = getResources().getDisplayMetrics().density * size;
			textPaint.setTextSize(px);
			centerPaint.setTextSize(px);
			Paint.FontMetrics metrics = centerPaint.getFontMetrics();
			// Row height is 1.5 times this value, so the tallest glyph fits. For example, density
			// 2 and size 16 give a px of 32; if descent minus ascent is 37.3, this becomes 38 and
			// itemHeight becomes 57.
			maxTextHeight = Math.max((int) Math.ceil(px), (int) Math.ceil(metrics.descent - metrics.ascent));
			requestLayout();
			invalidate();
		}
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.onItemSelectedListener = listener;
	}

	public int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	public void setCurrentItem(int item) {
		// Stops any running fling, so it cannot move the wheel away from the newly set item.
		cancelTimer();
		initPosition = item;
		totalScrollY = 0;
		invalidate();
	}

	public int getCurrentItem() {
		// itemHeight is a float, so this is float division; totalScrollY 100 with a row height of
		// 57 gives 1.75, which rounds to offset 2.
		return itemAt(Math.round(totalScrollY / itemHeight()));
	}

	float itemHeight() {
		return 1.5F * maxTextHeight;
	}

	/** The item index that is offset items away from initPosition. */
	private int itemAt(int offset) {
		int count = getItemsCount();
		if (count == 0) {
			return 0;
		}
		int position = initPosition + offset;
		if (cyclic) {
			// The second modulo keeps negative positions in range: with count 12, position -1
			// gives -1 % 12 = -1, then (-1 + 12) % 12 = 11.
			return ((position % count) + count) % count;
		}
		// Non-cyclic positions clamp to the ends; position 15 with count 12 gives 11.
		return Math.max(0, Math.min(count - 1, position));
	}

	void scrollBy(int dy) {
		totalScrollY += dy;
		invalidate();
	}

	void fling(float velocityY) {
		cancelTimer();
		timer = new Timer();
		// The cast binds before the division, so velocityY -2000 gives 2000 / 4 = 500; the
		// negation makes an upward fling positive, matching the drag direction.
		timer.schedule(new WheelFlingTask(this, (int) -velocityY / 4), 0, 10);
	}

	public void cancelTimer() {
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so it is dropped and the next fling creates
			// a new one.
			timer.cancel();
			timer = null;
		}
	}

	/** Snaps to the nearest item and reports it. */
	void onStopped() {
		int item = getCurrentItem();
		// Aligns the scroll to an exact row, for example initPosition 3, item 5, height 57 gives
		// 114; a clamped item pulls an overscrolled non-cyclic wheel back. Cyclic wheels instead
		// re-base on the item.
		totalScrollY = (int) ((item - initPosition) * itemHeight());
		if (cyclic) {
			initPosition = item;
			totalScrollY = 0;
		}
		invalidate();
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(item);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A fling's up event is consumed here, so no stop message is sent for it and the fling is
		// left to end on its own.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelTimer();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Whole pixels are moved; the remainder stays in lastY for the next move.
			int dy = (int) (lastY - event.getRawY());
			// Keeps the fraction for the next move: lastY 100.0 and rawY 96.6 give dy 3 and a new
			// lastY of 97.0.
			lastY -= dy;
			scrollBy(dy);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Posting the stop lets it run after messages already queued on the main thread.
			handler.sendEmptyMessage(MSG_STOPPED);
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// resolveSize lets the parent cap the seven-row height.
		int height = (int) (itemHeight() * VISIBLE_ITEMS);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getItemsCount() == 0) {
			return;
		}
		float itemHeight = itemHeight();
		int offset = Math.round(totalScrollY / itemHeight);
		// offset holds whole rows and shift holds the leftover pixels: totalScrollY 100 with a row
		// height of 57 gives offset 2 and shift -14, so the rows are drawn 14 px lower.
		float shift = totalScrollY - offset * itemHeight;
		float centerY = getHeight() / 2f;
		// This moves the text so that its visual middle sits on each row's centre line.
		float baseline = -(centerPaint.ascent() + centerPaint.descent()) / 2f;
		// half is 4, so 9 rows are drawn; the extra row at each edge covers partly scrolled rows.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int position = initPosition + offset + i;
			// Non-cyclic wheels leave rows past either end blank.
			if (!cyclic && (position < 0 || position >= getItemsCount())) {
				continue;
			}
			Object item = adapter.getItem(itemAt(offset + i));
			String text = item == null ? "" : item.toString();
			if (i == 0 && label != null) {
				text = text + label;
			}
			canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight - shift + baseline, i == 0 ? centerPaint : textPaint);
		}
		// These two lines frame the centre row, half a row above and half a row below the middle.
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, textPaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, textPaint);
	}
}
