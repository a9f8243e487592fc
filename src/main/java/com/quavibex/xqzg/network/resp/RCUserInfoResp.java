/*
 * Wraps a response whose data is a list of RCUserInfo entries; the list is stored and returned by
 * reference and is null until set.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.RCUserInfo;

import java.util.ArrayList;

public class RCUserInfoResp extends BaseResp{

    private ArrayList<RCUserInfo> data;

    public ArrayList<RCUserInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RCUserInfo> data) {
        this.data = data;
    }

}
