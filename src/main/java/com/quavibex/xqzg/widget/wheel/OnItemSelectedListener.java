package com.quavibex.xqzg.widget.wheel;

/**
 * Told the index of the item a WheelView came to rest on.
 */
public interface OnItemSelectedListener {
	/**
	 * Called from WheelView.onStopped after the snap; with a cyclic wheel the index is already
	 * wrapped into 0..count-1.
	 */
	void onItemSelected(int index);
}
