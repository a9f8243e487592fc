/*
 * Runnable posted by BasePullToRefreshActivity.autoRefreshDelayed that starts the activity's
 * refresh layout refreshing without a user pull.
 */
package com.quavibex.xqzg.activity.base;

class AutoRefreshTask implements Runnable {
	final BasePullToRefreshActivity activity;

	AutoRefreshTask(BasePullToRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.autoRefresh();
	}
}
