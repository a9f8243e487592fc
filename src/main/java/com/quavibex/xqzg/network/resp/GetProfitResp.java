/*
 * Carries a list of ProfitBean entries as data; the list is stored by reference and is null until
 * set.
 */
package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.ProfitBean;

import java.util.List;

public class GetProfitResp extends BaseResp {
    private static final long serialVersionUID = 3772158161975782952L;

    private List<ProfitBean> data;

    public void setData(List<ProfitBean> data) {
        this.data = data;
    }

    public List<ProfitBean> getData() {
        return data;
    }
}
