/*
 * Connects the activity's refresh layout to its refresh logic: the layout asks checkCanRefresh
 * before a pull and calls onRefreshBegin when one starts.
 */
package com.quavibex.xqzg.activity.base;

import android.view.View;

import com.quavibex.xqzg.widget.pulltorefreshview.PtrContentChecker;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrFrameLayout;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrHandler;

class PullRefreshActivityHandler implements PtrHandler {
	final BasePullToRefreshActivity activity;

	PullRefreshActivityHandler(BasePullToRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
		// A subclass may return null, in which case the layout's own content view is checked
		// instead.
		View view = activity.getScrollableContent();
		if (view == null) {
			view = content;
		}
		return PtrContentChecker.canPullDown(frame, view, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		long time = System.currentTimeMillis();
		// Example: after a refresh at 20000 ms, a pull at 25000 ms falls within 10000 ms, so
		// onRefresh is skipped and RefreshCompleteTask closes the header 1000 ms later.
		// lastRefreshTime stays at 20000, so the window counts from the last real refresh.
		if (time - activity.lastRefreshTime > 10000) {
			activity.onRefresh();
			activity.lastRefreshTime = time;
		} else {
			activity.refreshLayout.postDelayed(new RefreshCompleteTask(this),
					1000);
		}
	}
}
