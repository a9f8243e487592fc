package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.model.LogisticsTrace;

import java.util.List;

/**
 * Reply of logistics/order/list: the parcels of an order and the order log.
 */
public class GetLogisticsResp extends BaseResp {
    /**
     * Null when the reply carries no data, so check getData() before reading the lists.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * The parcels and the order log.
     */
    public static class DataEntity extends BaseBean {
        /**
         * Either list is null when the reply omits it. An empty reply list gives an empty list
         * instead.
         */
        private List<LogisticsInfoListEntity> logisticsInfoList;
        private List<OrderLogListEntity> orderLogList;

        public List<LogisticsInfoListEntity> getLogisticsInfoList() {
            return logisticsInfoList;
        }

        public List<OrderLogListEntity> getOrderLogList() {
            return orderLogList;
        }

        /**
         * One parcel: its waybill number and its tracking steps.
         */
        public static class LogisticsInfoListEntity extends BaseBean {
            private String logisticNo;
            private List<LogisticsTrace> logstics;

            public String getLogisticNo() {
                return logisticNo;
            }

            public List<LogisticsTrace> getLogstics() {
                return logstics;
            }
        }

        /**
         * One step of the order log; op_time is in epoch seconds.
         */
        public static class OrderLogListEntity extends BaseBean {
            private String message;
            /**
             * Multiply by 1000 before passing to millisecond APIs, for example 1500000000 becomes
             * 1500000000000.
             */
            private long op_time;

            public String getMessage() {
                return message;
            }

            public long getOp_time() {
                return op_time;
            }
        }
    }
}
