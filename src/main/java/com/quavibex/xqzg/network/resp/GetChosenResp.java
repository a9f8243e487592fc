package com.quavibex.xqzg.network.resp;

import com.quavibex.xqzg.model.HomeNewDirectSaleBean;

import java.util.List;

/**
 * Reply of home/category/goods: the chosen categories of the home page, each with its goods.
 */
public class GetChosenResp extends BaseResp {
    /**
     * Each element is one category with its goods, in the order the reply lists them.
     */
    private List<HomeNewDirectSaleBean> data;

    public List<HomeNewDirectSaleBean> getData() {
        return data;
    }
}
