package com.quavibex.xqzg.network.req;

import java.util.List;

/**
 * Body of comment/add: the goods of an order, who comments, the text and the uploaded photos.
 */
public class AddCommentReq extends BaseReq {
    private int goodsId;
    private int memberId;
    private int orderId;
    private String content;
    private List<String> imgList;

    /**
     * The three ids are fixed here. content and imgList stay null until their setters are called.
     */
    public AddCommentReq(int goodsId, int memberId, int orderId) {
        this.goodsId = goodsId;
        this.memberId = memberId;
        this.orderId = orderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
