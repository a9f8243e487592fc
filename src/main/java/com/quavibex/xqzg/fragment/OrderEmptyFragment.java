/*
 * Shows the fragment_orderempty layout with no data or listeners of its own, so everything on
 * screen comes from that layout.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;

import com.quavibex.xqzg.R;

public class OrderEmptyFragment extends BaseFragment {

    /**
     * Each newInstance call overwrites this static slot.
     */
    private static OrderEmptyFragment instance;

    public static OrderEmptyFragment newInstance() {
        instance = new OrderEmptyFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderempty;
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
        showEmptyHint();
    }

    private void showEmptyHint() {

    }

}
