/*
 * Shows one product: its image banner, per-variant price and profit, store badges, service tags,
 * notes, and two tabs for the description and the purchase notes. initData creates the engines,
 * and onResume registers the callbacks that receive their replies. requestGoodsDetail asks for the
 * product. GoodsDetailCallback stores the reply in goodsInfo and runs bindGoodsDetail to fill the
 * views. sortDescs then gathers the description entries and, once they are ready, calls
 * showContentIfReady to build the tabs and fragments. Switching variants goes through
 * selectProduct and profitCache, and buying goes through orderEngine.ispay and OrderPayCallback
 * into selectGoodsView.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.GoodsDescFragment;
import com.quavibex.xqzg.fragment.GoodsParameterFragment;
import com.quavibex.xqzg.fragment.PurchaseInformationFragment;
import com.quavibex.xqzg.model.GoodsResp;
import com.quavibex.xqzg.model.GoodsTagBean;
import com.quavibex.xqzg.model.IsPay;
import com.quavibex.xqzg.model.ProfitBean;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodDesc;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.SimpleProductResp;
import com.quavibex.xqzg.model.SimpleStoreResp;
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
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ParallaxHelper;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.CertificationView;
import com.quavibex.xqzg.widget.FlowLayout;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.ImagePreviewDialog;
import com.quavibex.xqzg.widget.ObservableScrollView;
import com.quavibex.xqzg.widget.SelectGoodsView;
import com.quavibex.xqzg.widget.SquareProfit;
import com.quavibex.xqzg.widget.TabLayoutMenu;
import com.quavibex.xqzg.widget.dialog.ShareDialog;
import com.quavibex.xqzg.widget.viewpager.ConvenientBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Handles taps on the views wired in initListener, and tab taps from both TabLayoutMenu instances
 * registered in setupTabsAndFragments.
 */
public class GoodsDetailActivityBackup extends BaseImmerToolBarActivity implements View.OnClickListener, TabLayoutMenu.OnMenuClickListener {

    private LinearLayout shareLayout;
    GoodsEngine goodsEngine;
    private GoodsDetailCallback goodsCallback;
    /**
     * -1 means the product id is not yet known; initData reads the "good_id" intent extra only
     * while the field still holds -1.
     */
    int goodId=-1;
    /**
     * Uses the same -1 convention as goodId, filled from the "position" intent extra.
     */
    private int position=-1;
    private ObservableScrollView scrollView;
    private String[] tabTitles;
    TabLayoutMenu suspensionMenu;
    private RelativeLayout mainContent;
    private FrameLayout contentFrame;
    private UserEngine userEngine;

    /**
     * Filled once by setupTabsAndFragments, with the description fragment at index 0 and the
     * purchase fragment at index 1, matching the index range that showFragmentAt accepts.
     */
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Becomes true after the first transaction that adds every fragment to R.id.content, so later
     * tab switches only hide and show.
     */
    private boolean fragmentsAdded = false;
    /**
     * Position in productList of the current variant; OrderPayCallback passes it to
     * selectGoodsView.
     */
    private int selectedIndex = 0;
    /**
     * Maps a product id to its profit list, so selectProduct can reuse a reply instead of
     * requesting it again.
     */
    private HashMap<Integer, List<ProfitBean>> profitCache;
    /**
     * 原始的商品信息
     */
    private GoodsResp detailGoods;
    ArrayList<SimpleProductResp> productList;
    /**
     * 当前选中的规格
     */
    SimpleProductResp selectedProduct;

    /**
     * onGetProfitSuccess files each reply under the value this field holds when the reply arrives.
     */
    private int selectedProductId;
    //实际展示的商品详情信息
    GoodsResp goodsInfo;
    SelectGoodsView selectGoodsView;
    private GoodsParameterFragment goodsParameterFragment;
    private GoodsDescFragment goodsDescFragment;
    /**
     * Holds only the entries with a known image width and height, each tagged with its server
     * position through setId. It is sorted with sortComparator and then handed to
     * GoodsDescFragment.
     */
    ArrayList<SimpleGoodDesc> descList;
    CertificationView certificationView;
    private LinearLayout evaluationLayout;
    private LinearLayout addNoteLayout;
    private TextView evaluationName;
    private TextView evaluationTime;
    private TextView evaluationContent;
    private ImageView evaluationIcon;
    private ImageLayout evaluationImages;
    public Comparator sortComparator = new ImageOrderComparator(this);
    LinearLayout loadEndLayout;
    private ImageView guideImage;
    /**
     * Set at the start of onDestroy so that showContentIfReady does nothing from then on.
     */
    private boolean destroyed = false;
    private OrderEngine orderEngine;
    private OrderPayCallback orderCallback;

