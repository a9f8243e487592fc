package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager for lists inside a screen.
 */
public class ActivityLinearLayoutManager extends LinearLayoutManager {

	public ActivityLinearLayoutManager(Context context) {
		super(context);
	}
}
