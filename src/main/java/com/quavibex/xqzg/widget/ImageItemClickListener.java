/*
 * Click handler bound to one fixed index; it asks the image layout's adapter to show the item at
 * that index.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
	final ImageLayout layout;
	final int index;

	ImageItemClickListener(ImageLayout layout, int index) {
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		this.layout.adapter.showAt(this.index);
	}
}
