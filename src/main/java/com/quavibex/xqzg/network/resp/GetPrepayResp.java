/*
 * Holds a PrepayResp in data, and PrepayResp is itself a BaseResp subclass that adds one invalid
 * string.
 */
package com.quavibex.xqzg.network.resp;

public class GetPrepayResp extends BaseResp {

    private PrepayResp data;

    public PrepayResp getData() {
        return data;
    }

    public void setData(PrepayResp data) {
        this.data = data;
    }

    /**
     * Inner and non-static, so each instance needs an enclosing GetPrepayResp, as in outer.new
     * PrepayResp().
     */
    public class PrepayResp extends BaseResp {
        private String invalid;

        public String getInvalid() {
            return invalid;
        }

        public void setInvalid(String invalid) {
            this.invalid = invalid;
        }
    }
}
