/*
 * Screen that lists numbered goods, store and comment API calls and sends the matching request,
 * with fixed test values, when a row is tapped. initData builds the row list, its adapter, the
 * three engines and their callback objects. initView creates the ListView, initList attaches the
 * adapter and click listener, and initLayout fills the rows. Each callback is registered with its
 * engine in onResume and removed in onPause. onItemClick maps the tapped position straight to one
 * engine call.
 */
package com.quavibex.xqzg.test;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.CommentEngine;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.CommentCallback;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.network.req.AddGoodReq;
import com.quavibex.xqzg.network.resp.GetCommentListResp;
import com.quavibex.xqzg.network.resp.GetGoodsListResp;
import com.quavibex.xqzg.network.resp.GetStoreDetailResp;

import java.util.ArrayList;

public class TestGoodsApiActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener{

    /**
     * Backs the ListView with items as its data, so rows appear only after initLayout adds to
     * items and calls notifyDataSetChanged.
     */
    private ArrayAdapter<String> adapter;
    private ArrayList<String> items;
    private ListView listView;

    private GoodsEngine goodsEngine;
    /**
     * Registered with goodsEngine from onResume to onPause; the store and comment callback fields
     * pair with their engines the same way.
     */
    private GoodsListCallback goodsCallback;

    private StoreEngine storeEngine;
    private StoreDetailCallback storeCallback;

    private CommentEngine commentEngine;
    private CommentListCallback commentCallback;

    @Override
    protected void initData() {
        // items and adapter must exist before initList and initLayout, which use them without null
        // checks.
        items = new ArrayList<String>();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);

        goodsEngine = new GoodsEngine();
        goodsCallback = new GoodsListCallback();

        storeEngine = new StoreEngine();
        storeCallback = new StoreDetailCallback();

        commentEngine = new CommentEngine();
        commentCallback = new CommentListCallback();
    }

    @Override
    protected void initView() {
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister calls in onPause, so each callback is attached only while the
        // activity is resumed.
        goodsEngine.register(goodsCallback);
        storeEngine.register(storeCallback);
        commentEngine.register(commentCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        goodsEngine.unregister(goodsCallback);
        storeEngine.unregister(storeCallback);
        commentEngine.unregister(commentCallback);
    }

    @Override
    protected void initList() {
        // Relies on listView having been created in initView and adapter in initData.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void initLayout() {
        // The number at the start of each label equals its list position, 0 to 12, which is the
        // value onItemClick switches on.
        items.add("0.测试");
        items.add("1.添加商品");
        items.add("2.获取商品详情");
        items.add("3.获取商品列表");
        items.add("4.商品上下架");
        items.add("5.删除商品");
        items.add("6.通过产品Id获取可销售库存");
        items.add("7.按分类查询产品");
        items.add("8.获取商店所有规格");
        items.add("9.通过产品id获取轮播图");
        items.add("10.商店详情");
        items.add("11.评论");
        items.add("12.返利");


        // Needed because items changed after the adapter was built; without it the ListView is not
        // told about the new rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Switches on the tapped row index; rows 0, 4, 5, 6, 8 and 9 only break, so tapping them
        // sends nothing.
        switch (position){
            case 0:
                break;
            case 1:
                //addGoods
                AddGoodReq goodReq = new AddGoodReq();
                AddGoodReq.GalleriesEntity galleriesEntity = new AddGoodReq.GalleriesEntity();
                AddGoodReq.ProductsEntity productsEntity = new AddGoodReq.ProductsEntity();


                // Only the category id and description are set on the request before it is sent.
                goodReq.setCat_id(1);
                goodReq.setDescr("测试测试测试11111");
                goodsEngine.addGoods(goodReq);
                break;

            case 2:
                //getGoodsDetail
                goodsEngine.getGoodsDetail(AccountManager.getInstance().getMemberId(), 291, false);
                break;

            case 3:
                //getGoodsList
                goodsEngine.getGoodList(AccountManager.getInstance().getMemberId(), 2, 1);
                break;

            case 4:
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                //getGoodByCategory
                goodsEngine.getGoodByCategory(1, 1);
                break;

            case 8:
                break;

            case 9:
                break;

            case 10:
                //getStoreDetail
                this.storeEngine.getStoreDetail(56, AccountManager.getInstance().getMemberId(), 1);
                break;

            case 11:
                //getCommentList
                commentEngine.getCommentList(243, 1);
                break;

            case 12:
                // Last case, so control leaves the switch after this call.
                goodsEngine.getGoodProfit(1, 346);

        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Overrides only the category-list success hook and passes the response straight on to the
     * Stub's handling.
     */
    private class GoodsListCallback extends GoodsCallback.Stub {
        @Override
        public void onGetGoodByCategorySuccess(GetGoodsListResp resp) {
            super.onGetGoodByCategorySuccess(resp);
        }
    }

    /**
     * Receives store detail results and does nothing with either outcome.
     */
    private class StoreDetailCallback extends StoreCallback.Stub {
        @Override
        public void onGetStoreDetailSuccess(GetStoreDetailResp resp) {

        }

        @Override
        public void onGetStoreDetailFail(int errorCode, String msg) {

        }
    }

    /**
     * Receives comment list results; both handlers have empty bodies.
     */
    private class CommentListCallback extends CommentCallback.Stub {
        @Override
        public void onGetCommentListSuccess(GetCommentListResp resp) {

        }

        @Override
        public void onGetCommentListFail(int errorCode, String msg) {

        }
    }
}
