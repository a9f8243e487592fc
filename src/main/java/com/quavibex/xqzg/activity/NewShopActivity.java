/*
 * Shows one store as a two-tab page, goods and notes, in a two-column staggered list driven by a
 * single HomeFeedAdapter that shares the goods and notes lists with this activity. A store passed
 * in the intent as "shopdata" fills the goods tab at once; otherwise the store detail request
 * fetches it and the adapter is built when that answer arrives. Every response from the store
 * engine goes to StoreDataCallback. On page one it clears a list and puts a header entry wrapping
 * the store at index 0, then appends results, advances the page counter and rewrites the tab
 * titles with totals. The callbacks are attached in onResume and detached in onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.HomeFeedAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.StoreResp;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.engine.StoreEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.impl.StoreCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetStoreDetailResp;
import com.quavibex.xqzg.network.resp.StoreNotesResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ShareHelper;
import com.quavibex.xqzg.widget.EmptyRecyclerView;
import com.quavibex.xqzg.widget.TabLayoutMenu;

import java.util.ArrayList;
import java.util.List;

public class NewShopActivity extends BasePullToRefreshActivity implements TabLayoutMenu.OnMenuClickListener {

    /**
     * Blocks onRefresh from starting a second request; onRefresh sets it and every store callback,
     * success or failure, clears it.
     */
    boolean loading;

    private EmptyRecyclerView recyclerView;
    private StoreResp shop;
    /**
     * Shared by reference with the adapter; once the store is known, index 0 holds a header entry
     * wrapping it rather than a real note.
     */
    ArrayList<ResultEntityResp> notes;
    private ArrayList<SimpleGoodResp> goods;
    HomeFeedAdapter adapter;
    private StoreDataCallback storeCallback;
    StoreEngine storeEngine;
    /**
     * Defaults to 0 when the extra is absent, and is overwritten with the store's own id after a
     * page-one detail response.
     */
    int shopId;
    private TabLayoutMenu tabMenu;
    private ImageView backButton2;
    private int columnWidth;
    private float screenScale;
    /**
     * 商品页码
     */
    int goodsPage = 1;
    /**
     * 手记页码
     */
    int notesPage = 1;
    ShareHelper noteShareHelper;
    SimpleGoodResp selectedGood;
    ResultEntityResp selectedNote;
    GoodsEngine goodsEngine;
    private ShareGoodsCallback shareGoodsCallback;
    int itemSpacing;
    /**
     * 当前标签
     */
    int currentTab = 1;
    /**
     * Gains a " ( n ) " count once goods data is known; the notes callback checks this title for
     * "(" to learn that goods have already arrived.
     */
    private String allGoodsTitle = "全部商品";
    /**
     * Gains a count in the notes callback; the detail callback checks it for "(" to learn that
     * notes have already arrived.
     */
    private String notesTitle = "手记";
    private String[] tabTitles = {allGoodsTitle, notesTitle};

    @Override
    protected void initData() {
        shopId = getIntent().getIntExtra("shopId", 0);
        shop = (StoreResp) getIntent().getSerializableExtra("shopdata");
        com.sina.weibo.sdk.b.f.a();
        storeEngine = new StoreEngine();
        storeCallback = new StoreDataCallback();
        goodsEngine = new GoodsEngine();
        shareGoodsCallback = new ShareGoodsCallback();
        goods = new ArrayList<>();
        notes = new ArrayList<>();
        // Derived from the screen width, e.g. 1080 px gives a column width of 360 and a scale of
        // 1080 / 500 = 2.16.
        columnWidth = DeviceUtil.getScreenSize(this)[0] / 3;
        screenScale = DeviceUtil.getScreenSize(this)[0] / 500f;

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected void initView() {
        bindViews();
    }

    @Override
    protected void initList() {
        setTitleTextColor(Color.parseColor("#ef6c00"));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // With a preloaded store, its first goods page is shown straight away, so only notes need
        // fetching.
        if (shop != null) {
            /*下面是店铺详情*/
            goods.addAll(shop.getPage().getResult());
            allGoodsTitle = "全部商品 ( " + shop.getPage().getTotalCount() + " ) ";
            // Makes sure a store header sits at index 0, e.g. an empty first page leaves the
            // header as the only item.
            if (goods.isEmpty() || goods.get(0).getResp() == null)
                goods.add(0, new SimpleGoodResp().setResp(shop));
            adapter = new HomeFeedAdapter(NewShopActivity.this, goods, notes).setTitles(new String[]{allGoodsTitle, notesTitle});
            adapter.setMode(1);

            // Page 1 of 3 gives true, and page 3 of 3 gives false.
            if (shop.getPage().getCurrentPageNo() < shop.getPage().getTotalPageCount()) {
                adapter.hasMoreGoods = true;
            } else {
                adapter.hasMoreGoods = false;
            }
            // Page 1 came with the intent, so the next goods load asks for page 2.
            goodsPage++;
            recyclerView.setAdapter(adapter);
            tabMenu.setTitles(new String[]{allGoodsTitle, notesTitle});
            tabMenu.setListener(this);
            setTitleText(shop.getStoreName());
        } else {
            tabMenu.setTitles(new String[]{allGoodsTitle, notesTitle});
            tabMenu.setListener(this);
        }

        if (shop == null) {
            storeEngine.getStoreDetail(shopId, AccountManager.getInstance().getMemberId(), goodsPage);//初始化
        }
        // The dialog is closed by whichever of the two success callbacks arrives second, detected
        // by the other tab title already holding a "(" count, or by either failure callback.
        getLoadingDialog().show();

        // Notes page 1 is requested whether or not a store was passed in.
        storeEngine.getNotesStore(shopId, notesPage);//初始化

        recyclerView.addOnScrollListener(new StoreScrollListener(NewShopActivity.this));
    }

    @Override
    protected void initListener() {
        // Null when no store was preloaded; the detail callback calls this again after it creates
        // the adapter.
        if (adapter != null) {
            adapter.setListener(new ShopItemClickListener(NewShopActivity.this));
        }
    }

    /**
     * Copies the note at this index of notes, which includes the header at 0, into a new
     * selectedGood, narrowing the share total to int and setting the price to -1.0. It also
     * replaces noteShareHelper, and it returns the note itself.
     */
    public ResultEntityResp buildGoodFromNote(int
                                                      position) {
        noteShareHelper = new ShareHelper();
        ResultEntityResp note = notes.get(position);
        selectedGood = new SimpleGoodResp();
        selectedGood.setLikeCount((int) note.getStoreNotesShareTotal());
        selectedGood.setGoodName(note.getGoodsName());
        selectedGood.setGoodsId(note.getRelatedGoodsId());
        selectedGood.setGoodsDescription(note.getContent());
        selectedGood.setImgUrl(note.getOriginal());
        selectedGood.setPrice(-1.0);
        selectedGood.setListGallery(note.getImageList());
        return note;
    }

    @Override
    public void onClick(View view) {
    }

    private void bindViews() {
        recyclerView = (EmptyRecyclerView) findViewById(R.id.rv);
        tabMenu = (TabLayoutMenu) findViewById(R.id.tabLayout);
        recyclerView.post(new ActionBarHeightRunnable(NewShopActivity.this));
        backButton2 = (ImageView) findViewById(R.id.toolbar_back);
    }

    @Override
    public void onRefresh() {
        // Both page counters go back to 1, but only the active tab is reloaded; page 1 makes the
        // callback clear that list and rebuild its header.
        if (!loading) {
            goodsPage = 1;
            notesPage = 1;
            loading = true;
            // Tab value 1 reloads store detail (goods); any other value reloads notes.
            if (currentTab == 1) {//获取商品数据
                storeEngine.getStoreDetail(shopId, AccountManager.getInstance().getMemberId(), goodsPage);
            } else
                storeEngine.getNotesStore(shopId, notesPage);
        }
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    @Override
    public void onMenuClick(TabLayoutMenu container, int position) {
        // The raw tab position drives the activity state, the adapter mode and the selected tab
        // alike.
        currentTab = position;
        adapter.setMode(position);
        tabMenu.setSelectPosition(position);
        adapter.setSelectedTab(position);
    }

    @Override
    public String getDefaultTitle() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both engine callbacks are attached here, so responses reach this activity only while
        // they stay registered.
        storeEngine.register(storeCallback);
        goodsEngine.register(shareGoodsCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        storeEngine.unregister(storeCallback);
        goodsEngine.unregister(shareGoodsCallback);
    }

    @Override
    public void onTitleDoubleTap() {
        super.onTitleDoubleTap();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    class ShareGoodsCallback extends GoodsCallback.Stub {
        @Override
        public void onShareGoodsSuccess(BaseResp data) {
            super.onShareGoodsSuccess(data);
        }
    }

    class StoreDataCallback extends StoreCallback.Stub {
        @Override
        public void onGetStoreDetailSuccess(GetStoreDetailResp storeDetailResp) {
            refreshComplete();
            loading = false;
            // Closes the dialog only if the notes response came first; if not,
            // onGetNotesStoreSuccess closes it.
            if (getLoadingDialog().isShowing() && notesTitle.contains("(")) {
                getLoadingDialog().dismiss();
            }
            // A page-one response replaces the list and takes the store and its id from the
            // response, so a refresh picks up changed store data.
            if (goodsPage == 1) {
                goods.clear();
                shop = storeDetailResp.getData();
                shopId = shop.getStoreId();
                goods.add(0, new SimpleGoodResp().setResp(shop));
            }

            // With no page data, nothing else changes and the adapter is not notified.
            if (storeDetailResp.getData().getPage() != null) {
                List<SimpleGoodResp> storeGoods = storeDetailResp.getData().getPage().getResult();
                if (storeDetailResp.getData().getPage().getCurrentPageNo() < storeDetailResp.getData().getPage().getTotalPageCount()) {
                    adapter.hasMoreGoods = true;
                } else {
                    adapter.hasMoreGoods = false;
                }
                // Appends and advances only when results exist and the total is positive; a total
                // of 0 leaves goodsPage unchanged and the header alone.
                if (storeGoods != null && storeDetailResp.getData().getPage().getTotalCount() > 0) {
                    goods.addAll(storeGoods);
                    goodsPage++;
                }
                // For example, a total of 12 gives "全部商品 ( 12 ) ".
                allGoodsTitle = "全部商品 ( " + storeDetailResp.getData().getPage().getTotalCount() + " ) ";
                tabMenu.setTitles(new String[]{allGoodsTitle, notesTitle});
                // Reached when no store was preloaded: both lists get their header before the
                // adapter is created and the click listener is attached.
                if (adapter == null) {
                    if (goods.get(0).getResp() == null)
                        goods.add(0, new SimpleGoodResp().setResp(shop));
                    if (notes.isEmpty())
                        notes.add(0, new ResultEntityResp().setResp(shop));
                    adapter = new HomeFeedAdapter(NewShopActivity.this, goods, notes).setTitles(new String[]{allGoodsTitle, notesTitle});
                    adapter.setMode(1);
                    recyclerView.setAdapter(adapter);
                    initListener();
                    setTitleText(storeDetailResp.getData().getStoreName());
                }
                // If notes arrived earlier while no adapter existed, their records and titles are
                // handed to the adapter only now.
                if (!notes.isEmpty() && notesTitle.contains("(")) {
                    if (notes.get(0).getResp() == null)
                        notes.add(0, new ResultEntityResp().setResp(shop));
                    adapter.setTitles(new String[]{allGoodsTitle, notesTitle});
                    adapter.setRecords(notes);
                }
                // An empty notes list still gets the store header, so the notes tab shows the
                // store.
                if (notes.isEmpty()) {
                    notes.add(0, new ResultEntityResp().setResp(shop));
                    adapter.setRecords(notes);
                }
                com.sina.weibo.sdk.b.f.c("TAG", "notify==onGetStoreDetailSuccess");
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onGetStoreDetailFail(int code, String message) {
            refreshComplete();
            loading = false;
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

        /**
         * 获取店铺手记数据成功
         *
         * @param noteResp
         */
        @Override
        public void onGetNotesStoreSuccess(StoreNotesResp noteResp) {
            refreshComplete();
            // With a preloaded store, allGoodsTitle already holds a count from initList, so this
            // response alone closes the dialog.
            if (getLoadingDialog().isShowing() && allGoodsTitle.contains("(")) {
                getLoadingDialog().dismiss();
            }
            loading = false;

            // The header goes in only when the store is known; otherwise the detail callback adds
            // it later.
            if (notesPage == 1) { //如果是第一页需要单独处理
                notes.clear();
                if (shop != null)
                    notes.add(0, new ResultEntityResp().setResp(shop));//把店铺信息放在第一页的集合里
            }

            if (noteResp.getData() != null) {
                if (noteResp.getData().getResult() != null) {
                    // Current page below the total page count, e.g. 1 of 2, means more notes can
                    // be loaded.
                    if (noteResp.getData().getCurrentPageNo() < noteResp.getData().getTotalPageCount()) {
                        adapter.hasMoreRecords = true;
                    } else {
                        adapter.hasMoreRecords = false;
                    }
                    // Appends and moves notesPage on only for a positive total, so a store with no
                    // notes stays on page 1.
                    if (noteResp.getData().getTotalCount() > 0) {
                        notes.addAll(noteResp.getData().getResult());
                        notesPage++;
                    }
                }
            }

            // The title count is taken only when getData() is present.
            if (noteResp.getData() != null)
                notesTitle = "手记" + " ( " + noteResp.getData().getTotalCount() + " ) ";
            // The adapter is null if notes answer before a non-preloaded store's detail; then only
            // the tab titles change here.
            tabMenu.setTitles(new String[]{allGoodsTitle, notesTitle});
            if (adapter != null) {
                adapter.setTitles(new String[]{allGoodsTitle, notesTitle});
                adapter.setRecords(notes);
                adapter.notifyDataSetChanged();
                com.sina.weibo.sdk.b.f.c("TAG", "notify==onGetNotesStoreSuccess");
            }
        }

        @Override
        public void onGetNotesStoreFail(int code, String message) {
            // Either failure closes the shared dialog, whatever state the other request is in.
            refreshComplete();
            super.onGetNotesStoreFail(code, message);
            loading = false;
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }


    }
}
