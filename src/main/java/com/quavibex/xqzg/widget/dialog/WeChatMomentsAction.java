/*
 * Loads the goods into the dialog's ShareHelper, then shares to WeChat Moments if WeChat is
 * installed; otherwise it only shows a short toast asking the user to download WeChat.
 */
package com.quavibex.xqzg.widget.dialog;

import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.share.WeixinShare;
import com.quavibex.xqzg.utils.ToastUtil;

class WeChatMomentsAction implements DialogButtonListener {
	private ShareDialog owner;
	private SimpleGoodResp goods;

	WeChatMomentsAction(ShareDialog owner, SimpleGoodResp goods) {
		this.owner = owner;
		this.goods = goods;
	}

	@Override
	public void perform() {
		owner.shareManager.shareGoods(goods);
		if ((new WeixinShare(owner.context)).isWeixinInstalled()) {
			owner.shareManager.shareToMoments(owner.context);
		} else {
			ToastUtil.showShort("请先下载微信");
		}
	}
}
