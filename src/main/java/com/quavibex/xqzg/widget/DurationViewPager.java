/*
 * Forces a fixed 900-millisecond page-change animation on the pager. At construction, initScroller
 * uses reflection to replace ViewPager's private mScroller with a DurationScroller built on the
 * pager's own static sInterpolator, so the pager's animated page changes go through startScroll
 * here.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.quavibex.xqzg.utils.Logger;

import java.lang.reflect.Field;

public class DurationViewPager extends CustomViewPager{

    private DurationScroller scroller = null;

    public DurationViewPager(Context context) {
        super(context);
        initScroller();
    }

    public DurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Swaps the pager's internal scroller for one with a fixed scroll duration
    private void initScroller() {
        // sInterpolator is static, hence get(null); if either field lookup or the assignment
        // throws, the error is logged and the pager keeps its default scroller.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            Logger.error("DurationViewPager","postInitViewPager ex.",e);
        }
    }

    /**
     * Forwards to the scroller installed by initScroller.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setDurationFactor(scrollFactor);
    }

    public class DurationScroller extends Scroller {

        private double scrollFactor = 1;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDurationFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, 900);

        }
    }
}
