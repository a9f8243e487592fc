/*
 * One comment on a goods item: text, images, posting time, the author's profile, and any seller
 * reply with its status and time. commentId, goodsId and replytime have no getters here.
 */
package com.quavibex.xqzg.model;

import java.util.List;

/**
 * 评论内容
 *
 */
public class CommentResp extends BaseBean {
    private int                    commentId;
    private int                    goodsId;
    private String                 content;                    //评论内容
    private int                    replystatus;                //回复状态
    private String                 reply;                      //卖家回复（内容）
    /**
     * A boxed Long, so an unset reply time is null, unlike the primitive dateline, which defaults
     * to 0.
     */
    private Long                   replytime;                  //卖家回复时间
    private long                   dateline;
    private SimpleUserProfile simpleMemberProfileResp;    //用户信息对象
    private List<String>           imgList;                    //图片地址列表


    public String getContent() {
        return content;
    }

    public int getReplystatus() {
        return replystatus;
    }

    public String getReply() {
        return reply;
    }

    public SimpleUserProfile getSimpleMemberProfileResp() {
        return simpleMemberProfileResp;
    }

    public long getDateline() {
        return dateline;
    }

    /**
     * Returns the stored list, which is null if it was never set.
     */
    public List<String> getImgList() {
        return imgList;
    }
}
