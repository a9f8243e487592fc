/*
 * Connects the fragment's refresh layout to its refresh logic: checkCanRefresh gates each pull,
 * and onRefreshBegin either loads or just closes the header.
 */
package com.quavibex.xqzg.activity.base;

import android.view.View;

import com.quavibex.xqzg.widget.pulltorefreshview.PtrContentChecker;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrFrameLayout;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrHandler;

class PullRefreshFragmentHandler implements PtrHandler {
	final BasePullToRefreshFragment fragment;

	PullRefreshFragmentHandler(BasePullToRefreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
		// When the subclass has no scrollable view (null), the layout's own content view is
		// checked.
		View view = fragment.getScrollableContent();
		if (view == null) {
			view = content;
		}
		return PtrContentChecker.canPullDown(frame, view, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		long time = System.currentTimeMillis();
		// Only a pull more than 10000 ms after the last real refresh calls onRefresh and updates
		// the time. A quicker pull leaves the time unchanged, and FragmentRefreshCompleteTask
		// closes the header 1000 ms later; for example, pulls at 0 ms and 4000 ms after a refresh
		// both just close.
		if (time - fragment.lastRefreshTime > 10000) {
			fragment.onRefresh();
			fragment.lastRefreshTime = time;
		} else {
			fragment.refreshLayout.postDelayed(new FragmentRefreshCompleteTask(this),
					1000);
		}
	}
}
