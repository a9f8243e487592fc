/*
 * Builds the share material for the goods passed in the intent. The first entry is made from the
 * goods' own description and gallery, followed by pages of store notes about the goods fetched
 * through StoreEngine. NotesCallback appends each page and moves pageNo forward. The scroll
 * listener and the item listener both receive this activity.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.MaterialAdapter;
import com.quavibex.xqzg.model.RecordBeanResp;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.utils.ShareHelper;

import java.util.ArrayList;

/**
 * Share material of one goods item: its detail images first, then the stores' notes about it,
 * each shared to the WeChat timeline.
 */
public class MaterialActivity extends BaseToolBarActivity {

    SimpleGoodResp goods;
    SimpleGoodResp previousGoods;
    ArrayList<ResultEntityResp> items;
    ShareHelper helper;
    StoreEngine storeEngine;
    GoodsEngine goodsEngine;
    /**
     * The next page to request. It starts at 1, and each answer sets it to the answered page plus
     * one.
     */
    int pageNo = 1;
    private RecyclerView recyclerView;
    private MaterialAdapter adapter;
    private NotesCallback callback;

    @Override
    protected void initData() {
        // The extra is required, because goods is read right below without a null check.
        goods = (SimpleGoodResp) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        items = new ArrayList<>();
        storeEngine = new StoreEngine();
        goodsEngine = new GoodsEngine();
        callback = new NotesCallback();
        // The callback is registered here, before initList sends the first request, and
        // unregistered in onDestroy.
        storeEngine.register(callback);
        // The goods' own detail images come first, marked by createTime -1 and no note id.
        ResultEntityResp detail = new ResultEntityResp();
        detail.setCreateTime(-1L);
        detail.setStoreNotesId(-1);
        detail.setRelatedGoodsId(goods.getGoodsId());
        detail.setGoodsName(goods.getGoodName());
        detail.setContent(goods.getGoodsDescription());
        detail.setImageList(goods.getListGallery());
        items.add(detail);
    }

    @Override
    public String getDefaultTitle() {
        return "分享素材";
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.fragment_subclass);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initList() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MaterialAdapter(this, items);
        adapter.setListener(new MaterialItemListener(this));
        recyclerView.setAdapter(adapter);
        storeEngine.getNotesGoods(goods.getGoodsId(), pageNo);
    }

    @Override
    protected void initListener() {
        recyclerView.addOnScrollListener(new MaterialScrollListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        storeEngine.unregister(callback);
    }

    class NotesCallback extends StoreCallback.Stub {
        @Override
        public void onGetNotesGoodsSuccess(RecordBeanResp data) {
            super.onGetNotesGoodsSuccess(data);
            // An answer without data leaves pageNo and the loading flag unchanged, but the list is
            // still redrawn.
            if (data.getData() != null) {
                if (data.getData().getResult() != null) {
                    items.addAll(data.getData().getResult());
                }
                // The scroll listener asks for pageNo, so it moves on only once a page arrived.
                adapter.setLoading(data.getData().getCurrentPageNo() < data.getData().getTotalPageCount());
                // For example, page 2 of 3 keeps loading on and sets pageNo to 3, while page 3 of
                // 3 turns loading off and sets pageNo to 4.
                pageNo = data.getData().getCurrentPageNo() + 1;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
