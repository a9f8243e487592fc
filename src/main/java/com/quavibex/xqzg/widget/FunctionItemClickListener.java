/*
 * Shared click handler that finds which of the layout's first four children was clicked, comparing
 * by identity, and calls the listener method for that position.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

/**
 * 功能布局的item的点击事件代理
 * @FileName FunctionItemClickListener.java
 */
class FunctionItemClickListener implements View.OnClickListener {
	final FunctionLinearLayout layout;
	
	FunctionItemClickListener(FunctionLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// Checks children 0 to 3 by reference, so a click from a fifth child or from a view
		// outside the layout does nothing; a matching click with no listener set throws.
		if (this.layout.getChildAt(0) == v) {
			this.layout.listener.onFirstItemClick(v);
		} else if (this.layout.getChildAt(1) == v) {
			this.layout.listener.onSecondItemClick(v);
		} else if (this.layout.getChildAt(2) == v) {
			this.layout.listener.onThirdItemClick(v);
		} else if (this.layout.getChildAt(3) == v) {
			this.layout.listener.onFourthItemClick(v);
		}
	}
}
