/*
 * An image view whose height follows its width by a fixed ratio: onMeasure takes the width from
 * its spec and divides it by the ratio, ignoring the height spec. The ratio comes from the first
 * RatioImageView attribute, defaults to 1, and can be changed at runtime.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quavibex.xqzg.R;

public class RatioImageView extends ForegroundImageView {

    private float ratio = 1;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在此处解析自定义属性
     */
    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获得这个控件对应的属性。
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView, defStyle, 0);

        ratio = a.getFloat(0, 1);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 300 with ratio 1.5 gives height 200; a ratio below 1 makes the view
        // taller than it is wide.
        int height = (int) (width / ratio);
        setMeasuredDimension(width, height);
    }

    public void setmRatio(float ratio) {
        this.ratio = ratio;
        // The new ratio takes effect on the next measure pass, which requestLayout schedules.
        requestLayout();
    }
}
