/*
 * Response wrapper extending BaseResp whose single data object carries an invitation message and a
 * list of matched members. Each MemberMatchVoEntity exposes a face, a nickname, a nickname remark
 * and a canChat flag. The mobile, invitationCode and DataEntity nickname fields have no getters
 * here.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class AddressBookBaseResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends BaseBean {

        /**
         * Typed as Object, so this class fixes no type for the invitation code.
         */
        private Object              invitationCode;
        private String              invitationMsg;
        private String              nickname;
        /**
         * getMemberMatchVo returns this list as is; it stays null if never set and is not replaced
         * by an empty list.
         */
        private List<MemberMatchVoEntity> memberMatchVo;

        public String getInvitationMsg() {
            return invitationMsg;
        }

        public List<MemberMatchVoEntity> getMemberMatchVo() {
            return memberMatchVo;
        }

        public static class MemberMatchVoEntity extends BaseBean {
            /**
             * Held as Object rather than a number, so a caller has to check its runtime type
             * before using it as an id.
             */
            private Object  memberId;

            private String  face;
            private String  nickname;
            private String  nicknameRemark;
            private String  mobile;
            private boolean canChat;

            public Object getMemberId() {
                return memberId;
            }

            public String getFace() {
                return face;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNicknameRemark() {
                return nicknameRemark;
            }

            public boolean isCanChat() {
                return canChat;
            }
        }
    }
}
