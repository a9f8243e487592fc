package com.quavibex.xqzg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws the android:foreground drawable over its image (e.g. a pressed overlay).
 */
public class ForegroundImageView extends ImageView {

	private Drawable foregroundDrawable;

	public ForegroundImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ForegroundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only android:foreground is requested, so index 0 is that attribute. The array is
		// recycled right after reading it.
		android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.foreground });
		foregroundDrawable = a.getDrawable(0);
		a.recycle();
		if (foregroundDrawable != null) {
			// With the callback set, the drawable can ask this view to redraw when its state or
			// animation changes.
			foregroundDrawable.setCallback(this);
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Without this check, invalidations coming from the foreground drawable would be ignored.
		return super.verifyDrawable(who) || who == foregroundDrawable;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (foregroundDrawable != null && foregroundDrawable.isStateful()) {
			// Keeps a pressed or focused overlay in step with the view's state.
			foregroundDrawable.setState(getDrawableState());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (foregroundDrawable != null) {
			foregroundDrawable.setBounds(0, 0, w, h);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (foregroundDrawable != null) {
			// Drawn after super.draw, so it covers the image.
			foregroundDrawable.draw(canvas);
		}
	}
}
