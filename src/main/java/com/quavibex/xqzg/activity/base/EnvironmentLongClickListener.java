/*
 * Long-press handler on the toolbar title, registered only in preview builds, that opens
 * EnvironmentActivity from the pull-to-refresh activity.
 */
package com.quavibex.xqzg.activity.base;

import android.content.Intent;
import android.view.View;

import com.quavibex.xqzg.activity.EnvironmentActivity;

class EnvironmentLongClickListener implements View.OnLongClickListener {
	final BasePullToRefreshActivity activity;

	EnvironmentLongClickListener(BasePullToRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Intent intent = new Intent(activity, EnvironmentActivity.class);
		activity.startActivity(intent);
		// Returning false reports the long press as not consumed.
		return false;
	}
}
