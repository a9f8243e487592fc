/*
 * Displays the purchase notes text under the title "购买须知", with a filler layout whose height
 * callers can set. The text comes from the "key" argument and is applied in initAdapter.
 * setContent replaces it later, and setFillerHeight sizes the filler.
 */
package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public class PurchaseInformationFragment extends BaseFragment {
    private TextView purchaseView;
    private String content;
    private LinearLayout fillerLayout;

    @Override
    public String getDefaultTitle() {
        return "购买须知";
    }

    public static PurchaseInformationFragment newInstance(Bundle bundle) {
        PurchaseInformationFragment fragment = new PurchaseInformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_information;
    }

    @Override
    protected void initData() {
        // A missing "key" gives an empty string, but the arguments bundle itself must not be null.
        content = getArguments().getString("key", "");
    }

    @Override
    protected void initView() {
        purchaseView = (TextView) findView(R.id.purchase);
        fillerLayout = (LinearLayout) findView(R.id.filler);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Works only after initView has found the view; before that purchaseView is null.
     */
    public void setContent(String content) {
        purchaseView.setText(content);
    }

    @Override
    protected void initAdapter() {
        purchaseView.setText(content);
    }
    /**
     * Height is in pixels and width matches the parent; the new params replace any set in XML.
     */
    public void setFillerHeight(int height) {
        fillerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public TextView getPurchaseView() {
        return purchaseView;
    }
}
