/*
 * Carries one UserProfile as data; Java serialization checks serialVersionUID per class, so
 * sharing this number with other responses causes no clash.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.UserProfile;

public class GetRegisterResp extends BaseResp {
    private static final long serialVersionUID = 3772158161975782952L;

    private UserProfile data;

    public UserProfile getData() {
        return data;
    }

    public void setData(UserProfile data) {
        this.data = data;
    }
}