    TextView tmpDescText;
    //抢光后的 遮罩
    private TextView shadeText;
    //顶部规格栏
    FlowLayout profitSelectRoot;
    View maskView;
    private LinearLayout serviceLayout;
    //收益的View
    private SquareProfit profitView;
    private LinearLayout shopLayout;
    private ImageView shopperPortrait;
    private TextView shopperName;
    private CollectionCallback userCallback;
    private ImageView likeIcon;
    private TextView likeText;
    private LinearLayout collectionLayout;
    ImagePreviewDialog imagePreviewDialog;

    PurchaseInformationFragment purchaseFragment;

    private TextView innerPriceText;
    private TextView productExplain;
    TabLayoutMenu commonMenu;

    private ImageView realnameCertificate;
    private LinearLayout certificateGroup;

    private TextView buyCountText;

    TextView buyButton;

    private TextView commentCount;
    private TextView loadMoreEvaluation;

    private LinearLayout notesLayout;
    private ImageLayout notesImage;
    private RelativeLayout loadMoreNotesLayout;
    private TextView notesDate;
    private TextView notesContent;

    private TextView priceNumText;
    private TextView productFromText;

    private TextView productName;
    /**
     * While true, back removes guideImage before any other back handling.
     */
    private boolean guideShowing = false;


    RelativeLayout guideLayout;


    ConvenientBanner bannerView;
    ArrayList<String> imageUrls;

    @Override
    protected void initData() {
        if (-1==goodId){
            goodId=getIntent().getIntExtra("good_id",-1);
        }
        if (-1==position){
            position=getIntent().getIntExtra("position",-1);
        }

        // The engines and callbacks are created here but are only paired up in onResume through
        // register.
        goodsEngine = new GoodsEngine();
        goodsCallback = new GoodsDetailCallback();
        userEngine = new UserEngine();
        userCallback = new CollectionCallback();
        orderEngine = new OrderEngine();
        orderCallback = new OrderPayCallback();
        // Created empty for each new instance, so any cached profit is lost with the activity.
        profitCache = new HashMap<>();
        descList = new ArrayList<>();
    }

    @Override
    protected void onRestoreData(Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Reads the same keys that onSaveInstanceState writes. Bundle.getInt returns 0 for a key
        // that is absent.
        goodId=savedInstanceState.getInt("goodId");
        position=savedInstanceState.getInt("position");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreData and onRestoreInstanceState.
        outState.putInt("goodId",goodId);
        outState.putInt("position",position);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        goodId=savedInstanceState.getInt("goodId");
        position=savedInstanceState.getInt("position");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_goods_detail_backup);


