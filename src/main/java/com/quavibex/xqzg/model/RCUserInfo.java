/*
 * Holds a user's face image, nick name, member id and nickname remark as plain strings, each with
 * a getter and setter and no checks.
 */
package com.quavibex.xqzg.model;

public class RCUserInfo extends BaseBean{

    private String face;
    private String nickName;
    /**
     * A String here, unlike the int member ids in the search models, so comparing the two needs a
     * conversion.
     */
    private String memberId;
    private String nickNameRemark;

    public void setFace(String face) {
        this.face = face;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getFace() {
        return face;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickNameRemark() {
        return nickNameRemark;
    }

    public void setNickNameRemark(String nickNameRemark) {
        this.nickNameRemark = nickNameRemark;
    }
}
