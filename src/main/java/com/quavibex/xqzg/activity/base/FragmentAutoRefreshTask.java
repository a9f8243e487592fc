/*
 * Runnable posted by BasePullToRefreshFragment.autoRefreshDelayed that starts the fragment's
 * refresh layout refreshing without a user pull.
 */
package com.quavibex.xqzg.activity.base;

class FragmentAutoRefreshTask implements Runnable {
	final BasePullToRefreshFragment fragment;

	FragmentAutoRefreshTask(BasePullToRefreshFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.autoRefresh();
	}
}
