/*
 * A check box that also carries an ascending flag. TeamSortView uses the checked state to mark the
 * active column and the flag to track its sort direction.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 记录升降序状态的排序按钮
 */
public class WNSortButton extends CheckBox {

    public boolean ascending = false;

    public WNSortButton(Context context) {
        super(context);
    }

    public WNSortButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WNSortButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
