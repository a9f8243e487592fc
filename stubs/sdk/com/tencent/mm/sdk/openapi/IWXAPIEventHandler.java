/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which can't be had here. WeChat counts as
 * not installed: every request comes back through handleIntent as cancelled (ERR_USER_CANCEL),
 * nothing ever answers paid.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Implemented by the app's entry pages; handleIntent calls it. */
public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
