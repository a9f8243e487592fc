/*
 * Shows a shop page for a member: a header with the stored profile's portrait, nickname, signature
 * and view counts, above a paged list of favourite goods fetched through UserEngine. The
 * base-class init hooks build data, layout, views and list; initList calls onRefresh, which resets
 * pageNo to 1 and requests the first page. Results come back through FavoritesCallback, which is
 * registered in onResume and unregistered in onStop. goodsList is the same list the adapter
 * displays, so the callback changes it and then notifies the adapter. Returning from the goods
 * picker with RESULT_OK, or restarting the activity, schedules an automatic refresh.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.FavGoodsAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.NetConstant;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;
import com.quavibex.xqzg.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

public class MyVirtualShopActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    //参数定义
    int pageNo = 1;
    /**
     * Whose shop is shown; taken from the NetConstant.INTENT_FLAG extra, or the logged-in
     * account's own member id when that extra is absent.
     */
    int memberId;

    //控件对象定义
    private SwipeMenuRecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private ImageView portraitView;
    private TextView usernameView;
    private TextView signatureView;
    private TextView addGoodsView;
    private TextView todayViewsView;
    private TextView totalViewsView;

    //业务对象定义
    UserEngine userEngine;
    private FavoritesCallback callback;
    List<GetFavGoodsResp.DataEntity.ResultEntity> goodsList;
    FavGoodsAdapter goodsAdapter;
    /**
     * Index into goodsList that operateCollectionSuccess removes; it must be a valid index when
     * that callback runs, or List.remove throws.
     */
    int removePosition;

    //基础数据对象定义
    private UserProfile userProfile;
    //添加的头部View
    private View headerView;
    private SpanLayoutManager layoutManager;

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        callback = new FavoritesCallback();
        goodsList = new ArrayList<>();
        memberId = getIntent().getIntExtra(NetConstant.INTENT_FLAG, AccountManager.getInstance().getMemberId());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_virtual_shop);
        // The toolbar's second function text becomes the "选品上架" entry; its click lands in
        // onFun2Click, the same path as the header's add-goods view.
        getFun2Text().setVisibility(View.VISIBLE);
        getFun2Text().setTextColor(getResources().getColor(R.color.colorC8));
        getFun2Text().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_wn_add_choosen, 0, 0, 0);
        getFun2Text().setCompoundDrawablePadding(5);
        getFun2Text().setText("选品上架");
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rv);
        //最底部的一个View
        bottomLayout = findView(R.id.bottom_layout);

        // Inflated without a parent and handed to FavGoodsAdapter in initListener, so its child
        // views are found here rather than through findView.
        headerView = LayoutInflater.from(this).inflate(R.layout.my_virtual_shop_head, null);
        //店铺获取店铺头像
        portraitView = (ImageView) headerView.findViewById(R.id.user_protrait);
        //用户名
        usernameView = (TextView) headerView.findViewById(R.id.username);
        //个性签名
        signatureView = (TextView) headerView.findViewById(R.id.signature);
        //选品上架View
        addGoodsView = (TextView) headerView.findViewById(R.id.add_choose_goods);
        //浏览量
        todayViewsView = (TextView) headerView.findViewById(R.id.today_views);
        totalViewsView = (TextView) headerView.findViewById(R.id.total_views);
    }

    @Override
    protected void initList() {
        setToolbarBackground(R.color.colorC7);
        setTitleTextColor(getResources().getColor(R.color.colorC8));
        ImageView imageView = (ImageView) findViewById(R.id.toolbar_back);
        imageView.setImageResource(R.drawable.icon_wn_back);

        // The first page is requested before the profile is checked; with no profile the activity
        // finishes anyway.
        onRefresh();
        //显示用户信息
        userProfile = AccountManager.getInstance().getProfile();
        if (userProfile != null) {
            ImageLoader.displayWithPlaceholder(userProfile.getFace(), portraitView, R.drawable.wn_portrait, this);
            usernameView.setText(userProfile.getNickname());
            signatureView.setText(userProfile.getSignature());
        } else {
            // With no profile the header can't be filled, and the share branch of onClick reads
            // userProfile, so the page closes.
            finish();
        }
    }

    @Override
    protected void initListener() {
        // The adapter gets the same goodsList instance, so clear, addAll and remove in the
        // callback show up after notifyDataSetChanged.
        goodsAdapter = new FavGoodsAdapter(this, headerView, goodsList);
        layoutManager = new SpanLayoutManager(1, SpanLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.addItemDecoration(new TopOffsetDecoration());
        recyclerView.setOnScrollAndRefreshListener(new VirtualShopLoadListener(this));
        goodsAdapter.setListener(new FavGoodsClickListener(this));
        bottomLayout.setOnClickListener(this);
        addGoodsView.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the stopped state reloads the list through the base class's delayed
        // refresh.
        autoRefreshDelayed();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        userEngine.getUserFavorites(memberId, pageNo);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onStop, so results only reach FavoritesCallback while the
        // activity is in the foreground.
        userEngine.register(callback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        userEngine.unregister(callback);
    }

    @Override
    public String getDefaultTitle() {
        return "我的小店";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_layout:
                // The shop is shared as a SimpleGoodResp with no real goods: id 0, price 0, no
                // likes, an empty gallery, the profile face as image and the nickname in the
                // title.
                ShareDialog dialog = DialogHelper.createShareDialogWithOptions(this, null, false);
                SimpleGoodResp shareGoods = new SimpleGoodResp();
                shareGoods.setLikeCount(0);
                shareGoods.setGoodName(userProfile.getNickname() + "给你推荐了一家好店");
                shareGoods.setGoodsId(0);
                shareGoods.setGoodsDescription("帮乡亲卖货就上乡亲直供~");
                shareGoods.setListGallery(new ArrayList<String>());
                shareGoods.setImgUrl(userProfile.getFace());
                shareGoods.setPrice(0.0);
                dialog.prepareShare(shareGoods, false);
                dialog.show();
                dialog.setShareListener(new VirtualShopShareListener(this));
                break;
            case R.id.add_choose_goods:
                onFun2Click();
                break;
        }
    }

    private class FavoritesCallback extends UserCallback.Stub {
        @Override
        public void getUserFavoritesSuccess(GetFavGoodsResp responseData) {
            refreshComplete();
            // A null response only ends the refresh indicator and leaves counts and list
            // unchanged; a non-null one is assumed to carry data and page.
            if (responseData != null) {
                todayViewsView.setText("今日浏览:\t" + responseData.getData().getTodayViews());
                // Counts above 100000 are shown as "10万+": 100001 gives "10万+", while 100000 is
                // still printed as the exact number.
                if ((responseData.getData().getPageViews() > 100000L)) {
                    totalViewsView.setText("总浏览量:10万+");
                } else {
                    totalViewsView.setText("总浏览量:\t" + responseData.getData().getPageViews());
                }
                // More pages remain while the current page number is below the total: page 2 of 3
                // sets loading true, page 3 of 3 sets it false.
                goodsAdapter.setLoading(responseData.getData().getPage().getCurrentPageNo() < responseData.getData().getPage().getTotalPageCount());
                // The first page replaces the list and later pages append to it.
                if (pageNo == 1) {
                    goodsList.clear();
                }
                // A null or empty page shows the empty hint and adds nothing; on page 1 the list
                // has just been cleared, so the screen really is empty.
                if (responseData.getData().getPage().getResult() == null || responseData.getData().getPage().getResult().size() <= 0) {
                    goodsAdapter.setEmptyVisible(true);
                    goodsAdapter.setEmptyText("还没有精选商品哦~\n点击右上角选品上架");
                } else {
                    goodsList.addAll(responseData.getData().getPage().getResult());
                    goodsAdapter.notifyDataSetChanged();
                    goodsAdapter.setEmptyVisible(false);
                }
            }
        }

        @Override
        public void getUserFavoritesFail(int errCode, String errMsg) {
            if (pageNo > 1) {
                pageNo--;
            }
            refreshComplete();
            goodsAdapter.setEmptyVisible(true);
            goodsAdapter.setEmptyText("还没有精选商品哦~\n点击右上角选品上架");
        }

        @Override
        public void operateCollectionSuccess(BaseResp data) {
            getLoadingDialog().dismiss();
            // Deletes the item at removePosition locally, without reloading from the server.
            goodsList.remove(removePosition);
            goodsAdapter.notifyDataSetChanged();

            // If removing the last item on page one leaves the list empty while more pages exist,
            // page one is fetched again so the list does not stay blank.
            if (goodsAdapter.isLoading() && pageNo == 1 && goodsList.size() == 0) {
                onRefresh();
            }
        }

        @Override
        public void operateCollectionFail(int errCode, String errMsg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(errMsg);
        }
    }

    @Override
    public void onFun2Click() {
        super.onFun2Click();
        // Request code 0x1010 is the one onActivityResult checks. The "flag" and type extras are
        // passed to the category screen as given.
        Intent intent = Navigator.categoryIntent(this, 0);
        intent.putExtra("flag", "choosen");
        intent.putExtra("INTENT_FLAG_TYPE", 7);
        this.startActivityForResult(intent, 0x1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request 0x1010 refreshes; any other result or request code is
        // ignored.
        if (resultCode == RESULT_OK) {//只处理  添加商品返回时
            if (requestCode == 0x1010) {
                autoRefreshDelayed();
            }
        }
    }

    /**
     * Sets a zero top offset for every item except adapter position 0, whose offset is left as
     * RecyclerView passes it in.
     */
    public class TopOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position != 0) {
                outRect.top = 0;
            }
        }

    }

    @Override
    public void onTitleDoubleTap() {
        super.onTitleDoubleTap();
        // recyclerView is only assigned in initView, so a double tap before that does nothing.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
