/*
 * Holds one page of the members below a member. DataEntity carries the paging numbers and a result
 * list of UnderlineUser rows, each with the member's profile and order totals. UnderlineUser is
 * the only class here with a setter, so a screen can change the remark shown for a member in place
 * without reading the reply again.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;

import java.util.List;

/**
 * Reply of member/relation/subordinates: one page of the members under a member.
 */
public class GetSuperUnderlineResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * One page of the list: paging numbers and the members in result.
     */
    public static class DataEntity extends BaseBean {
        private int currentPageNo;
        private int totalPageCount;
        private int totalCount;
        /**
         * This holds only this page's rows, while totalCount counts the whole list and can exceed
         * result's size.
         */
        private List<UnderlineUser> result;

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<UnderlineUser> getResult() {
            return result;
        }

        /**
         * One member under the member, with what they ordered.
         */
        public static class UnderlineUser extends BaseBean {
            private int memberId;
            private String nickName;
            private String nicknameRemark;
            private String avatar;
            private String agentTitle;
            private int isAgent;
            /**
             * orderAmount and orderCount both default to 0 when the reply omits them, so a 0
             * cannot be told apart from a missing value.
             */
            private double orderAmount;
            private int orderCount;
            private int subordinateCount;

            public int getMemberId() {
                return memberId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNicknameRemark() {
                return nicknameRemark;
            }

            /**
             * This changes only this object; nothing here sends the new remark to the server.
             */
            public void setNicknameRemark(String nicknameRemark) {
                this.nicknameRemark = nicknameRemark;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAgentTitle() {
                return agentTitle;
            }

            public int getIsAgent() {
                return isAgent;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public int getSubordinateCount() {
                return subordinateCount;
            }
        }
    }
}
