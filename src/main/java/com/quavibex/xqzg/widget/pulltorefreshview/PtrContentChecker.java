package com.quavibex.xqzg.widget.pulltorefreshview;

import android.view.View;

/**
 * The usual pull rule: the content may be pulled down only while it is scrolled to its top.
 */
public class PtrContentChecker {

	public static boolean canPullDown(PtrFrameLayout frame, View content, View header) {
		// canScrollVertically(-1) is true while the content can still scroll up, so a pull is
		// allowed only at the top. frame and header are not used.
		return content != null && !content.canScrollVertically(-1);
	}
}
