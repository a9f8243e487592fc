package com.quavibex.xqzg.widget.pulltorefreshview;

import android.view.View;

/**
 * Decides whether a pull may start and runs the refresh once the header is released.
 */
public interface PtrHandler {

	/**
	 * Asked on each downward move past the slop until a pull starts; PtrContentChecker.canPullDown
	 * gives the usual rule.
	 */
	boolean checkCanRefresh(PtrFrameLayout frame, View content, View header);

	/**
	 * The frame stays refreshing until refreshComplete is called.
	 */
	void onRefreshBegin(PtrFrameLayout frame);
}
