/*
 * Response extending BaseResp that describes the progress of one request: an amount, a remark and
 * a list of steps. Each step holds a state name and a TimeEntity made of a long timeLine and a
 * timeName.
 */
package com.quavibex.xqzg.model;

import com.quavibex.xqzg.network.resp.BaseResp;

import java.util.List;

public class DepostProgressBaseResp extends BaseResp {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity extends BaseBean {
        /**
         * The class does not sort the steps by timeLine; they keep the order in which they were
         * stored.
         */
        private List<OperateScheduleEntity> operateSchedule;
        private double                   withdrawAmount;
        private String                   withdrawRemark;

        public double getWithdrawAmount() {
            return withdrawAmount;
        }

        public String getWithdrawRemark() {
            return withdrawRemark;
        }

        public List<OperateScheduleEntity> getOperateSchedule() {
            return operateSchedule;
        }

        public static class OperateScheduleEntity extends BaseBean {
            /**
             * stateName has no getter, so only the time can be read from a step.
             */
            private String     stateName;
            private TimeEntity time;

            public TimeEntity getTime() {
                return time;
            }

            public static class TimeEntity extends BaseBean {
                private long   timeLine;
                private String timeName;

                public long getTimeLine() {
                    return timeLine;
                }

                public String getTimeName() {
                    return timeName;
                }
            }
        }
    }
}
