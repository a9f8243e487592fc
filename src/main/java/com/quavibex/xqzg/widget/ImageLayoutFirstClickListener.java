/*
 * Click handler that asks the image layout's adapter to show the item at index 0 on each click.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

class ImageLayoutFirstClickListener implements View.OnClickListener {
	final ImageLayout layout;
	
	ImageLayoutFirstClickListener(ImageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		this.layout.adapter.showAt(0);
	}
}
