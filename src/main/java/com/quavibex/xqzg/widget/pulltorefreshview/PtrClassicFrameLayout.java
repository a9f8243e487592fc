/*
 * Adds a centered TextView header to PtrFrameLayout and rewrites its text on each state change.
 * While pulling, it shows the pull or release hint plus the last update time read from
 * SharedPreferences. On completion, it stores the current time under a key taken from
 * setLastUpdateTimeRelateObject. Without that key, no time is stored or shown.
 */
package com.quavibex.xqzg.widget.pulltorefreshview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quavibex.xqzg.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh frame with a text header that tells the user what a release will do and when
 * the list was last updated.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

	private static final String PREFS = "ptr_classic_last_update";
	private final TextView headerText;
	private String lastUpdateKey;

	public PtrClassicFrameLayout(Context context) {
		this(context, null);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		// This is 16 dp in pixels above and below the text, for example 32 px at density 2.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		headerText.setPadding(0, padding, 0, padding);
		headerText.setText(R.string.ptr_pull_down);
		setHeaderView(headerText);
	}

	/** The last update time is kept per class of the given object. */
	public void setLastUpdateTimeRelateObject(Object object) {
		// The class name is the key, so every object of the same class shares one stored time.
		lastUpdateKey = object.getClass().getName();
	}

	/** true starts a refresh, false closes the header of a running one. */
	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			autoRefresh();
		} else {
			refreshComplete();
		}
	}

	@Override
	protected void onStateChanged(int state) {
		switch (state) {
		case STATE_PULL:
			headerText.setText(lastUpdateText(R.string.ptr_pull_down));
			break;
		case STATE_RELEASE_TO_REFRESH:
			headerText.setText(lastUpdateText(R.string.ptr_release_to_refresh));
			break;
		case STATE_REFRESHING:
			headerText.setText(R.string.ptr_refreshing);
			break;
		case STATE_COMPLETE:
			headerText.setText(R.string.ptr_refresh_complete);
			if (lastUpdateKey != null) {
				// The time is saved when the refresh completes, and the next pull reads it in
				// lastUpdateText.
				prefs().edit().putLong(lastUpdateKey, System.currentTimeMillis()).apply();
			}
			break;
		}
	}

	private String lastUpdateText(int hintRes) {
		String hint = getContext().getString(hintRes);
		long time = lastUpdateKey == null ? 0 : prefs().getLong(lastUpdateKey, 0);
		// 0 is both the default when nothing is stored and the value used without a key. In either
		// case only the hint is shown.
		if (time == 0) {
			return hint;
		}
		// The time is formatted as month-day hour:minute in the default locale and appended on a
		// second line.
		String when = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
		return hint + "\n" + getContext().getString(R.string.ptr_last_update, when);
	}

	private SharedPreferences prefs() {
		return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
