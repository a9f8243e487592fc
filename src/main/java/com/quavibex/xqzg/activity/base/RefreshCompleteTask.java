/*
 * Runnable posted by PullRefreshActivityHandler for a throttled pull. It closes the activity's
 * refresh header after the delay without loading anything.
 */
package com.quavibex.xqzg.activity.base;

class RefreshCompleteTask implements Runnable {
	final PullRefreshActivityHandler pullHandler;

	RefreshCompleteTask(PullRefreshActivityHandler pullHandler) {
		this.pullHandler = pullHandler;
	}

	@Override
	public void run() {
		pullHandler.activity.refreshLayout.refreshComplete();
	}
}
