/*
 * Loads the goods into the dialog's ShareHelper, then calls its shareToWeibo with the dialog's
 * context.
 */
package com.quavibex.xqzg.widget.dialog;

import com.quavibex.xqzg.model.SimpleGoodResp;

class QqShareAction implements DialogButtonListener {

	private ShareDialog owner;
	private SimpleGoodResp goods;

	QqShareAction(ShareDialog owner, SimpleGoodResp goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void perform() {
		owner.shareManager.shareGoods(goods);
		owner.shareManager.shareToWeibo(owner.context);
	}
}
