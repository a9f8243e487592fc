/*
 * A LinearLayout that measures itself square, using the width it is given as its height too.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout
{

	public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public SquareLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SquareLayout(Context context)
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		//让高度和宽度一样
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSize = getMeasuredWidth();    
        // The measured width is passed as an exact spec for both dimensions, so children are laid
        // out in a width-by-width box whatever height the parent offered.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,  
                MeasureSpec.EXACTLY);    
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
	
}
