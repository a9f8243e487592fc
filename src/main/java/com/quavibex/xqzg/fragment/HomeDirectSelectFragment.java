/*
 * Shows a two-column staggered home list built from one shared dataList. Row 0 is a banner, row 1
 * an app menu, special-topic rows start at row 2, and category header and goods rows follow, with
 * a footer at the end. initData fills the list from the local cache and builds the fixed banner,
 * menu and footer beans. initAdapter attaches the adapter and calls loadData, which sends the
 * banner, topic and goods requests, plus a system init request when the menu is missing. Each
 * response comes back through its own callback, patches its rows in dataList in place and
 * refreshes the adapter, so the rows on screen depend on which responses have arrived so far.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.adapter.HomeListAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.HomeNewDirectSaleBean;
import com.quavibex.xqzg.model.HomeSpecialtopicResp;
import com.quavibex.xqzg.model.InitAppMenuBean;
import com.quavibex.xqzg.network.engine.HomeEngine;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.network.impl.HomeCallback;
import com.quavibex.xqzg.network.impl.SystemCallback;
import com.quavibex.xqzg.network.resp.GetBannerResp;
import com.quavibex.xqzg.network.resp.GetChosenResp;
import com.quavibex.xqzg.network.resp.GetInitResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeDirectSelectFragment extends HomeTabFragment implements SwipeRefreshLayout.OnRefreshListener, MessageListener {
    private final static String TAG = HomeDirectSelectFragment.class.getName();
    private StaggeredGridLayoutManager layoutManager;
    private SwipeMenuRecyclerView recyclerView;
    private HomeListAdapter adapter;
    Activity activity;
    private HomeEngine homeEngine;
    private HomeDataCallback homeCallback;
    /**
     * Row list handed to the adapter. The callbacks change this same instance rather than
     * replacing it, so the adapter sees each update after notifyDataSetChanged.
     */
    ArrayList<HomeNewDirectSaleBean> dataList;

    private HomeNewDirectSaleBean bannerBean;
    private HomeNewDirectSaleBean itemBean;
    /**
     * Last topic list received. It is kept so that a page-1 goods response, which clears dataList,
     * can insert the topic rows again.
     */
    private List<HomeSpecialtopicResp.DataEntity> specialTopics;
    private HomeNewDirectSaleBean appMenuBean;
    private HomeNewDirectSaleBean footerBean;
    /**
     * Menu entries. While this is null, every loadData call also requests them through the system
     * init.
     */
    private List<InitAppMenuBean> appMenuList;
    private SystemEngine systemEngine;
    private SystemInitCallback systemCallback;
    private GetInitResp.DataEntity initData;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public int getInitialPosition() {
        return 0;
    }

    @Override
    protected void initData() {
        homeEngine = new HomeEngine();
        homeCallback = new HomeDataCallback();
        systemEngine = new SystemEngine();
        systemCallback = new SystemInitCallback();

        homeEngine.register(homeCallback);
        systemEngine.register(systemCallback);

        // The cached list lets rows show before any response arrives. A null cache becomes an
        // empty list, so the later size checks and the adapter never get null.
        dataList = DatabaseHelper.getInstance().loadHomeChosenList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        appMenuList = InitManager.appMenus;
        //app-menu
        appMenuBean = new HomeNewDirectSaleBean();
        appMenuBean.setMcType(258);
        // The menu row uses type 258. When InitManager holds no entries, a menu init is requested
        // and SystemInitCallback fills this bean later.
        if (appMenuList != null && appMenuList.size() > 0) {
            appMenuBean.setTypeBeans(appMenuList);
        } else {
            systemEngine.init(0L, "appMenu");
        }

        //footer-view
        footerBean = new HomeNewDirectSaleBean();
        footerBean.setMcType(262);

        //banner
        bannerBean = new HomeNewDirectSaleBean();
        bannerBean.setMcType(257);
        bannerBean.setSortNum(Integer.MAX_VALUE);
        // Banners start empty and are filled by onGetHomeBannerSuccess.
        bannerBean.setBannerBeans(null);

    }


    private LinearLayout searchLayout;

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        searchLayout = (LinearLayout) findView(R.id.search);
        searchLayout.setVisibility(View.VISIBLE);
        setRefreshEnabled(true);
    }


    @Override
    protected void initListener() {
        // Uses dataList from initData and searchLayout from initView, so both of those must run
        // before this method.
        adapter = new HomeListAdapter(dataList, activity);
        adapter.setHeaderEnabled(false);
        adapter.setFooterVisible(false);
        adapter.setLoading(false);
        adapter.setItemClickListener(new HomeDirectSelectItemClickListener(HomeDirectSelectFragment.this));
        adapter.setHeaderListener(new HomeDirectSelectListener(HomeDirectSelectFragment.this));

        searchLayout.setOnClickListener(new HomeDirectSelectSearchClickListener(this));

    }

    @Override
    protected void initAdapter() {
        setupToolbar();
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, so callbacks always have an
        // adapter to notify.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onDestroyView. onMessage ignores message 3011.
        WNApplication.appConfig.register(3011, this);
        if (adapter != null) {
            adapter.resetFirstBind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.startBannerScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops later responses from changing dataList and notifying an adapter
        // whose view is gone.
        homeEngine.unregister(homeCallback);
        systemEngine.unregister(systemCallback);
        WNApplication.appConfig.unregister(3011, this);
    }

    @Override
    public void loadData() {
        // Only the two goods callbacks clear loading. A refresh while the goods request is still
        // pending is therefore ignored, and a banner or topic failure on its own never releases
        // the flag.
        if (!loading) {
            pageIndex = 1;
            loading = true;

            homeEngine.getHomeBanner();
            homeEngine.getHomeSpecialtopic();
            homeEngine.getHomeChooseGoods(AccountManager.getInstance().getMemberId(), pageIndex);
            // The menu is requested again only while it is still unknown.
            if (appMenuList == null) {
                systemEngine.init(0L, "appMenu");
            }
        }
    }

    @Override
    protected View getScrollableView() {
        return recyclerView;
    }


    @Override
    public void onMessage(Message message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the tab gets its own toolbar back. When hidden, it leaves a transparent
        // toolbar, an orange status bar and no search icon for the next tab.
        if (!hidden) {
            ((BaseToolBarActivity) activity).getSupportActionBar().show();
            setupToolbar();
        } else {
            ((BaseToolBarActivity) activity).setToolbarBackground(R.color.transparent);
            ((BaseToolBarActivity) activity).setStatusBarColor(Color.parseColor("#ef6c00"));
            ((BaseToolBarActivity) activity).setFunctionsVisible(false, R.drawable.icon_wn_search_white, false, 0);
        }
    }

    /**
     * Sets up this tab's toolbar: app title, no close or back button, a search icon, a colored
     * background and a white status bar. It runs on the first adapter setup and each time the tab
     * is shown again.
     */
    private void setupToolbar() {
        ((BaseToolBarActivity) activity).setTitleResource(R.string.app_name);
        ((BaseToolBarActivity) activity).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity) activity).setFunctionsVisible(true, R.drawable.icon_wn_search_white, false, 0);
        ((BaseToolBarActivity) activity).setToolbarBackground(R.color.colorC7);
        ((BaseToolBarActivity) activity).setStatusBarTintEnabled(true);
        ((BaseToolBarActivity) activity).setStatusBarColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onOpenSearch() {
        super.onOpenSearch();
        // Records tracking event 32 before opening the search screen in mode 1.
        BehaviorTracker.getInstance().report(getActivity(), 32, "单品搜索", "0");
        Navigator.startSearchActivity(activity, 1);
    }

    @Override
    public String getTagName() {
        return TAG;
    }


    @Override
    public void scrollToTop() {
        super.scrollToTop();
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Handles the system init response that supplies the app menu and the category list.
     */
    class SystemInitCallback extends SystemCallback.Stub {

        @Override
        public void onInitSuccess(GetInitResp resp) {
            super.onInitSuccess(resp);
            if (resp.getData() != null) {
                initData = resp.getData();
                // Categories are published to InitManager for other screens, alongside the menu
                // update here.
                InitManager.categories = resp.getData().getCatList();
                appMenuList = initData.getAppMenuList();
                appMenuBean.setTypeBeans(appMenuList);
                // Row 1 may be a cached bean rather than appMenuBean. It is updated as well when
                // it is a menu row (type 258).
                if (dataList.size() > 1 && dataList.get(1).getMcType() == 258) {
                    dataList.get(1).setTypeBeans(appMenuList);
                }
                adapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onInitFail(int errorCode, String errorMsg) {
            super.onInitFail(errorCode, errorMsg);
        }
    }


    /**
     * Receives the home requests sent by loadData and merges each result into dataList.
     */
    private class HomeDataCallback extends HomeCallback.Stub {
        /**
         * 首页banner
         *
         * @param resp
         */
        @Override
        public void onGetHomeBannerSuccess(GetBannerResp resp) {
            if (resp.getData() != null) {
                bannerBean.setBannerBeans(resp.getData());
                // Row 0 may be a cached bean rather than bannerBean. It is updated as well when it
                // is a banner row (type 257).
                if (dataList.size() > 0 && dataList.get(0).getMcType() == 257) {
                    dataList.get(0).setBannerBeans(resp.getData());
                }
                adapter.notifyDataSetChanged();
            }

        }

        /**
         * A banner failure leaves the previous banners and the loading flag as they were.
         */
        @Override
        public void onGetHomeBannerFail(int errorCode, String errorMsg) {

        }

        /**
         * 获取精选失败，关闭下拉刷新
         *
         * @param errorCode
         * @param errorMsg
         */
        @Override
        public void onGetHomeMchosenFail(int errorCode, String errorMsg) {
            // A failure still ends the pull-to-refresh and releases loading, so the user can try
            // again.
            stopRefresh();
            loading = false;
            ToastUtil.showShort("获取精选失败：\n" + errorMsg);
        }

        /**
         * 获取首页特制话题
         *
         * @param resp
         */
        @Override
        public void onGetHomeSpecialtopicSuccess(HomeSpecialtopicResp resp) {
            // num counts the extra rows added by type-20 topics, which each take two rows.
            int num = 0;
            if (resp.getData() != null && resp.getData().size() > 0) {
                // Old topic rows (types 259 and 260) are removed only when row 2 holds one, so a
                // repeated response does not add them twice.
                if (dataList.size() > 2 && (dataList.get(2).getMcType() == 259 || dataList.get(2).getMcType() == 260)) {
                    Iterator<HomeNewDirectSaleBean> itemBeanIterator = dataList.iterator();
                    while (itemBeanIterator.hasNext()) {
                        HomeNewDirectSaleBean bean = itemBeanIterator.next();
                        if (bean.getMcType() == 259 || bean.getMcType() == 260) {
                            itemBeanIterator.remove();
                        }
                    }
                }
                specialTopics = resp.getData();
                // Rows are inserted only when the list already has more than two rows. Otherwise
                // the topics are just stored, and the goods callback inserts them after the banner
                // and menu rows.
                if (dataList.size() > 2 && (dataList.get(2).getMcType() != 259 || dataList.get(2).getMcType() != 260)) {
                    for (int i = 0; i < specialTopics.size(); i++) {
                        itemBean = new HomeNewDirectSaleBean();
                        // Type 10 gives one 259 row. Type 20 gives a 259 row followed by a 260 row
                        // of its children. For topics [10, 20, 10], rows 2, 3 and 4 come from the
                        // first two, num becomes 1, and the last topic goes to 2+2+1 = 5.
                        if (specialTopics.get(i).getTopicType() == 10) {
                            itemBean.setMcType(259);
                            itemBean.setSpecialResult(specialTopics.get(i));
                        } else if (specialTopics.get(i).getTopicType() == 20) {
                            itemBean.setMcType(259);
                            itemBean.setSpecialResult(specialTopics.get(i));
                            dataList.add(i + 2 + num, itemBean);
                            num++;
                            itemBean = new HomeNewDirectSaleBean();
                            itemBean.setMcType(260);
                            itemBean.setSpecialResultList(specialTopics.get(i).getChildren());

                        }
                        dataList.add(i + 2 + num, itemBean);
                    }
                }
                // The position is the number of topic rows inserted: in the example, num 1 plus
                // size 3 gives 4.
                adapter.setCurrentPosition(num + specialTopics.size());
                adapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onGetHomeSpecialtopicFail(int errorCode, String errorMsg) {
            super.onGetHomeSpecialtopicFail(errorCode, errorMsg);

        }

        /**
         * 首页精选接口
         *
         * @param resp
         */
        @Override
        public void onGetHomeMchosenSuccess(GetChosenResp resp) {
            stopRefresh();
            loading = false;
            // The cache is cleared here and written again with the new response at the end of this
            // method.
            DatabaseHelper.getInstance().clearHomeChosenList();

            // Page 1 rebuilds the whole list: banner at 0, menu at 1, then topic rows from 2 using
            // the same layout as the topic callback.
            if (pageIndex == 1) {
                dataList.clear();
                if (bannerBean != null) {
                    dataList.add(0, bannerBean);
                }
                if (appMenuBean != null) {
                    dataList.add(1, appMenuBean);
                }
                int num = 0;
                if (specialTopics != null) {
                    for (int i = 0; i < specialTopics.size(); i++) {
                        itemBean = new HomeNewDirectSaleBean();
                        if (specialTopics.get(i).getTopicType() == 10) {
                            itemBean.setMcType(259);
                            itemBean.setSpecialResult(specialTopics.get(i));
                        }else if (specialTopics.get(i).getTopicType() == 20) {
                            itemBean.setMcType(259);
                            itemBean.setSpecialResult(specialTopics.get(i));
                            dataList.add(i + 2 + num, itemBean);
                            num++;
                            itemBean = new HomeNewDirectSaleBean();
                            itemBean.setMcType(260);
                            itemBean.setSpecialResultList(specialTopics.get(i).getChildren());

                        }
                        dataList.add(i + 2 + num, itemBean);
                    }
                    adapter.setCurrentPosition(num + specialTopics.size());
                }


            }

            // Each category is flattened into a header row of type 263 carrying its name, images
            // and color, followed by one row per goods item that keeps the category's own mcType.
            List<HomeNewDirectSaleBean> beans = resp.getData();
            ArrayList<HomeNewDirectSaleBean> list = new ArrayList<>();
            for (int j = 0; j < beans.size(); j++) {
                HomeNewDirectSaleBean headSaleBean = beans.get(j);
                HomeNewDirectSaleBean saleBean = new HomeNewDirectSaleBean();
                saleBean.setCatId(headSaleBean.getCatId());
                saleBean.setMcType(263);
                saleBean.setCatName(headSaleBean.getCatName());
                saleBean.setCoverImage(headSaleBean.getCoverImage());
                saleBean.setIconImage(headSaleBean.getIconImage());
                saleBean.setItemColor(headSaleBean.getItemColor());
                list.add(saleBean);
                for (int i = 0; i < beans.get(j).getSimpleGoodsList().size(); i++) {
                    HomeNewDirectSaleBean bean = new HomeNewDirectSaleBean();
                    bean.setMcType(headSaleBean.getMcType());

                    // setOdd(true) is set on items at even positions i = 0, 2, 4, and so on within
                    // each category.
                    if (i % 2 == 0) {
                        bean.setOdd(true);
                    }
                    bean.setSimpleGoods(beans.get(j).getSimpleGoodsList().get(i));
                    list.add(bean);
                }

            }
            dataList.addAll(list);

            //底部footer-view
            if (footerBean != null) {
                // The footer is added after all goods rows, so it stays last.
                dataList.add(footerBean);
            }

            adapter.notifyDataSetChanged();
            // The raw response list is cached, not the flattened rows built above.
            DatabaseHelper.getInstance().saveHomeChosenList(resp.getData());
        }
    }
}
