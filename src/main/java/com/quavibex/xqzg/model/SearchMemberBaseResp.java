/*
 * Wraps one page of member search results: the page entity carries totals, page counters and a
 * list of ResultEntity members, each with avatar, nick name, optional nickname remark, order count
 * and amount, subordinate count, and agent flag and title.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class SearchMemberBaseResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }



    public static class DataEntity extends BaseBean{

        private int code;
        private int currentPageNo;
        private int pageNo;
        private int pageSize;
        private int totalCount;
        private int totalPageCount;
        private String message;
        /**
         * getResult returns null when the field was never filled.
         */
        private List<ResultEntity> result;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public int getCurrentPageNo() {
            return currentPageNo;
        }

        public List<ResultEntity> getResult() {
            return result;
        }

        public static class ResultEntity extends BaseBean{

            private String avatar;
            private int memberId;
            private String nickName;
            /**
             * A double, so summing many amounts drifts, e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double orderAmount;
            private int ordersNum;
            private int subordinateCount;
            /**
             * The only member field with a setter, so a remark can be changed in place while the
             * other member data stay untouched by these methods.
             */
            private String nicknameRemark;
            /**
             * An int flag rather than a boolean; getIsAgent returns 0 when unset.
             */
            private int isAgent;
            private String regtime;

            private String agentTitle;
            private int pmember;

            public int getMemberId() {
                return memberId;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getOrdersNum() {
                return ordersNum;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getIsAgent() {
                return isAgent;
            }

            public String getAgentTitle() {
                return agentTitle;
            }

            public String getNickName() {
                return nickName;
            }

            public String getNicknameRemark() {
                return nicknameRemark;
            }

            public void setNicknameRemark(String nicknameRemark) {
                this.nicknameRemark = nicknameRemark;
            }

            public int getSubordinateCount() {
                return subordinateCount;
            }
        }
    }
}
