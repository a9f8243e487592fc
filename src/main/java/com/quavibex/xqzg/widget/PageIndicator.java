/*
 * A RadioGroup of small dot buttons that shows which ViewPager page is current. setPageCount
 * builds one checkable dot per page and checks the first. Once setViewPager registers the group as
 * the pager's page-change listener, each page selection checks the dot at the same index, and the
 * RadioGroup keeps only one dot checked at a time.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavibex.xqzg.R;

public class PageIndicator extends RadioGroup implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager n_viewPager) {
        viewPager = n_viewPager;
        if (viewPager != null) {
            // Replaces any page-change listener previously set on the pager through this method.
            viewPager.setOnPageChangeListener(this);
        }
    }

    private RadioButton createDot() {
        RadioButton dot = new IndicatorRadioButton(this, getContext());
        dot.setButtonDrawable(R.drawable.emo_radio_btn);
        dot.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        Resources resources = getResources();
        // Each dot is a 10dp square with 1dp margins on both sides, converted to pixels for the
        // current screen density.
        LayoutParams param = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics()));
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        int leftAndRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
        param.leftMargin = leftAndRight;
        param.rightMargin = leftAndRight;

        dot.setLayoutParams(param);
        dot.setClickable(true);
        return dot;
    }

    public void setPageCount(int pagecount) {
        // Old dots are dropped first, so repeated calls rebuild the row instead of appending to
        // it.
        removeAllViews();
        for (int i = 0; i < pagecount; i++) {
            super.addView(createDot());
        }

        if (pagecount > 0)
            ((RadioButton) getChildAt(0)).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The dot count must cover the pager's pages: a position with no matching child makes
     * getChildAt return null, and the call on the cast result then fails.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only changes dots that exist now; dots made by a later setPageCount get the default drawable
     * again.
     */
    public void setButtonDrawable(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setButtonDrawable(id);
        }
    }

}
