package com.quavibex.xqzg.network.req;

/**
 * Body of member/setting. Only the fields a screen sets are sent; Gson leaves null ones out.
 */
public class ModifyMemberReq extends BaseReq {
    private int member_id;
    private String nickname;
    /**
     * sex is boxed so it stays null, and is left out, until setSex is called. member_id is an int
     * and is present even when unset, as 0.
     */
    private Integer sex;
    private String birthday;
    private String face;
    private String signature;

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
