/*
 * Grid layout manager that sizes the recycler view to its content, measuring the first item and
 * treating every cell as that size. Along the orientation axis it adds one cell for each group of
 * spanCount items; across that axis the size is one cell. An EXACTLY spec replaces the computed
 * size, while AT_MOST and UNSPECIFIED keep the content size even when it exceeds the bound. The
 * result is also kept in the measured width and height fields.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentGridLayoutManager extends GridLayoutManager {
	
	// 测量后的宽度
	private int measuredWidth = 0;
	// 测量后的高度
	private int measuredHeight = 0;
	/**
	 * Scratch pair filled by measureChild, with index 0 as width and 1 as height, margins
	 * included; if a measurement fails, the previous values remain and are used again.
	 */
	private int[] childSize = new int[2];
	
	
	public WrapContentGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public void setMeasuredWidth(int mMeasuredWidth) {
		this.measuredWidth = mMeasuredWidth;
	}

	public void setMeasuredHeight(int mMeasuredHeight) {
		this.measuredHeight = mMeasuredHeight;
	}

	@Override
	public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
		int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);
		
		int mWidth = 0;
		int mHeight = 0;
		// With zero items the loop never runs, so the content size stays 0 by 0 unless a spec is
		// EXACTLY.
		int mCount = getItemCount();
		int mSpanCount = getSpanCount();
		for(int i = 0; i < mCount; i++) {
			// Each pass measures the item at position 0 again, so every pass yields the same cell
			// size.
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
			
			if(getOrientation() == GridLayoutManager.HORIZONTAL) {
				// Rows are counted by index, e.g. with 3 spans and 7 items, i = 0, 3 and 6 each
				// add a cell, giving 3 cell widths.
				mWidth += i % mSpanCount == 0 ? childSize[0] : 0;
				mHeight = i == 0 ? childSize[1] : mHeight;
			} else {
				mHeight += i % mSpanCount == 0 ? childSize[1] : 0;
				mWidth = i == 0 ? childSize[0] : mWidth;
			}
		}
		
		// Only EXACTLY replaces the content size; an AT_MOST bound is not applied, so a long list
		// can report more than its parent allows.
		switch (widthMode) {
			case View.MeasureSpec.EXACTLY :
				mWidth = widthSize;
				break;
			case View.MeasureSpec.UNSPECIFIED :
				break;
			case View.MeasureSpec.AT_MOST :
				break;
			default :
				break;
		}
		
		switch (heightMode) {
			case View.MeasureSpec.EXACTLY :
				mHeight = heightSize;
				break;
			case View.MeasureSpec.UNSPECIFIED :
				break;
			case View.MeasureSpec.AT_MOST :
				break;
		}
		
		// Stored in fields as well as reported through setMeasuredDimension.
		setMeasuredHeight(mHeight);
		setMeasuredWidth(mWidth);
		setMeasuredDimension(mWidth, mHeight);
	}

	/**
	 * Measures the view for position 0 no matter which position is passed and writes its size,
	 * margins included, into wh; a position at or past the item count, or a failure, leaves wh as
	 * it was.
	 */
	private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] wh) {
        if (position < getItemCount()) {
            try {
                // 以第一个条目的尺寸作为每个条目的尺寸
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    wh[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    wh[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returning the view to the recycler lets the next pass reuse it instead of
                    // creating a new one.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
