/*
 * Models a balance payload as a DataEntity held in data, which in turn holds balance figures,
 * display texts and a list of WithdrawAccountListEntity records. Nothing here computes or
 * validates anything. Each getter returns exactly what its setter last stored, and a field that
 * was never set keeps its Java default of 0, 0.0 or null. Callers work top-down, from getData to
 * the DataEntity getters to getWithdrawAccountList and then each entry's getters, and must check
 * each object or list for null on the way.
 */
package com.quavibex.xqzg.network.resp;

import java.util.List;

public class GetAccountBalanceResp extends BaseResp {

    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an enclosing GetAccountBalanceResp instance.
     */
    public static class DataEntity{

        private int accountId;
        private int memberId;
        /**
         * frozenBalance and availableBalance are independent doubles and no total is derived here,
         * so a caller that wants both adds them itself; for example, 20.5 frozen plus 79.5
         * available gives 100.0.
         */
        private double frozenBalance;
        private double availableBalance;
        /**
         * createTime and updateTime are longs at this level, while the nested withdraw entries
         * keep their times as int, so the two levels do not share a type.
         */
        private long createTime;
        private long updateTime;

        private String myTeamTips;
        private String inviteTeamMembersTips;
        private String inviteTreasurerTips;
        private String expectedTime;
        /**
         * An int rather than a boolean, and this class gives no meaning to particular values: any
         * int passes through unchanged, and callers decide how to test it.
         */
        private int isWithdrawEnable;
        private String notice;
        private double todayIncome;
        /**
         * Holds the very list reference passed to the setter, not a copy, and stays null until
         * set; getWithdrawAccountList returns that same reference, so edits through it are seen by
         * every holder.
         */
        private List<WithdrawAccountListEntity> withdrawAccountList;

        public String getMyTeamTips() {
            return myTeamTips;
        }

        public void setMyTeamTips(String myTeamTips) {
            this.myTeamTips = myTeamTips;
        }

        public String getInviteTeamMembersTips() {
            return inviteTeamMembersTips;
        }

        public void setInviteTeamMembersTips(String inviteTeamMembersTips) {
            this.inviteTeamMembersTips = inviteTeamMembersTips;
        }

        public String getInviteTreasurerTips() {
            return inviteTreasurerTips;
        }

        public void setInviteTreasurerTips(String inviteTreasurerTips) {
            this.inviteTreasurerTips = inviteTreasurerTips;
        }

        public String getExpectedTime() {
            return expectedTime;
        }

        public void setExpectedTime(String expectedTime) {
            this.expectedTime = expectedTime;
        }

        /**
         * The accessor keeps the Is from the field name, so it is getIsWithdrawEnable and not a
         * boolean-style isX getter.
         */
        public int getIsWithdrawEnable() {
            return isWithdrawEnable;
        }

        public void setIsWithdrawEnable(int isWithdrawEnable) {
            this.isWithdrawEnable = isWithdrawEnable;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setFrozenBalance(double frozenBalance) {
            this.frozenBalance = frozenBalance;
        }

        public void setAvailableBalance(double availableBalance) {
            this.availableBalance = availableBalance;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setTodayIncome(double todayIncome) {
            this.todayIncome = todayIncome;
        }

        public void setWithdrawAccountList(List<WithdrawAccountListEntity> withdrawAccountList) {
            this.withdrawAccountList = withdrawAccountList;
        }

        public int getAccountId() {
            return accountId;
        }

        public int getMemberId() {
            return memberId;
        }

        public double getFrozenBalance() {
            return frozenBalance;
        }

        public double getAvailableBalance() {
            return availableBalance;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public double getTodayIncome() {
            return todayIncome;
        }

        public List<WithdrawAccountListEntity> getWithdrawAccountList() {
            return withdrawAccountList;
        }

        /**
         * Static nested record for one withdraw account; its memberId is a separate field from
         * DataEntity's memberId, and nothing here keeps the two equal.
         */
        public static class WithdrawAccountListEntity {

            private int withdrawAccountId;
            private int memberId;
            /**
             * withdrawMethod is a plain int code with no mapping in this class, stored beside
             * payName and payAccount as free text.
             */
            private int withdrawMethod;
            private String payName;
            private String payAccount;
            /**
             * These times are int, so they cannot exceed 2147483647, and a caller holding a long
             * must narrow it before the setter accepts it.
             */
            private int createTime;
            private int updateTime;

            public void setWithdrawAccountId(int withdrawAccountId) {
                this.withdrawAccountId = withdrawAccountId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }

            public void setWithdrawMethod(int withdrawMethod) {
                this.withdrawMethod = withdrawMethod;
            }

            public void setPayAccount(String payAccount) {
                this.payAccount = payAccount;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public int getWithdrawAccountId() {
                return withdrawAccountId;
            }

            public int getMemberId() {
                return memberId;
            }

            public int getCreateTime() {
                return createTime;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public int getWithdrawMethod() {
                return withdrawMethod;
            }

            public String getPayAccount() {
                return payAccount;
            }

            public String getPayName() {
                return payName;
            }
        }
    }
}
