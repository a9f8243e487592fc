/*
 * Carries one UserProfile as data, the same payload type as GetRegisterResp, so code that takes a
 * UserProfile accepts either.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.UserProfile;

public class GetUserResp extends BaseResp {
    private static final long serialVersionUID = 3772158161975782952L;

    private UserProfile data;

    public void setData(UserProfile data) {
        this.data = data;
    }

    public UserProfile getData() {
        return data;
    }
}
