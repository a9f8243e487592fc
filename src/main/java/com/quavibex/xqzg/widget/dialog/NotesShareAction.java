/*
 * Loads the goods into the ShareHelper, then opens the goods page if notes items were fetched, and
 * otherwise shares images.
 */
package com.quavibex.xqzg.widget.dialog;

import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.Navigator;

class NotesShareAction implements DialogButtonListener {
	private ShareDialog owner;
	private SimpleGoodResp goods;

	NotesShareAction(ShareDialog owner, SimpleGoodResp goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void perform() {
		owner.shareManager.shareGoods(goods);
		// Null until the request started in ShareDialog.show succeeds, so a tap before then shares
		// images.
		if (owner.notesGoods != null && !owner.notesGoods.isEmpty()) {
			Navigator.openGoods(owner.context, goods);
		} else {
			owner.shareManager.shareImages(owner.context);
		}
	}
}
