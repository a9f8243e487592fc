/*
 * Lets an outside listener intercept tab selection: setCurrentTab first asks the registered
 * OnTabClickListener, and only does the normal TabWidget switch when no listener is set or the
 * listener returns false.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

public class CustomTabWidget extends TabWidget {
    private OnTabClickListener tabClickListener;
    public CustomTabWidget(Context context) {
        super(context);
    }

    public CustomTabWidget(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public CustomTabWidget(Context context, AttributeSet attrs, int defStyles) {
        super(context,attrs,defStyles);
    }

    /**
     * Return true to consume the selection and keep the current tab; return false to let the
     * switch go ahead.
     */
    public interface OnTabClickListener {
        boolean onTabClick(int index);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    @Override
    public void setCurrentTab(int index) {
        if (tabClickListener == null || !tabClickListener.onTabClick(index)) {
            super.setCurrentTab(index);
        }
    }
}
