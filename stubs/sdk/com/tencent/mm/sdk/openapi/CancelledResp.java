/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** The answer to any other request type (a payment is type 5). */
class CancelledResp extends BaseResp {

    private final int type;

    CancelledResp(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
