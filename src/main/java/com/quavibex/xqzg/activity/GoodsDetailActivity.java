/*
 * Shows one goods item in a SlideDetailsLayout with two stacked fragments: a story fragment in
 * front and an info fragment behind, switched by sliding or by the tab layout. initData takes the
 * goods id from the intent, and initList shows a loading dialog and asks GoodsEngine for the
 * detail. GoodsDetailCallback stores the reply in goodsDetail, binds it, loads product profit and
 * feeds sorted description images to the info fragment. goodsDetail is the shared state the click
 * handlers read, and onClick ignores every tap until it is set. Collection toggles go through
 * UserEngine, and buying first runs a pay check through OrderEngine, whose success opens the
 * product selector.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.GoodsInfoFragment;
import com.quavibex.xqzg.fragment.GoodsStoryFragment;
import com.quavibex.xqzg.model.GoodsResp;
import com.quavibex.xqzg.model.IsPay;
import com.quavibex.xqzg.model.ProfitBean;
import com.quavibex.xqzg.model.SimpleGoodDesc;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.SimpleProductResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetGoodsDetailResp;
import com.quavibex.xqzg.network.resp.GetProfitResp;
import com.quavibex.xqzg.share.QqShare;
import com.quavibex.xqzg.share.WeiboShare;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.CustomerServiceView;
import com.quavibex.xqzg.widget.GoodsDetailTabLayout;
import com.quavibex.xqzg.widget.SelectGoodsView;
import com.quavibex.xqzg.widget.SlideDetailsLayout;
import com.quavibex.xqzg.widget.TabLayoutMenu;
import com.quavibex.xqzg.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/*
* 商品详情activity
*/
public class GoodsDetailActivity extends BaseImmerToolBarActivity
    implements View.OnClickListener, TabLayoutMenu.OnMenuClickListener {
    SelectGoodsView selectGoodsView;
    CustomerServiceView customerServiceView;
    TextView buyButton;
    GoodsEngine goodsEngine;
    GoodsResp goodsDetail;
    View maskView;
    ArrayList<SimpleGoodDesc> goodDescList;
    GoodsInfoFragment infoFragment;
    GoodsDetailTabLayout tabLayout;
    LinearLayout importantHintLayout;
    /**
     * -1 means not yet set. initData reads the intent only while it is still -1, so a value
     * assigned before initData is kept.
     */
    int goodsId = -1;
    /**
     * Index into productList of the chosen product. bindGoodsDetail, onGetProfitSuccess and
     * onIsPaySuccess read it to pick the product shown, the cache key and the selector's starting
     * item.
     */
    int selectedIndex = 0;
    /**
     * loadGoodDescs uses this to order the description list once every entry has been added.
     */
    public Comparator sortComparator = new GoodsDescComparator(this);
    private SlideDetailsLayout slideLayout;
    private ImageView backButton;
    private GoodsStoryFragment storyFragment;
    private GoodsDetailCallback goodsCallback;
    private UserEngine userEngine;
    private LinearLayout collectionLayout;
    private LinearLayout serviceLayout;
    private LinearLayout shareLayout;
    private CollectCallback collectCallback;
    private TextView collectText;
    private ImageView collectIcon;
    private ImageView closeButton;
    private TextView shadeText;
    private OrderEngine orderEngine;
    private OrderPayCallback orderCallback;
    private ArrayList<SimpleProductResp> productList;
    /**
     * Maps product id to its profit list. When loadProfit is called again for a product, it reuses
     * the earlier reply instead of calling getGoodProfit.
     */
    private HashMap<Integer, List<ProfitBean>> profitCache;
    private TextView importantHintText;

    @Override
    protected void initData() {
        if (-1 == goodsId) {
            goodsId = getIntent().getIntExtra("good_id", -1);
        }

        goodsEngine = new GoodsEngine();
        goodsCallback = new GoodsDetailCallback();
        userEngine = new UserEngine();
        collectCallback = new CollectCallback();
        orderEngine = new OrderEngine();
        orderCallback = new OrderPayCallback();
        storyFragment = new GoodsStoryFragment();
        Bundle bundle = new Bundle();
        // The info fragment gets the goods id in its arguments under "goodsId", so goodsId must be
        // resolved above before this line.
        bundle.putInt("goodsId", goodsId);
        infoFragment = GoodsInfoFragment.newInstance(bundle);
        goodDescList = new ArrayList<SimpleGoodDesc>();
        profitCache = new HashMap<Integer, List<ProfitBean>>();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void initView() {
        slideLayout = (SlideDetailsLayout) findViewById(R.id.slidedetails);
        backButton = (ImageView) findView(R.id.goods_detail_back);
        backButton.setOnClickListener(new GoodsDetailBackListener(this));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Two separate transactions put the story fragment in the front slot and the info fragment
        // in the behind slot of the slide layout.
        fragmentManager.beginTransaction().replace(R.id.slidedetails_front, storyFragment).commit();
        fragmentManager.beginTransaction().replace(R.id.slidedetails_behind, infoFragment).commit();

        // The toolbar is hidden because this layout has its own back button and tab layout.
        getToolbar().setVisibility(View.GONE);

        tabLayout = (GoodsDetailTabLayout) findView(R.id.tabLayout);
        importantHintLayout = (LinearLayout) findView(R.id.goods_detail_important_hint_ll);
        collectionLayout = (LinearLayout) findView(R.id.ll_collection);
        collectIcon = (ImageView) findView(R.id.iv_click_collect);
        collectText = (TextView) findView(R.id.tv_click_collect);
        serviceLayout = (LinearLayout) findView(R.id.ll_service);
        shareLayout = (LinearLayout) findView(R.id.ll_share);
        closeButton = (ImageView) findView(R.id.btn_close);
        importantHintText = (TextView) findView(R.id.goods_detail_important_hint);
        shadeText = (TextView) findView(R.id.shade_tv);
        buyButton = (TextView) findView(R.id.buy);
        maskView = findView(R.id.view_mask);
        selectGoodsView = (SelectGoodsView) findView(R.id.selectgoodsview);
        customerServiceView = (CustomerServiceView) findView(R.id.customerView);

        closeButton.setOnClickListener(new ImportantHintCloseListener(this));
        maskView.setOnClickListener(new GoodsMaskClickListener(this));
        customerServiceView.setOnStatusListener(new GoodsCustomerServiceListener(this));
        selectGoodsView.setOnStatusListener(new GoodsSelectGoodsVisibilityListener(this));
        selectGoodsView.setOnProductChangeListener(new GoodsSelectPositionListener(this));
    }

    public void selectInfoTab(int position) {
        infoFragment.updateDynamicCount(position);
    }

    public void selectStoryTab(int position) {
        infoFragment.updateCommentCount(position);
    }

    /**
     * Passes goodsDetail, which stays null until the detail reply arrives.
     */
    final void updateStory(int index) {
        storyFragment.showSelectedProduct(goodsDetail, index);
    }

    @Override
    protected void initList() {
        getLoadingDialog().show();
        // Either detail callback dismisses the dialog shown here, whether the request succeeds or
        // fails.
        goodsEngine.getGoodsDetail(AccountManager.getInstance().getMemberId(), goodsId, false);
    }

    @Override
    protected void initListener() {
        infoFragment.setTabSelectListener(new GoodsInfoTabListener(this));
        slideLayout.setOnSlideDetailsListener(new GoodsSlideStatusListener(this));
        tabLayout.setListener(new GoodsTabSelectListener(this));
        collectionLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * Positions 0 to 3 map to pages. 0 closes the slide so the front story fragment shows. 1 to 3
     * open the details and select info tab 0 to 2; for example, position 2 shows tab 1. Any other
     * position changes nothing.
     */
    final void switchPage(int position) {
        switch (position) {
            case 0:
                slideLayout.setVisibility(View.VISIBLE);
                slideLayout.closeDetails(true);
                break;
            case 1:
                slideLayout.setVisibility(View.VISIBLE);
                slideLayout.openDetails(true);
                infoFragment.setCurrentTab(0);
                break;
            case 2:
                slideLayout.setVisibility(View.VISIBLE);
                slideLayout.openDetails(true);
                infoFragment.setCurrentTab(1);
                break;
            case 3:
                slideLayout.setVisibility(View.VISIBLE);
                slideLayout.openDetails(true);
                infoFragment.setCurrentTab(2);
                break;
        }
    }

    /**
     * The buy-flag check below reads the goodsDetail field rather than the parameter, so the field
     * must already hold this detail, as onGetGoodsDetailSuccess ensures.
     */
    private void bindGoodsDetail(GoodsResp detail) {
        storyFragment.showGoodsInfo(detail);
        storyFragment.showSelectedProduct(detail, selectedIndex);

        if (!TextUtils.isEmpty(detail.getTips())) {
            importantHintLayout.setVisibility(View.VISIBLE);
            importantHintText.setText(detail.getTips());
        } else {
            importantHintLayout.setVisibility(View.GONE);
        }

        updateCollectState(detail.isCollect());
        // Each bind replaces productList. Profit is requested for the first product only when the
        // list is non-empty.
        productList = detail.getListSimpleProductResp();
        if (productList != null && productList.size() > 0) {
            loadProfit(0);
        }

        //商品被抢光了
        if (goodsDetail.getBuyFlag() == 1) {
            // With buy flag 1, the shade text is shown, the buy button is greyed and disabled, and
            // share is made unclickable. Nothing in this class enables them again.
            shadeText.setVisibility(View.VISIBLE);
            shadeText.setText("该商品已被抢光");
            buyButton.setEnabled(false);
            buyButton.setBackgroundColor(Color.parseColor("#dbdbdb"));
            buyButton.setTextColor(Color.parseColor("#666666"));
            shareLayout.setClickable(false);
            shareLayout.setEnabled(false);
        }
    }

    /**
     * Shows the product's info text first. On a cache hit, the stored profit goes straight to both
     * views. On a miss, it requests profit and onGetProfitSuccess shows the reply. index must be a
     * valid position in productList.
     */
    final void loadProfit(int index) {
        storyFragment.showNotice(buildProductInfo(productList.get(index)));
        int productId = productList.get(index).getProductId();
        if (null == profitCache.get(productId)) {
            goodsEngine.getGoodProfit(AccountManager.getInstance().getMemberId(), productId);
        } else {
            storyFragment.showProfit(profitCache.get(productId));
            selectGoodsView.setProfitPrice(profitCache.get(productId));
        }
    }

    public void onBuyClick() {
        // Disabling the button blocks repeat taps while the pay check is pending. If login is not
        // ensured, it is enabled again at once.
        buyButton.setEnabled(false);
        if (AccountManager.getInstance().ensureLogin(true)) {
            orderEngine.ispay();
            buyButton.postDelayed(new GoodsDetailEnableRunnable(this), 1000L);
        } else {
            buyButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored until the goods detail has loaded, so the buttons do nothing during
        // the first request.
        if (goodsDetail != null) {
            switch (v.getId()) {
                case R.id.buy:
                    onBuyClick();
                    return;
                case R.id.ll_collection:
                    if (this.goodsDetail == null) {
                        ToastUtil.showShort("商品详情加载中，请稍候...");
                        return;
                    }
                    // The icon flips first. If the user is logged in, the request carries the
                    // negation of the stored flag, which is the new state, and the stored flag is
                    // flipped after sending. For example, stored false shows the collected icon,
                    // sends add=true, then stores true. If ensureLogin returns false, the stored
                    // flag stays as it was.
                    updateCollectState(!goodsDetail.isCollect());
                    if (AccountManager.getInstance().ensureLogin(true)) {
                        OperateCollectionReq collectionReq = new OperateCollectionReq();
                        collectionReq.setCurrentMemberId(AccountManager.getInstance().getMemberId());
                        collectionReq.setGoodsId(goodsDetail.getGoodsId());
                        collectionReq.setAdd(!goodsDetail.isCollect());
                        userEngine.userCollection(collectionReq);
                        goodsDetail.setCollect(!goodsDetail.isCollect());
                        return;
                    }
                    return;
                case R.id.ll_share:
                    // The shared item is built from goodsDetail fields, and the share listener is
                    // attached after the dialog is shown.
                    ShareDialog shareDialog = DialogHelper.createShareDialog(this, null);
                    SimpleGoodResp sharedGoods = new SimpleGoodResp();
                    GoodsResp goods = this.goodsDetail;
                    sharedGoods.setLikeCount(goods.getLikeCount());
                    sharedGoods.setGoodName(goods.getGoodsName());
                    sharedGoods.setGoodsId(goods.getGoodsId());
                    sharedGoods.setGoodsDescription(goods.getGoodsDescribe());
                    sharedGoods.setListGallery(goods.getListGallery());
                    // The first gallery image and the first product's price are taken only when that
                    // list is non-empty.
                    if (goods.getListGallery() != null && goods.getListGallery().size() > 0) {
                        sharedGoods.setImgUrl(goods.getListGallery().get(0));
                    }
                    if (goods.getListSimpleProductResp() != null && goods.getListSimpleProductResp().size() > 0) {
                        sharedGoods.setPrice(goods.getListSimpleProductResp().get(0).getPrice());
                    }
                    shareDialog.shareGoods(sharedGoods);
                    shareDialog.show();
                    shareDialog.setShareListener(new GoodsShareListener(this));
                    return;
                case R.id.ll_service:
                    this.customerServiceView.show();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dismisses a loading dialog still showing when the user comes back to this screen, for
        // example one left by the buy or detail request.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These callbacks are unregistered in onDestroy rather than onPause, so replies still
        // reach this screen while another activity covers it.
        goodsEngine.register(goodsCallback);
        userEngine.register(collectCallback);
        orderEngine.register(orderCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goodsEngine.unregister(goodsCallback);
        userEngine.unregister(collectCallback);
        orderEngine.unregister(orderCallback);
    }

    /**
     * Changes only the icon, text and colour. The stored collect flag is changed separately in
     * onClick.
     */
    public void updateCollectState(boolean isCollect) {
        if (isCollect) {
            collectIcon.setImageResource(R.drawable.icon_goods_collected);
            collectText.setText("已收藏");
            collectText.setTextColor(getResources().getColor(R.color.colorC8));
            return;
        }
        collectIcon.setImageResource(R.drawable.icon_goods_collect);
        collectText.setText("收藏");
        collectText.setTextColor(getResources().getColor(R.color.colorC1));
    }

    @Override
    public void onMenuClick(TabLayoutMenu menu, int tabIndex) {
    }

    /**
     * Entries with known width and height get their list index as id and are appended. An entry
     * with zero width or height goes to a GoodsImageLoadRunnable on Threads.postToFile instead.
     * The sort and hand-off to the info fragment happen here only when goodDescList reaches the
     * full list size. For example, with 3 sized entries this happens after the third; if one entry
     * was posted, it does not happen in this loop.
     */
    private void loadGoodDescs() {
        ArrayList<SimpleGoodDesc> list = goodsDetail.getSimpleGoodsDescRespList();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i).getImgWidth() == 0) || (list.get(i).getImgHeight() == 0)) {
                    Threads.postToFile(new GoodsImageLoadRunnable(this, list, i));
                } else {
                    // The id keeps the entry's position in the server's list.
                    list.get(i).setId(i);
                    goodDescList.add(list.get(i));

                    if (goodDescList.size() == list.size()) {
                        Collections.sort(goodDescList, sortComparator);
                        refreshInfoList();
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when goodsDetail or its params are null. Otherwise it builds lines
     * for category, product name, weight and net weight in kilograms, adds the volume text as is,
     * then origin, followed by the params' toString. Because weight is turned into text first, its
     * line always appears, while the other lines are dropped when their content is empty.
     */
    private String buildProductInfo(SimpleProductResp simpleProductResp) {
        String notice = "";
        String description = "";
        if (goodsDetail != null && goodsDetail.getGoodsParams() != null) {
            String productLines = formatLine("品名", goodsDetail.getCategory(), "")
                    + formatLine("规格", simpleProductResp.getProductName(), "")
                    + formatLine("重量", simpleProductResp.getWeight() + "",
                    "千克")
                    + formatLine("净含量", simpleProductResp.getNetWeight(),
                    "千克");
            if (!TextUtils.isEmpty(simpleProductResp.getVolume())) {
                productLines += simpleProductResp.getVolume() + "\n";
            }
            notice = productLines + formatLine("产地", goodsDetail.getGoodsOrigin(), "");
            description = goodsDetail.getGoodsParams().toString();
        }
        return notice + description;
    }

    /**
     * Builds one "label: value" line, or nothing. For example, prefix P, content 2 and suffix S
     * give "P:\t2S\n"; null or empty content gives "", so the label and suffix are dropped as
     * well.
     */
    private String formatLine(String prefix, String content, String suffix) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            content = prefix + ":\t" + content + suffix + "\n";
        }
        return content;
    }

    final void refreshInfoList() {
        infoFragment.setGoodsDescs(goodDescList);
    }

    /**
     * Passes activity results to the inherited shareHelper when it is a WeiboShare with an SSO
     * handler or a QqShare, so that helper can handle results of the activities it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.shareHelper != null) {
            if (this.shareHelper instanceof WeiboShare) {
                WeiboShare weiboShare = (WeiboShare) this.shareHelper;
                if (weiboShare.getSsoHandler() != null) {
                    weiboShare.getSsoHandler().a(requestCode, resultCode, data);
                }
            } else if (this.shareHelper instanceof QqShare) {
                ((QqShare) this.shareHelper).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handleBack() {
        super.handleBack();
    }

    private class GoodsDetailCallback extends GoodsCallback.Stub {

        @Override
        public void onGetProfitSuccess(GetProfitResp resp) {
            // The reply is cached under the product at selectedIndex at the time it arrives.
            profitCache.put(productList.get(selectedIndex).getProductId(), resp.getData());
            storyFragment.showProfit(resp.getData());
            selectGoodsView.setProfitPrice(resp.getData());
        }

        /**
         * A failure leaves the cache empty for that product, so the next loadProfit for it
         * requests again.
         */
        @Override
        public void onGetProfitFail(int code, String message) {
        }

        @Override
        public void onGetGoodsDetailSuccess(GetGoodsDetailResp resp) {
            // A reply with null data leaves goodsDetail unset, so taps stay ignored, but the
            // dialog is still dismissed below.
            if (resp.getData() != null) {
                goodsDetail = resp.getData();
                bindGoodsDetail(goodsDetail);
                loadGoodDescs();
            }
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onGetGoodsDetailFail(int code, String message) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ToastUtil.showShort(message);
            // Any detail failure shows the message and closes the screen.
            finish();
        }
    }

    private class CollectCallback extends UserCallback.Stub {

        @Override
        public void operateCollectionSuccess(BaseResp resp) {
            // On success, message 3031 is sent to cacheStore; failures go only to the base stub.
            WNApplication.cacheStore.sendEmptyMessage(3031);
        }

        @Override
        public void operateCollectionFail(int code, String message) {
            super.operateCollectionFail(code, message);
        }
    }

    class OrderPayCallback extends OrderCallback.Stub {

        @Override
        public void onIsPaySuccess(IsPay isPay) {
            super.onIsPaySuccess(isPay);
            // Reports code 18 with the goods id as text, then opens the selector with the current
            // detail, its unsupported areas and selectedIndex.
            BehaviorTracker.getInstance()
                .report(getActivity(), 18, "购买", "" + goodsId);
            selectGoodsView.setData(goodsDetail, goodsDetail.getUnsupportArea(), selectedIndex);
            selectGoodsView.expand();
        }

        @Override
        public void onIsPayFail(int code, String message) {
            super.onIsPayFail(code, message);
        }
    }
}
