package com.quavibex.xqzg.network.req;

/**
 * Body of connection/collect/goods and connection/handler: add true collects the goods, false
 * removes it.
 */
public class OperateCollectionReq extends BaseReq {
    private int currentMemberId;
    private int goodsId;
    /**
     * add defaults to false, so a request whose setAdd was never called removes the goods.
     */
    private boolean add;

    public void setCurrentMemberId(int currentMemberId) {
        this.currentMemberId = currentMemberId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