        // The dialog stays up until setupTabsAndFragments dismisses it after the tabs are built;
        // onRestart and selectProduct also dismiss it.
        getLoadingDialog().show();
        // Must be a non-null, empty list for setupTabsAndFragments to create the tab fragments.
        fragments = new ArrayList<>();

    }


    @Override
    protected void initList() {
        findViews();
    }

    @Override
    protected void requestGoodsDetail() {
        // The reply goes to GoodsDetailCallback, which is registered with goodsEngine in onResume.
        // On failure, that callback shows a toast and finishes the activity.
        goodsEngine.getGoodsDetail(AccountManager.getInstance().getMemberId(), goodId, false);
    }

    @Override
    protected void initListener() {
        // Every view used here is assigned in findViews, so those fields are still null until
        // findViews has run.
        collectionLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        addNoteLayout.setOnClickListener(this);
        loadMoreEvaluation.setOnClickListener(this);
        loadMoreNotesLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        scrollView.setScrollViewListener(new GoodsDetailScrollListener(this));

    }

    private void findViews() {
        guideLayout= (RelativeLayout) findView(R.id.rl_guide);

        tmpDescText = (TextView) findView(R.id.tmpdesctv);
        suspensionMenu = (TabLayoutMenu) findView(R.id.suspension_menu);
        commonMenu = (TabLayoutMenu) findView(R.id.common_menu);
        fragmentManager = getSupportFragmentManager();
        scrollView = (ObservableScrollView) findView(R.id.scrollview);
        shareLayout = (LinearLayout) findView(R.id.share);
        addNoteLayout = (LinearLayout) findView(R.id.addnote);
        collectionLayout = (LinearLayout) findView(R.id.ll_collection);
        buyButton = (TextView) findView(R.id.buy);
        productName = (TextView) findView(R.id.tv_product_name);
        innerPriceText = (TextView) findView(R.id.tv_inner_price);
        priceNumText = (TextView) findView(R.id.tv_price_num);
        buyCountText = (TextView) findView(R.id.buy_count);
        productExplain = (TextView) findView(R.id.tv_product_explain);
        productFromText = (TextView) findView(R.id.product_from);

        mainContent = (RelativeLayout) findView(R.id.main_content);
        contentFrame = (FrameLayout) findView(R.id.content);
        notesLayout = (LinearLayout) findView(R.id.ll_notes);
        notesImage = (ImageLayout) findView(R.id.image_notes);
        loadMoreNotesLayout = (RelativeLayout) findView(R.id.rl_load_more_notes);
        notesDate = (TextView) findView(R.id.notes_publish_date);
        notesContent = (TextView) findView(R.id.notes_content);

        evaluationLayout = (LinearLayout) findView(R.id.ll_evalution);
        commentCount = (TextView) findView(R.id.comment_count);
        evaluationName = (TextView) findView(R.id.evaluation_name);
        evaluationTime = (TextView) findView(R.id.evaluation_time);
        evaluationContent = (TextView) findView(R.id.evaluation_content);
        evaluationIcon = (ImageView) findView(R.id.evaluation_icon);
        evaluationImages = (ImageLayout) findView(R.id.image_evalution);

        shopLayout= (LinearLayout) findView(R.id.rl_shop);
        shopperName = (TextView) findView(R.id.shopper_name);
        shopperPortrait = (ImageView) findView(R.id.shopper_protrait);
        realnameCertificate = (ImageView) findView(R.id.realname_certificate);
        certificateGroup = (LinearLayout) findView(R.id.group_certificate);
        loadMoreEvaluation = (TextView) findView(R.id.load_more_evalution);
        profitView = (SquareProfit) findViewById(R.id.profit_view);
        bannerView = (ConvenientBanner) findViewById(R.id.goods_detail_root);
        // The transition name is set only when DeviceUtil reports support, letting a
        // shared-element transition match the banner.
        if (DeviceUtil.isTransitionSupported()){
            ViewCompat.setTransitionName(bannerView,"transitionView:view");
        }

        profitSelectRoot = (FlowLayout) findViewById(R.id.profit_select_root);
        shadeText = (TextView) findView(R.id.shade_tv);
        loadEndLayout = (LinearLayout) findView(R.id.load_end);
        likeIcon = (ImageView) findView(R.id.iv_click_like);
        likeText = (TextView) findView(R.id.tv_click_like);
        // The add-note entry is shown only to business partner accounts.
        if (AccountManager.getInstance().isBusinessPartner()) {
            addNoteLayout.setVisibility(View.VISIBLE);
        } else {
            addNoteLayout.setVisibility(View.GONE);
        }
        serviceLayout = (LinearLayout) findView(R.id.detail_service);
        // Stays hidden until bindGoodsDetail finds at least one goods tag.
        serviceLayout.setVisibility(View.GONE);
        maskView = findView(R.id.view_mask);
        certificationView = (CertificationView) findView(R.id.certification_view);
        selectGoodsView = (SelectGoodsView) findView(R.id.selectgoodsview);
        //开启点击事件
        maskView.setOnClickListener(new GoodsDetailClickListener(this));
        certificationView.setOnStatusListener(new CertificationVisibilityListener(this));
        selectGoodsView.setOnStatusListener(new SelectGoodsVisibilityListener(this));

    }

    /**
     * 绑定商品的详细信息
     *
     * @param goodsDetail
     */
    private void bindGoodsDetail(final GoodsResp goodsDetail) {
        // Kept separately because selectProduct reads the sales count and description from it when
        // the variant changes.
        detailGoods = goodsDetail;
        productList = goodsDetail.getListSimpleProductResp();

        //对所有商品进行设置
        if (productList != null && productList.size() > 0) {
            // The first variant is the default selection. Its profit reply arrives in
            // onGetProfitSuccess and is cached under selectedProductId.
            selectedProduct = productList.get(0);
            selectedProductId = selectedProduct.getProductId();
            //获取利润数据
            goodsEngine.getGoodProfit(AccountManager.getInstance().getMemberId(), selectedProductId);
            profitSelectRoot.setVisibility(View.VISIBLE);
            profitSelectRoot.removeAllViews();
            // A single params object is shared by all chips. The margins set in the loop are raw
            // pixels, unlike the paddings converted from dp here.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int hPadding = DeviceUtil.dipToPx(this, 10);
            int vPadding = DeviceUtil.dipToPx(this, 5);
            int minWidth = DeviceUtil.dipToPx(this, 50);
            //添加多个选择商品的
            for (int i = 0; i < productList.size(); i++) {
                SimpleProductResp product = productList.get(i);
                TextView text = new TextView(this);
                params.leftMargin = 10;
                params.rightMargin = 10;
                params.topMargin = 5;
                params.bottomMargin = 5;
                text.setText(product.getProductName());
                text.setPadding(hPadding, vPadding, hPadding, vPadding);
                text.setMinWidth(minWidth);
                text.setGravity(Gravity.CENTER);
                text.setBackground(getResources().getDrawable(R.drawable.cb_buy_selector));
                text.setTextColor(getResources().getColor(R.color.colorC8));
                // The tag stores the chip's position in productList; three variants give tags 0, 1
                // and 2.
                text.setTag(i);
                text.setOnClickListener(new TagClickListener(this));
                //设置默认的字体颜色和选择的背景
                if (i == 0) {
                    text.setSelected(true);
                    text.setTextColor(getResources().getColor(R.color.colorCC));
                }
                profitSelectRoot.addView(text, params);
            }
        }

        //此处进行设置高度
        final ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // Setting the height to the screen width makes the banner square, e.g. a 1080 px wide
        // screen gives a 1080 px tall banner.
        layoutParams.height = DeviceUtil.getScreenWidth(this);
        bannerView.setLayoutParams(layoutParams);
        imageUrls = goodsDetail.getListGallery();
        // Pages, indicator and auto-turning every 3000 ms are set up only when the gallery has at
        // least one URL.
        if (imageUrls != null && imageUrls.size() > 0) {
        //顶部的banner图
        bannerView.setPages(new GoodsPagerFactory(this),imageUrls)
         .setPageIndicator(new int[]{R.drawable.aio_face_indicator_current, R.drawable.aio_face_indicator})
         .setOnItemClickListener(new GoodsDetailItemListener(this));
          bannerView.startTurning(3000L);
        }

        // 商店信息
        if (goodsDetail.getSimpleMemberProfileResp() != null) {
            ImageLoader.loadAvatar(goodsDetail.getSimpleMemberProfileResp().getAvatarUrl(), shopperPortrait, this);
        }
        // Stays "" when there is no profile or the nickname is null, so setText never receives
        // null.
        String nickName = "";
        if (goodsDetail.getSimpleMemberProfileResp() != null) {
            nickName = goodsDetail.getSimpleMemberProfileResp().getNickName();
            if (nickName == null) {
                nickName = "";
            }
        }

        //商店的相关信息，商店的认证方式和商店的认证标签
        shopperName.setText(nickName);

        // Reads goodsInfo rather than the parameter. onGetGoodsDetailSuccess assigns goodsInfo to
        // this same object just before the call, so both refer to one response there.
        if (goodsInfo.getSimpleStoreResp() != null) {
            // A store auth value of 10 picks the real-name icon; any other value picks the company
            // icon.
            realnameCertificate.setImageResource(goodsInfo.getSimpleStoreResp().getStoreAuth() == 10 ? R.drawable.icon_wn_realname_certification : R.drawable.icon_wn_company_certification);
            List<SimpleStoreResp.StoreTagListEntity> tagList = goodsInfo.getSimpleStoreResp().getStoreTagList();
            int size = DeviceUtil.dipToPx(this, 25);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
            param.rightMargin = 5;
            // Each store tag gets a 25 dp square icon with a 5 px right margin, appended to
            // certificateGroup.
            for (SimpleStoreResp.StoreTagListEntity certificate : tagList) {
                ImageView imageView = new ImageView(this);
                ImageLoader.loadImage(certificate.getIcon(), imageView, this);
                certificateGroup.addView(imageView, param);
            }
        }

        productExplain.setText(goodsDetail.getGoodsDescribe());
        if (selectedProduct != null) {
            // The product title falls back to the goods name when the variant title is empty.
            productName.setText(TextUtils.isEmpty(selectedProduct.getTitle()) ? goodsInfo.getGoodsName() : selectedProduct.getTitle());
            innerPriceText.setText(new StringBuilder().append("¥ ").append(selectedProduct.getPrice()).toString());
        }
        buyCountText.setText(goodsDetail.getTotalSales() + "人已购买");

        likeIcon.setSelected(goodsDetail.isLike());
        // An empty origin hides the row; the text is still set afterwards.
        if (TextUtils.isEmpty(goodsInfo.getGoodsOrigin())) {
            productFromText.setVisibility(View.GONE);
        }
        productFromText.setText(new StringBuilder().append("来自:").append(goodsInfo.getGoodsOrigin()).toString());

        LinearLayout tagContainer = (LinearLayout) serviceLayout.findViewById(R.id.ll_tags_container);
        List<GoodsTagBean> tagBeans = goodsInfo.getGoodsTagList();
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        // At most three tags are shown, because i <= 2 stops after indexes 0, 1 and 2. For
        // example, five tags give three views of weight 1 that share the row equally, while
        // certificationView receives the whole list.
        if (tagBeans != null && tagBeans.size() > 0) {
            serviceLayout.setVisibility(View.VISIBLE);
            tagContainer.removeAllViews();
            for (int i = 0; i < tagBeans.size() && i <= 2; i++) {
                GoodsTagBean tagBean = tagBeans.get(i);
                TextView textView = new TextView(this);
                textView.setText(tagBean.getTagName());
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_wn_renzheng, 0, 0, 0);
                textView.setCompoundDrawablePadding(DeviceUtil.dipToPx(this, 5));
                tagContainer.addView(textView, p);
            }
            certificationView.setCertifications(tagBeans);
        } else {
            serviceLayout.setVisibility(View.GONE);
        }


        // A buyFlag of 1 shows the shade text, disables the buy button with grey colours, and
        // disables the share entry.
        if (goodsInfo.getBuyFlag() == 1) {
            shadeText.setVisibility(View.VISIBLE);
            shadeText.setText("该商品已被抢光");
            buyButton.setEnabled(false);
            buyButton.setBackgroundColor(Color.parseColor("#dbdbdb"));
            buyButton.setTextColor(Color.parseColor("#666666"));
            shareLayout.setClickable(false);
            shareLayout.setEnabled(false);
        }

        // The button's icon and text follow the server's like flag for the product.
        setCollectedState(goodsInfo.isLike());
        bindNotes();

        // buildShareText needs the selectedProduct chosen above. On the first bind
        // purchaseFragment is still null, because the tabs are built later from sortDescs, and
        // setupTabsAndFragments passes the same text in its bundle.
        tmpDescText.setText(buildShareText());
        if (null != purchaseFragment) {
            purchaseFragment.setContent(buildShareText());
        }

    }

    /**
     * 显示fragment
     */
    final void showContentIfReady() {
        // Calls that arrive after onDestroy are ignored, so no fragment transaction starts on a
        // destroyed activity.
        if (destroyed) {
            return;
        }

        setupTabsAndFragments();

    }

    private void setupTabsAndFragments() {
        // Both menus get the same titles and listener, so a tap on either runs onMenuClick, which
        // keeps both selections in sync.
        tabTitles = new String[]{"商品详情", "购买须知"};
        suspensionMenu.setTitles(tabTitles);
        commonMenu.setTitles(tabTitles);
        suspensionMenu.setListener(this);
        commonMenu.setListener(this);

        //tab fragments
        if (fragments != null && fragments.size() == 0) {
            goodsDescFragment = GoodsDescFragment.newInstance(descList);
            goodsParameterFragment = GoodsParameterFragment.newInstance(null);
            Bundle bundle = new Bundle();
            bundle.putString("key", buildShareText());

            purchaseFragment = PurchaseInformationFragment.newInstance(bundle);
            fragments.add(goodsDescFragment);
            fragments.add(purchaseFragment);
        }
        showFragmentAt(0);
        // Closes the loading dialog opened in initView, now that content can be shown.
        getLoadingDialog().dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the dialog if it is still up when the user comes back to this activity.
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        //商品详情未加载时不响应点击
        if (null!=goodsInfo){


        switch (v.getId()) {
            case R.id.ll_collection:
                if (goodsInfo == null) {
                    ToastUtil.showShort("商品详情加载中，请稍候...");
                } else {
                    // The icon changes at once. The request asks to add when the current flag is
                    // false, and only then is the flag flipped; e.g. isLike false sends add=true
                    // and leaves isLike true.
                    setCollectedState(!goodsInfo.isLike());
                    if (AccountManager.getInstance().ensureLogin(true)) {
                        OperateCollectionReq req = new OperateCollectionReq();
                        req.setCurrentMemberId(AccountManager.getInstance().getMemberId());
                        req.setGoodsId(goodsInfo.getGoodsId());
                        req.setAdd(!goodsInfo.isLike());
                        userEngine.userCollection(req);
                        goodsInfo.setLike(!goodsInfo.isLike());
                    }
                }
                break;
            case R.id.share:
                // Reports the share tap with the goods id as a string before opening the share
                // dialog.
                BehaviorTracker.getInstance().report(this, 18, "分享", goodsInfo.getGoodsId()+"");
                ShareDialog shareDialog = DialogHelper.createShareDialog(this,null);
                // Builds a summary of the goods for the share dialog from the loaded detail.
                SimpleGoodResp simpleGoodResp1 = new SimpleGoodResp();
                simpleGoodResp1.setLikeCount(goodsInfo.getLikeCount());
                simpleGoodResp1.setGoodName(goodsInfo.getGoodsName());
                simpleGoodResp1.setGoodsId(goodsInfo.getGoodsId());
                simpleGoodResp1.setGoodsDescription(goodsInfo.getGoodsDescribe());
                simpleGoodResp1.setListGallery(goodsInfo.getListGallery());
                // Index 0 of the gallery and of the product list is read only when that list is
                // non-empty.
                if (goodsInfo.getListGallery() != null && goodsInfo.getListGallery().size() > 0) {
                    simpleGoodResp1.setImgUrl(goodsInfo.getListGallery().get(0));
                }
                if (goodsInfo.getListSimpleProductResp() != null && goodsInfo.getListSimpleProductResp().size() > 0) {
                    simpleGoodResp1.setPrice(goodsInfo.getListSimpleProductResp().get(0).getPrice());
                }
                shareDialog.shareGoods(simpleGoodResp1);
                shareDialog.show();
                shareDialog.setShareListener(new GoodsShareCallback(this));
                break;
            case R.id.buy:
                // The button is disabled while the pay check runs, and its result arrives in
                // OrderPayCallback. When ensureLogin returns false the button is re-enabled at
                // once; otherwise EnableButtonRunnable is posted 1000 ms later.
                buyButton.setEnabled(false);
               if (AccountManager.getInstance().ensureLogin(true)) {
                           orderEngine.ispay();
                            buyButton.postDelayed(new EnableButtonRunnable(this), 1000);
                } else {
                    buyButton.setEnabled(true);
                }
                break;
            case R.id.addnote:
                Navigator.openAddNote(getContext(), goodsInfo.getGoodsId());
                break;
            case R.id.detail_service:
                // Taps toggle certificationView between its expanded and collapsed states, based
                // on its expanded field.
                if (certificationView.expanded) {
                    certificationView.collapse();
                } else {
                    certificationView.expand();
                }
                break;
            case R.id.load_more_evalution:
                Intent intentEvaluation = new Intent(this, CommentDataActivity.class);
                // Passes the id under "good_id", the same extra key this activity reads in
                // initData.
                intentEvaluation.putExtra("good_id", goodsInfo.getGoodsId());
                startActivity(intentEvaluation);
                break;
            case R.id.rl_load_more_notes:
                // Builds the same kind of goods summary as the share case and opens the notes list
                // with it.
                SimpleGoodResp simpleGoodResp = new SimpleGoodResp();
                simpleGoodResp.setLikeCount(goodsInfo.getLikeCount());
                simpleGoodResp.setGoodName(goodsInfo.getGoodsName());
                simpleGoodResp.setGoodsId(goodsInfo.getGoodsId());
                simpleGoodResp.setGoodsDescription(goodsInfo.getGoodsDescribe());
                simpleGoodResp.setListGallery(goodsInfo.getListGallery());
                simpleGoodResp.setImgUrl(goodsInfo.getListGallery().get(0));
                simpleGoodResp.setPrice(goodsInfo.getListSimpleProductResp().get(0).getPrice());
                Navigator.openGoodsNotes(this, simpleGoodResp);
                break;
            case R.id.rl_shop:
                // The store id is both reported and used to open the shop page.
                BehaviorTracker.getInstance().report(this, 18, "店铺", goodsInfo.getSimpleStoreResp().getStoreId() + "");
                Navigator.openShop(this, goodsInfo.getSimpleStoreResp().getStoreId());
                break;
        }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here pairs with unregistration in onDestroy. onPause does not unregister,
        // so replies keep arriving while the activity is paused.
        goodsEngine.register(goodsCallback);
        userEngine.register(userCallback);
        orderEngine.register(orderCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ParallaxHelper.release();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so that showContentIfReady stops acting as teardown begins.
        destroyed = true;
        ParallaxHelper.release();
        super.onDestroy();
        goodsEngine.unregister(goodsCallback);
        userEngine.unregister(userCallback);
        orderEngine.unregister(orderCallback);
        // Dropping the manager is harmless for later tab switches, because showFragmentAt fetches
        // it again when null.
        if (null != fragmentManager) {
            fragmentManager = null;
        }

    }

    /**
     * 显示
     *
     * @param index
     */
    private void showFragmentAt(int index) {
        // Gets the manager again when it was cleared, for example by onDestroy.
        if (fragmentManager == null){
            fragmentManager=getSupportFragmentManager();
        }
        if (fragmentManager == null){
            fragmentManager=getSupportFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //首次显示时添加所有Fragment
        if (!fragmentsAdded) {
            if (fragments == null || fragments.size() <= 0) {
                return;
            }

            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    ft.add(R.id.content, fragment);
                }
            }
            fragmentsAdded = true;
        }

        // Hides every fragment and then shows one. onMenuClick position 1 gives index 0
        // (description), and position 2 gives index 1 (purchase). An index outside 0..1 shows
        // nothing, and the transaction is never committed.
        hideFragments(ft);
        if (index >= 0 && index < 2) {
            ft.show(fragments.get(index));

            // commitAllowingStateLoss lets the commit run even after the state has been saved, at
            // the price that the change may be missing after a restore.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Only changes the icon and label; the like flag on goodsInfo is updated separately in
     * onClick.
     */
    public void setCollectedState(boolean collected) {
        if (collected) {
            likeIcon.setImageResource(R.drawable.icon_wn_add_choosen);
            likeText.setText("已上架");
        } else {
            likeIcon.setImageResource(R.drawable.icon_wn_add);
            likeText.setText("上架至精选");
        }
    }

    /**
     * Receives the GoodsEngine replies for both the detail request and the profit requests.
     */
    private class GoodsDetailCallback extends GoodsCallback.Stub {
        @Override
        public void onGetProfitFail(int errorCode, String msg) {

        }

        @Override
        public void onGetProfitSuccess(GetProfitResp resp) {
            // Keyed by the selectedProductId current when the reply arrives, which is what
            // selectProduct later looks up.
            profitCache.put(selectedProductId, resp.getData());
            //根据不同商品的利润，显示到View上面
            profitView.setProfitManager(resp.getData());


        }

        @Override
        public void onGetGoodsDetailSuccess(GetGoodsDetailResp resp) {
            // A reply without data is ignored, so the loading dialog stays up.
            if (resp.getData() != null) {
                goodsInfo = resp.getData();
                // Binding comes first because it sets selectedProduct, which buildShareText inside
                // setupTabsAndFragments needs once sortDescs triggers the tabs.
                bindGoodsDetail(goodsInfo);
                sortDescs();

            }
        }

        @Override
        public void onGetGoodsDetailFail(int errorCode, String msg) {
            ToastUtil.showShort(msg);
            // Any failure to load the detail shows the server message and closes the page.
            finish();
        }
    }

    private class CollectionCallback extends UserCallback.Stub {
        @Override
        public void operateCollectionSuccess(BaseResp resp) {
            // Sends an empty message with code 3031 to the application-wide cacheStore handler
            // after a successful collection change.
            WNApplication.cacheStore.sendEmptyMessage(3031);
        }

        @Override
        public void operateCollectionFail(int errorCode, String msg) {
            super.operateCollectionFail(errorCode, msg);
            ToastUtil.showShort("收藏失败");
            // After the failure toast, the collection entry's selected state is reset.
            collectionLayout.setSelected(false);
        }
    }

    /**
     * Null entries are skipped so that the transaction only touches real fragments.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment f : fragments) {
            if (f != null) {
                transaction.hide(f);
            }
        }
    }
    /**
     * Uses cached profit when present and requests it otherwise. It then updates the matching
     * variant, e.g. ids [11, 12] with selectProduct(12) give selectedIndex 1 and that variant's
     * price. An unknown id leaves the old selection but still changes selectedProductId.
     */
    public void selectProduct(int productId) {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
        this.selectedProductId = productId;
        if (profitCache.get(productId) == null) {
            goodsEngine.getGoodProfit(AccountManager.getInstance().getMemberId(), productId);
        } else {
            profitView.setProfitManager(profitCache.get(productId));
        }
        for (int i = 0; i < productList.size(); i++) {
            SimpleProductResp product = productList.get(i);
            if (product.getProductId() == productId) {
                selectedProduct = product;
                selectedIndex = i;
                innerPriceText.setText(new StringBuilder().append("¥ ").append(selectedProduct.getPrice()).toString());
                buyCountText.setText(detailGoods.getTotalSales() + " 人已购买");
                productExplain.setText(detailGoods.getGoodsDescribe());
                productName.setText(TextUtils.isEmpty(selectedProduct.getTitle()) ? goodsInfo.getGoodsName() : selectedProduct.getTitle());
                setTitle(TextUtils.isEmpty(selectedProduct.getTitle()) ? goodsInfo.getGoodsName() : selectedProduct.getTitle());
            }
        }
        // Needs purchaseFragment, so this works only after setupTabsAndFragments has built the
        // tabs.
        purchaseFragment.setContent(buildShareText());
    }

    @Override
    public void onMenuClick(TabLayoutMenu menu, int position) {
        // Menu positions start at 1, and 2 is the purchase tab. The padding limit takes the square
        // banner, the menu and twice the action bar height off the screen height, e.g. 1920 - 1080
        // - 120 - 2*150 = 420.
        if (position == 2) {
            purchaseFragment.setFillerHeight(1);
            int screenHeight = DeviceUtil.getScreenHeight(getContext());
            int maxPadding = screenHeight - DeviceUtil.getScreenWidth(getContext()) - commonMenu.getMeasuredHeight() - getSupportActionBar().getHeight() * 2;

            purchaseFragment.getPurchaseView().getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this, maxPadding));
        }
        // Subtracting one turns the 1-based menu position into the fragment index used by
        // showFragmentAt.
        showFragmentAt(position - 1);

        suspensionMenu.setSelectPosition(position);
        commonMenu.setSelectPosition(position);
    }

    /**
     * Builds the text shown on the purchase tab. Each labelled line is left out when its value is
     * empty, volume is appended without a label, and the parameters' toString() comes last.
     */
    private String buildShareText() {
        String type,size,weight,netWeight,origin,volume;
        String info = "";
        String parameter = "";
        // Without goodsInfo, parameters or a selected product the result is the empty string.
        if (goodsInfo != null && goodsInfo.getGoodsParams() != null && selectedProduct != null) {
             type = goodsInfo.getCategory();
             size = selectedProduct.getProductName();
             // Concatenating a number with "" never gives an empty string, so the weight line is
             // always present when this branch runs.
             weight = selectedProduct.getWeight() +"";
             netWeight = selectedProduct.getNetWeight();
             volume = selectedProduct.getVolume();
             origin = goodsInfo.getGoodsOrigin();
             //先初始化内容
             info = formatInfoLine("品名", type, "")
                    + formatInfoLine("规格", size, "")
                    + formatInfoLine("重量", weight, "千克")
                    + formatInfoLine("净含量", netWeight, "千克");
            //可能存在体积
            if (!TextUtils.isEmpty(volume)){
                info = info + volume+"\n";
            }
            //格式化产地
            info += formatInfoLine("产地",origin,"");
            //商品参数
            parameter = goodsInfo.getGoodsParams().toString();
        }
        return info+parameter;
    }

    private String formatInfoLine(String key, String value, String unit) {
        // For example ("产地", "Yunnan", "") gives "产地:\tYunnan\n", while a null or empty value
        // gives "" so the line is dropped.
        return TextUtils.isEmpty(value) ? "" : key + ":\t" + value + unit + "\n";
    }

    /**
     * 对商品的详细信息排序
     *
     */
    private void sortDescs() {
        // Entries with a known size get setId with their server position and join descList;
        // entries whose width or height is zero are posted to ImageSizeLoader instead. With three
        // sized entries, the third one brings descList to 3, and the list is sorted and shown.
        ArrayList<SimpleGoodDesc> goodDescList = goodsInfo.getSimpleGoodsDescRespList();

        if (goodDescList == null || goodDescList.isEmpty()) {
            showContentIfReady();
        }
        if (goodDescList != null) {
            for (int i = 0; i < goodDescList.size(); i++) {
                if (goodDescList.get(i).getImgWidth() == 0 || goodDescList.get(i).getImgHeight() == 0) {
                    //图片尺寸未知时异步获取
                    Threads.postToFile(new ImageSizeLoader(this, goodDescList, i));
                } else {
                    goodDescList.get(i).setId(i);
                    descList.add(goodDescList.get(i));
                    // Tabs are built only once descList holds as many entries as the server list.
                    // A null or empty list builds them before the loop instead.
                    if (descList.size() == goodDescList.size()) {
                        Collections.sort(descList, sortComparator);
                        showContentIfReady();
                    }
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the active share platform: Weibo goes through its SSO handler when
        // one exists, and QQ goes through its own onActivityResult.
        if (sharePlatform != null) {
            if (sharePlatform instanceof WeiboShare) {
                WeiboShare share = (WeiboShare) sharePlatform;
                if (share.getSsoHandler() != null) {

                    share.getSsoHandler().a(requestCode, resultCode, data);
                }
            } else if (sharePlatform instanceof QqShare) {
                QqShare qqShare = (QqShare) sharePlatform;
                qqShare.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    public void showImagePreview(ArrayList<String> listGallery, int index) {
        // When runtime permissions apply, a ShowPopupCallback is posted and the method returns
        // early for state -1 or 0; other states go on to open the preview.
        if (DeviceUtil.needsRuntimePermissions()) {
            postOnUi(new ShowPopupCallback(this, listGallery, index));
            showMessage("");
            if (getState() == -1 || getState() == 0) {
                return;
            }
        }
        // Any earlier dialog reference is dropped before a new one is created.
        if (imagePreviewDialog != null) {
            imagePreviewDialog = null;
        }
        // The dialog receives index minus one, so a caller passing 3 opens at position 2.
        imagePreviewDialog = new ImagePreviewDialog(this, listGallery, index - 1);
        imagePreviewDialog.show();
    }




    private void bindNotes() {
        // The evaluation section is hidden every time the notes are bound.
        evaluationLayout.setVisibility(View.GONE);
        ResultEntityResp note = goodsInfo.getStoreNotes();
        if (note != null) {
            notesLayout.setVisibility(View.VISIBLE);
            // The update time is multiplied by 1000 before formatting, e.g. 60 becomes 60000 ms,
            // as a relative-day label after the prefix text.
            notesDate.setText(new StringBuilder().append("发布于").append(DateUtils.formatRelativeDay(note.getUpdateTime() * 1000L)).toString());
            notesContent.setText(note.getContent());
            notesImage.setImgUrls(note.getImageList());
        } else {
            notesLayout.setVisibility(View.GONE);
        }
    }

    class OrderPayCallback extends OrderCallback.Stub {

        @Override
        public void onIsPaySuccess(IsPay isPay) {
            super.onIsPaySuccess(isPay);
            BehaviorTracker.getInstance().report(getContext(), 18, "购买", goodId + "");
            selectGoodsView.setData(goodsInfo, goodsInfo.getUnsupportArea(), selectedIndex);
            selectGoodsView.expand();
        }

        @Override
        public void onIsPayFail(int errorCode, String msg) {
            super.onIsPayFail(errorCode, msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide image, then collapses the certification view, and only then
        // falls back to the default behaviour.
        if (guideShowing && guideImage != null) {
            mainContent.removeView(guideImage);
            guideShowing = false;
        } else if (certificationView.expanded) {
            certificationView.collapse();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Also scrolls the page's own scroll view back to the top, after the base class has
        // handled its part.
        scrollView.smoothScrollTo(0, 0);
    }

}
