package com.quavibex.xqzg.fragment.listener;

import android.view.View;

/**
 * Clicks on the four buttons of a FunctionLinearLayout, in order.
 */
public interface FunctionClickListener {
    /**
     * view is the tapped button; each method matches one button position, first to fourth.
     */
    void onFirstItemClick(View view);

    void onSecondItemClick(View view);

    void onThirdItemClick(View view);

    void onFourthItemClick(View view);
}
