/*
 * Shows a product's description entries in a ListView under a thin colored header strip. Entries
 * come from the simpleGoods argument in initData or later through addGoodsDescs. The adapter reads
 * the same goodsDescs list, so adding and notifying is enough to show new entries. Item clicks go
 * to GoodsDescItemClickListener. showImageDialog opens an ImagePreviewDialog, first going through
 * the host GoodsDetailActivity's storage permission request where runtime permissions apply.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.GoodsDetailActivity;
import com.quavibex.xqzg.adapter.GoodsDescAdapter;
import com.quavibex.xqzg.model.SimpleGoodDesc;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.widget.ImagePreviewDialog;

import java.util.ArrayList;

/**
 * 商品详情 fragment
 */

public class GoodsDescFragment extends BaseFragment {
    /**
     * Starts with no entries; they can be added later with addGoodsDescs.
     */
    public static GoodsDescFragment newInstance() {
        return new GoodsDescFragment();
    }

    public static GoodsDescFragment newInstance(ArrayList<SimpleGoodDesc> goodsDescs) {
        GoodsDescFragment fragment = new GoodsDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("simpleGoods", goodsDescs);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Held apart from the base class's activity field.
     */
    private Activity activity;
    private ListView listView;
    private GoodsDescAdapter adapter;
    ImagePreviewDialog dialog;
    /**
     * Shared with the adapter, which is built around this same list instance.
     */
    ArrayList<SimpleGoodDesc> goodsDescs = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_desc;
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            // Unchecked cast from the bundle; a null or missing entry leaves the list empty.
            ArrayList<SimpleGoodDesc> goodsdesc = (ArrayList<SimpleGoodDesc>) getArguments().getSerializable("simpleGoods");
            if (goodsdesc != null) {
                goodsDescs.addAll(goodsdesc);
            }
        }
    }

    @Override
    protected void initView() {
        listView = findView(R.id.listView);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new GoodsDescItemClickListener(this));
    }

    @Override
    protected void initAdapter() {
        adapter = new GoodsDescAdapter(activity, goodsDescs);
        TextView headerView = new TextView(getContext());
        // Full width and 5 pixels tall, since LayoutParams sizes are in pixels.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 5);
        headerView.setLayoutParams(params);
        headerView.setBackgroundColor(getResources().getColor(R.color.colorC7));
        try {
            listView.removeHeaderView(headerView);
            // The header is added before setAdapter, which older ListView versions require.
            listView.addHeaderView(headerView);
        } catch (Exception e) {

        }
        listView.setAdapter(adapter);
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public String getDefaultTitle() {
        return "商品详情";
    }

    public void addGoodsDescs(ArrayList<SimpleGoodDesc> simpleGoodDescs) {
        // If the view has not been created yet the entries are only stored, and initAdapter shows
        // them later.
        goodsDescs.addAll(simpleGoodDescs);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Descriptions without an image are skipped, so indexes shift: for entries with, without and
     * with an image, the result has two URLs and the third entry's image sits at index 1.
     */
    public ArrayList<String> extractImageUrls(ArrayList<SimpleGoodDesc> goodsDescs) {
        ArrayList<String> urls = new ArrayList<>();
        for (SimpleGoodDesc desc : goodsDescs) {
            if (desc.getGoodsDescImg() != null) {
                urls.add(desc.getGoodsDescImg());
            }
        }
        return urls;
    }

    /**
     * getActivity must be a GoodsDetailActivity whenever runtime permissions apply, or the casts
     * below throw ClassCastException.
     */
    public void showImageDialog(ArrayList<String> urls, int position) {
        // Where runtime permissions apply, the activity keeps the callback and nothing is shown while
        // the storage permission state is -1 or 0.
        if (DeviceUtil.needsRuntimePermissions()) {
            ((GoodsDetailActivity) getActivity()).setPermissionCallback(new GoodsDescDialogCallback(this, urls, position));
            ((GoodsDetailActivity) getActivity()).requestStoragePermission("");
            if (((GoodsDetailActivity) getActivity()).getPermissionState() == -1 ||
                    ((GoodsDetailActivity) getActivity()).getPermissionState() == 0) {
                return;
            }
        }
        if (dialog != null) {
            dialog = null;
        }
        // The list's header row takes position 0, so ListView positions are one above the matching
        // item; the dialog gets position minus one.
        dialog = new ImagePreviewDialog(getActivity(), urls, position - 1);
        dialog.show();
    }
}
