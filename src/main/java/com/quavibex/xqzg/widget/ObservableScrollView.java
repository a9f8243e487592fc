/*
 * Extends the platform ScrollView only to pass every scroll-position change on to one optional
 * listener, set with setScrollViewListener; setting a new listener replaces the old one, and null
 * turns the callback off.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private ScrollChangeListener listener = null;

    public interface ScrollChangeListener {
        void onScrollChanged2(ObservableScrollView o, int l, int t, int oldl,
                              int oldt);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollChangeListener sl) {
        listener = sl;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base update runs first, so the view already reports its new offsets when the
        // listener hears of the change; the arguments are the new left and top followed by the old
        // ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

}
