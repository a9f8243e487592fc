/*
 * Share action that loads the goods into the dialog's shared ShareHelper, then asks it to copy the
 * link using the dialog's context.
 */
package com.quavibex.xqzg.widget.dialog;

import com.quavibex.xqzg.model.SimpleGoodResp;

class LinkShareAction implements DialogButtonListener {
	private ShareDialog owner;
	private SimpleGoodResp goods;

	LinkShareAction(ShareDialog owner, SimpleGoodResp goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void perform() {
		owner.shareManager.shareGoods(goods);
		owner.shareManager.copyLink(owner.context);
	}
}
