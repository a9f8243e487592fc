package com.quavibex.xqzg.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Vertical grid with a fixed number of columns.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {

	public ColumnGridLayoutManager(Context context, int columns) {
		super(context, columns);
	}
}
