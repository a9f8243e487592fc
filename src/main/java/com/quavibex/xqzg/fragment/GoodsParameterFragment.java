/*
 * Shows a static goods parameter layout with a fixed default title. Every init hook is empty, so
 * the page only inflates its layout and keeps whatever bundle it receives as arguments.
 */
package com.quavibex.xqzg.fragment;

import android.content.Context;
import android.os.Bundle;

import com.quavibex.xqzg.R;

public class GoodsParameterFragment extends BaseFragment{

    public static GoodsParameterFragment newInstance(Bundle bundle){
        GoodsParameterFragment fragment = new GoodsParameterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_parameter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public String getTagName() {
        return null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public String getDefaultTitle() {
        return "商品详情";
    }
}
