/*
 * Click handler for one menu entry: it opens that entry's action URL by passing the owning
 * layout's context and a flag of 0 to Navigator.openUrl.
 */
package com.quavibex.xqzg.widget;

import android.view.View;

import com.quavibex.xqzg.model.InitAppMenuBean;
import com.quavibex.xqzg.utils.Navigator;

class AppMenuClickListener implements View.OnClickListener {
	final ImageLayout layout;
	final InitAppMenuBean bean;

	AppMenuClickListener(ImageLayout imageLayout, InitAppMenuBean initAppMenuBean) {
		this.layout = imageLayout;
		this.bean = initAppMenuBean;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUrl(layout.context, bean.getActionUrl(), 0);
	}
}
