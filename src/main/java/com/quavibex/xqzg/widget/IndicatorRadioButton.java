/*
 * A radio button for a PageIndicator. Its performClick reports the click as handled without
 * calling super, so a click neither toggles it nor runs its click listener.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.widget.RadioButton;

/**
 * Indicator 中的 RadioButton.
 */
class IndicatorRadioButton extends RadioButton {

    final PageIndicator indicator;

    IndicatorRadioButton(PageIndicator indicator, Context context) {
        super(context);
        this.indicator = indicator;
    }

    @Override
    public boolean performClick() {
        return true;
    }
}
