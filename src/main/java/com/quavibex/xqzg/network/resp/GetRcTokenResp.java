/*
 * Carries an Rc object whose single rcToken string is the payload, and data is null until set.
 */
package com.quavibex.xqzg.network.resp;

public class GetRcTokenResp extends BaseResp {
    private static final long serialVersionUID = 3772158161975782952L;

    private Rc data;
    public Rc getData() {
        return data;
    }

    public void setData(Rc data) {
        this.data = data;
    }

    public static class Rc {
        /**
         * Package-private, so classes in this package can read or set rcToken directly without
         * using the accessors.
         */
        String rcToken;

        public String getRcToken() {
            return rcToken;
        }

        public void setRcToken(String rcToken) {
            this.rcToken = rcToken;
        }
    }
}
