/*
 * Linear layout manager that sizes the recycler view to its content, assuming every item is the
 * size of the first one. Along the orientation it adds one item size for each adapter item; across
 * it, the size is the first item's size. Only an EXACTLY spec replaces the computed size; AT_MOST
 * and UNSPECIFIED keep the content size.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = WrapContentLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch width and height pair reused by every measurement; after a failed measurement the
     * old values remain and are added again.
     */
    private int[] childSize = new int[2];

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
    	int widthMode = View.MeasureSpec.getMode(widthSpec);
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int widthSize = View.MeasureSpec.getSize(widthSpec);
		int heightSize = View.MeasureSpec.getSize(heightSpec);

		int mWidth = 0;
		int mHeight = 0;
		// E.g. vertical with 5 items, the first being 48 tall with margins of 4 above and below,
		// gives 5 × 56 = 280; with no items the size stays 0 unless a spec is EXACTLY.
		for (int i = 0; i < getItemCount(); i++) {
			measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

			if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
				mWidth += childSize[0];
				mHeight = i == 0 ? childSize[1] : mHeight;
			} else {
				mHeight += childSize[1];
				mWidth = i == 0 ? childSize[0] : mWidth;
			}
		}

		// AT_MOST is not clamped, so the reported size can be larger than the parent's bound.
		switch (widthMode) {
		case View.MeasureSpec.EXACTLY:
			mWidth = widthSize;
			break;
		case View.MeasureSpec.AT_MOST:
			break;
		case View.MeasureSpec.UNSPECIFIED:
		default:
			break;
		}

		switch (heightMode) {
		case View.MeasureSpec.EXACTLY:
			mHeight = heightSize;
			break;
		case View.MeasureSpec.AT_MOST:
			break;
		case View.MeasureSpec.UNSPECIFIED:
		default:
			break;
		}

		// The result goes only to setMeasuredDimension and is not stored in fields.
		setMeasuredDimension(mWidth, mHeight);
    }

    /** 
     * 测量子view的宽和高（包含margin）
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] wh) {
		 // The position argument is never used and there is no bound check; the view for position
		 // 0 is measured on every call, and a failure leaves wh unchanged.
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
				 // Returning the measured view to the recycler lets the next pass reuse it.
				 recycler.recycleView(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
