/*
 * Runnable posted by PullRefreshFragmentHandler when a pull is throttled. After the 1000 ms delay
 * it closes the fragment's refresh header without loading any data.
 */
package com.quavibex.xqzg.activity.base;

class FragmentRefreshCompleteTask implements Runnable {
	final PullRefreshFragmentHandler fragmentHandler;

	FragmentRefreshCompleteTask(PullRefreshFragmentHandler fragmentHandler) {
		this.fragmentHandler = fragmentHandler;
	}

	@Override
	public void run() {
		fragmentHandler.fragment.refreshLayout.refreshComplete();
	}
}
