/*
 * Mutable member profile holding identity, personal details, two tokens, invitation code,
 * pmemberId, agent status and a nested agent record. Most fields have both a setter and a getter,
 * but level and name can only be read. The fields grouped at the end of the class, along with
 * point, advance, storeObserved and simpleRegister, have no accessor at all.
 */
package com.quavibex.xqzg.model;

public class UserProfile extends BaseBean {

    /**
     * Java serialization compares this value when reading a stored instance, so if it changes,
     * instances written with the old value will fail to load.
     */
    private static final long serialVersionUID = -5501408816846064436L;

    private int member_id;
    private int sex;
    private long birthday;
    private String nickname;
    /**
     * Starts as an empty string, so getFace returns "" rather than null until setFace is called;
     * setFace(null) replaces that default with null.
     */
    private String face = "";
    private String signature;
    private String fxpid;
    private String accessToken;
    private int pmemberId;
    private String invitationCode;
    private int is_store;
    private String name;
    private int isAgent;
    private int giftPayStatus;
    private int level;
    private MemberAgentEntity memberAgent;
    /**
     * Also defaults to an empty string. With no setter in this class, getCoverImage keeps
     * returning that unless the field is assigned by means other than these methods.
     */
    private String coverImage = "";
    private String rc_token;
    private boolean storeObserved;

    public String getCoverImage() {
        return coverImage;
    }

    private int point;
    private double advance;

    private boolean simpleRegister;  // flag of simple register

    /**
     * The parameter has the same name as the field, so this.member_id is needed to assign the
     * field instead of the parameter.
     */
    public void setMemberId(int member_id) {
        this.member_id = member_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setFxpid(String fxpid) {
        this.fxpid = fxpid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPmemberId(int pmemberId) {
        this.pmemberId = pmemberId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * Stores the value into rc_token; the setter and getter use camelCase while the field does
     * not.
     */
    public void setRcToken(String rc_token) {
        this.rc_token = rc_token;
    }

    public void setGiftPayStatus(int giftPayStatus) {
        this.giftPayStatus = giftPayStatus;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public void setMemberAgent(MemberAgentEntity memberAgent) {
        this.memberAgent = memberAgent;
    }

    public int getMemberId() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getSignature() {
        return signature;
    }

    public String getFxpid() {
        return fxpid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getPmemberId() {
        return pmemberId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getRcToken() {
        return rc_token;
    }

    public int getLevel() {
        return level;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public MemberAgentEntity getMemberAgent() {
        return memberAgent;
    }

    /**
     * Nested agent record; of its fields, only agentTitle can be read or written through methods.
     */
    public static class MemberAgentEntity extends BaseBean {
        private long achievementPoint;
        private int agentId;
        private String agentTitle;
        private long createTime;
        private long currentAchievementPoint;
        private long lastUpdateTime;
        private int memberId;
        private long mostDirectlyCount;


        public void setAgentTitle(String agentTitle) {
            this.agentTitle = agentTitle;
        }

        public String getAgentTitle() {
            return agentTitle;
        }
    }

    private String mobile;
    private int regtime;
    private int lastlogin;
    private int logincount;
    private int recommend_point_state;
    private int midentity;
    private int info_full;
    private int mp;
    private String uname;
}
