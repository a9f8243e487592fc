/*
 * Carries a list of ProvinceBean entries as data, stored by reference and null until setData is
 * called.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.ProvinceBean;

import java.util.List;

public class GetRegionResp extends BaseResp {
    private List<ProvinceBean> data;

    public void setData(List<ProvinceBean> data) {
        this.data = data;
    }

    public List<ProvinceBean> getData() {
        return data;
    }
}
