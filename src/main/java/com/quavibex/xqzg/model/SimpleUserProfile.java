/*
 * Holds a user's avatar URL and name for reading; the member id and like flag have no getters.
 */
package com.quavibex.xqzg.model;

// 用户简要信息
public class SimpleUserProfile extends BaseBean {
    private String imgUrl;
    private String userName;
    private int memberId;
    private boolean isLike;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserName() {
        return userName;
    }
}
