/*
 * One click listener for all controls of BasePullToRefreshActivity's toolbar. It dispatches by
 * view id to the activity's hooks and ignores unknown ids.
 */
package com.quavibex.xqzg.activity.base;

import android.view.View;

import com.quavibex.xqzg.R;

class ToolbarClickListener implements View.OnClickListener {
	final BasePullToRefreshActivity activity;

	ToolbarClickListener(BasePullToRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_back:
			activity.onBackClick();
			break;
		case R.id.toolbar_close:
			activity.onCloseClick();
			break;
		case R.id.toolbar_fun1:
			activity.onFun1Click();
			break;
		case R.id.toolbar_fun2:
			activity.onFun2Click();
			break;
		case R.id.btn_search:
			// The query is trimmed before it goes to onSearch, so whitespace-only input arrives as
			// an empty string.
			String searchWords = activity.searchEditText.getEditableText().toString().trim();
			activity.onSearch(searchWords);
			break;
		case R.id.toolbar_title:
			long tapTime = System.currentTimeMillis();
			// A tap more than 2000 ms after the last recorded one only records its time. A quicker
			// tap triggers onTitleDoubleTap without updating the time, so further quick taps
			// trigger it again.
			if (tapTime - activity.lastTitleClickTime > 2000) {
				activity.lastTitleClickTime = tapTime;
			} else {
				activity.onTitleDoubleTap();
			}
			break;
		case R.id.toolbar_fun3:
			activity.onFun3Click();
			break;
		default:
			break;
		}
	}
}
