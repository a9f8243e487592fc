/*
 * Shows the signed-in member's profile tab: a header with cover image, avatar, name and signature,
 * a row of function shortcuts chosen by agent type, and a two-column grid of favorited goods
 * loaded page by page. Favorites are requested through UserEngine, and replies arrive in
 * FavoriteCallback, which is registered only from onResume to onPause. Two paths ask for later
 * pages: reaching the bottom of the parallax scroll view, and the RecyclerView scroll listener.
 * Both share currentPage with the callback, which clears the list when page 1 comes back. Message
 * 3007 rebuilds the header and grid through initAdapter, and showing the tab again reloads from
 * page 1.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.FavGoodsGridAdapter;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.activity.InviteURLActivity;
import com.quavibex.xqzg.activity.MyInformation;
import com.quavibex.xqzg.activity.MyMoneyActivity;
import com.quavibex.xqzg.activity.MyOrderActivity;
import com.quavibex.xqzg.activity.SuperUserManagerActivity;
import com.quavibex.xqzg.activity.SuperUserOrderManagerActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.listener.FunctionClickListener;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.FunctionBean;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.OperateCollectionReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.thirdparty.guide.GuideOverlay;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.widget.FunctionLinearLayout;
import com.quavibex.xqzg.widget.OnRcvScrollListener;
import com.quavibex.xqzg.widget.ParallaxScrollView;
import com.quavibex.xqzg.widget.WrapContentGridLayoutManager;

import java.util.ArrayList;

public class HomeUserFragment extends HomeTabFragment implements View.OnClickListener, MessageListener, FunctionClickListener{
    private ParallaxScrollView scrollView;
    private RecyclerView recyclerView;
    private RelativeLayout headLayout;
    private FrameLayout shopContainer;
    /**
     * Backing list shared with the grid adapter; replaced on page-1 replies, appended on later
     * pages, and indexed by adapter position for taps and deletes, so list and adapter must stay
     * in step.
     */
    ArrayList<GetFavGoodsResp.DataEntity.ResultEntity> favorites;
    private FavoriteCallback favoriteCallback;
    FavGoodsGridAdapter adapter;
    private ImageView avatarView, shopHeadView;
    private ImageView vipView;
    private TextView shopNameView;
    private TextView favoriteCountView;//"喜欢(n)"
    private TextView profileTextView;
    private LinearLayout headRowsLayout;
    private FunctionLinearLayout functionLayout;
    /**
     * Set from the server total on each page reply and decremented after a delete; both load-more
     * paths compare it with the adapter's item count to decide whether to request another page.
     */
    private int favoriteCount;//收藏的总商品数
    /**
     * Position whose delete request is in flight; operateCollectionSuccess removes exactly this
     * index, so it tracks one delete at a time.
     */
    int selectedPosition;

    /**
     * Screens opened by the first three shortcut slots; initAdapter reassigns the first two for
     * members whose agent type is not 1, so slot one opens the wallet and slot two the orders for
     * them.
     */
    private Class superAccountClass = SuperUserOrderManagerActivity.class;
    private Class walletClass = MyMoneyActivity.class;
    private Class inviteClass = InviteURLActivity.class;

    private GuideOverlay guideOverlay;//引导提示层
    private DefaultPopupWindows popupWindows;
    UserEngine userEngine;

    /**
     * Host captured in onAttach; used for navigation, image loading and the title bar, where it is
     * cast to BaseToolBarActivity.
     */
    Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public String getTagName() {
        return "HomeShopFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected void initData() {
        favorites = new ArrayList<>();
        userEngine = new UserEngine();
        favoriteCallback = new FavoriteCallback();
    }

    @Override
    protected void initView() {
        scrollView = (ParallaxScrollView) findView(R.id.shop_scrill);
        recyclerView = (RecyclerView) findView(R.id.rv);
        headLayout = (RelativeLayout) findView(R.id.shop_head);
        favoriteCountView = (TextView) findView(R.id.shop_other_tv);
        // Header child views are looked up inside headLayout rather than in the whole fragment
        // view.
        avatarView = (ImageView) headLayout.findViewById(R.id.civ);
        vipView = (ImageView) headLayout.findViewById(R.id.civ_vip);
        shopNameView = (TextView) headLayout.findViewById(R.id.tv_my_shop_name);
        headRowsLayout = (LinearLayout) headLayout.findViewById(R.id.shop_rows_ll);
        functionLayout = (FunctionLinearLayout) headLayout.findViewById(R.id.shop_function_ll);
        shopHeadView = (ImageView) headLayout.findViewById(R.id.iv_my_shop_head_item);
        shopContainer = (FrameLayout) findView(R.id.home_shop_cl);
    }

    @Override
    protected void initListener() {
        avatarView.setOnClickListener(this);
        // Loads the next page when the parallax scroll view hits bottom, but only while the
        // adapter reports more to load and no page is loading (its footer shows).
        scrollView.setOnScrollToBottomLintener(new ParallaxScrollView.OnScrollToBottomListener(){
            @Override
            public void onScrollToBottom(boolean clampedY) {
                if ( adapter!=null && !adapter.getLoadComplete() && !FavGoodsGridAdapter.showLoadingFooter) {
                    adapter.setShowFooter(true);//显示底部加载文字
                    // Worked case: with favoriteCount 25 and the adapter already reporting 25
                    // items, the footer is hidden again and no request is sent.
                    if (adapter.getItemCount() >= favoriteCount) {
                        adapter.setShowFooter(false);
                        return;
                    }
                }else{
                   return;
                }
                // The page number is bumped before the request and rolled back if it fails.
                currentPage++;
                userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), currentPage);
            }
        });

    }

    /**
     * Builds the shortcut row and the favorites grid, then requests page 1. It also runs again on
     * message 3007, which replaces the adapter and popup and reloads. Agent type 1 gets four
     * shortcuts and a role badge; every other member gets two shortcuts and the badge is hidden.
     */
    @Override
    protected void initAdapter() {
        ArrayList<FunctionBean> items = new ArrayList<>();
        vipView.setVisibility(View.VISIBLE);
        if(AccountManager.getInstance().getAgentType()==1){
            items.add(new FunctionBean(R.drawable.icon_wn_super_account, "进入事业账号", ""));
            items.add(new FunctionBean(R.drawable.icon_wn_wallet, "我的钱包", ""));
            items.add(new FunctionBean(R.drawable.icon_wn_invite, "邀请掌柜加入", ""));
            items.add(new FunctionBean(R.drawable.icon_wn_order, "我买入的订单", ""));
            superAccountClass = SuperUserManagerActivity.class;
            // The saved role string picks the badge image; the listed roles without an image, and
            // any unknown string, leave the badge image unchanged.
            switch (PrefsUtils.getSettingString("key-member-role-new", "")) {
                case "事业合伙人":
                    vipView.setImageResource(R.drawable.user_role_farmer);
                    break;
                case "大掌柜":
                    vipView.setImageResource(R.drawable.user_role_manager);
                    break;
                case "掌柜":
                    vipView.setImageResource(R.drawable.user_role_shopkeeper);
                    break;
                case "普通用户":
                case "供应商":
                case "其他":
                    break;
            }
        }else{
            items.add(new FunctionBean(R.drawable.icon_wn_wallet, "我的钱包", ""));
            items.add(new FunctionBean(R.drawable.icon_wn_order, "我买入的订单", ""));
            superAccountClass = MyMoneyActivity.class;
            walletClass = MyOrderActivity.class;
            vipView.setVisibility(View.GONE);
        }
        // Shortcut taps come back to onFirstItemClick through onFourthItemClick, in the order the
        // items were added.
        functionLayout.setmIOnClickListener(this);
        functionLayout.setListsAndType(items,1);

        showShopHead();
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(activity, 2));
        adapter = new FavGoodsGridAdapter(activity, favorites);
        adapter.setHasStableIds(false);
        recyclerView.setAdapter(adapter);
        // Removing before adding keeps the single listener instance from being attached twice when
        // initAdapter runs again.
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        popupWindows = new DefaultPopupWindows(activity);

        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//跳转到此商品详情页面
                GetFavGoodsResp.DataEntity.ResultEntity entity = favorites.get(position);
                Navigator.toGoodsDetail(activity, entity.getGoodsId(), entity.getType(), entity.getShareUrl());
            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // The popup offers only delete; choosing it shows the loading dialog, which either
                // operateCollection reply dismisses.
                popupWindows.show(R.id.pop_btn_delete, new DefaultPopupWindows.OnPopupWindowsClickListener() {
                    @Override
                    public void onClick(View anchor, int checkId) {
                        switch (checkId) {
                            case R.id.pop_btn_delete:
                                getLoadingDialog().show();
                                GetFavGoodsResp.DataEntity.ResultEntity entity = favorites.get(position);
                                // add false removes the goods, and the goods id comes from the
                                // current list, so the position must still be valid when the
                                // callback fires.
                                OperateCollectionReq req = new OperateCollectionReq();
                                req.setCurrentMemberId(AccountManager.getInstance().getMemberId());
                                req.setGoodsId(entity.getGoodsId());
                                req.setAdd(false);
                                userEngine.getOperateCollection(req);
                                selectedPosition = position;
                                break;
                        }
                    }
                });
            }
        });

        // Restarting at page 1 makes the reply replace the list rather than append to it.
        currentPage = 1;
        userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), currentPage);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected View getContentView() {
        return null;
    }

    /**
     * Rebuilds the header rows from the cached profile. removeAllViews runs first so repeated
     * calls do not stack signature lines; with no profile the rows stay empty and the images keep
     * their previous state.
     */
    private void showShopHead() {
        headRowsLayout.removeAllViews();
        UserProfile profile = AccountManager.getInstance().getProfile();
        if (profile != null) {
            profileTextView = new TextView(activity);
            profileTextView.setGravity(Gravity.CENTER);
            // Bottom padding of 10dp is converted to pixels for the screen density.
            profileTextView.setPadding(0, 0, 0, DeviceUtil.dpToPx(10.0F, activity));
            profileTextView.setTextColor(Color.parseColor("#999999"));

            ImageLoader.displayWithPlaceholder(profile.getCoverImage(),shopHeadView, R.drawable.user_profile_bg, activity.getApplication());
            ImageLoader.displayAvatar(profile.getFace(), avatarView, activity.getApplication());
            // Uses the nickname, falling back to the name when the nickname is null or empty.
            shopNameView.setText(profile.getNickname() == null || profile.getNickname().equals("") ? profile.getName() : profile.getNickname());
            profileTextView.setText(profile.getSignature());
            profileTextView.setText(profile.getSignature());
            headRowsLayout.addView(profileTextView);
        }
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    /**
     * Registration here is paired with unregistration in onPause, so favorites and delete replies
     * and message 3007 reach this fragment only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        userEngine.register(favoriteCallback);
        WNApplication.appConfig.register(3007, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        userEngine.unregister(favoriteCallback);
        WNApplication.appConfig.unregister(3007, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTitleBar();
    }

    /**
     * Hiding and showing a fragment does not pass through onResume, so the title bar is reapplied
     * and favorites reload from page 1 each time the tab becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTitleBar();
            currentPage=1;
            userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), currentPage);
        }
    }

    /**
     * The host must be a BaseToolBarActivity or the casts throw ClassCastException; the toolbar
     * becomes transparent and shows the settings icon, and the status bar gets its own colour.
     */
    private void updateTitleBar() {
        activity.setTitle(R.string.tab_profile);
        ((BaseToolBarActivity)activity).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity)activity).setFunctionsVisible(true, R.drawable.icon_wn_set_up, false, 0);
        ((BaseToolBarActivity)activity).setToolbarBackground(R.color.transparent);
        ((BaseToolBarActivity)activity).setStatusBarColor(Color.parseColor("#ef6c00"));
    }

    @Override
    public void openSettings() {
        Navigator.toSettings(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An avatar tap opens the member information screen; a tap on mark_rl dismisses the guide
     * overlay if one exists.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.civ:
                intent.setClass(activity, MyInformation.class);
                startActivity(intent);
                break;
            case R.id.mark_rl:
                if (guideOverlay != null)
                    guideOverlay.dismiss();
                break;
        }
    }

    /**
     * For agent type 1 this opens SuperUserManagerActivity; for everyone else it opens
     * MyMoneyActivity.
     */
    @Override
    public void onFirstItemClick(View v) {
        if (guideOverlay != null)
            guideOverlay.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, superAccountClass);
        activity.startActivity(intent);
    }

    @Override
    public void onSecondItemClick(View v) {
        if (guideOverlay != null)
            guideOverlay.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, walletClass);
        startActivity(intent);
    }

    /**
     * Only agent type 1 gets a third shortcut, so this fires only for those members.
     */
    @Override
    public void onThirdItemClick(View v) {
        Intent intent = new Intent(activity,inviteClass);
        activity.startActivity(intent);
    }

    @Override
    public void onFourthItemClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MyOrderActivity.class);
        startActivity(intent);
    }

    /**
     * Message 3007 reruns initAdapter, which also resets favorites to page 1.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 3007:
                initAdapter();
                break;
        }
    }

    /**
     * Handles UserEngine replies for favorite pages and favorite removal; replies it does not
     * override fall to the Stub base.
     */
    private class FavoriteCallback extends UserCallback.Stub {
        @Override
        public void getUserFavoritesSuccess(GetFavGoodsResp resp) {
            // A reply with no data or no page leaves the list, the count and the footer unchanged.
            GetFavGoodsResp.DataEntity.PageEntity page = resp.getData() == null ? null : resp.getData().getPage();
            if (page == null) {
                return;
            }
            // The server's page number decides the merge: page 1 or lower replaces the list, later
            // pages append.
            if (page.getCurrentPageNo() <= 1) {
                favorites.clear();
            }
            if (page.getResult() != null) {
                favorites.addAll(page.getResult());
            }
            favoriteCount = page.getTotalCount();
            showFavoriteCount(favoriteCount);
            // Example: on page 3 of 3 loading is marked complete, so the scroll-view path stops
            // requesting.
            adapter.setLoadComplete(page.getCurrentPageNo() >= page.getTotalPageCount());
            adapter.setShowFooter(false);
        }

        @Override
        public void getUserFavoritesFail(int errorCode, String errMsg) {
            // Undoes the page bump so the next scroll retries the same page; page 1 is never
            // lowered.
            if (currentPage > 1) {
                currentPage--;
            }
            adapter.setShowFooter(false);
            super.getUserFavoritesFail(errorCode, errMsg);
        }

        @Override
        public void operateCollectionSuccess(BaseResp resp) {
            super.operateCollectionSuccess(resp);
            getLoadingDialog().dismiss();
            // Removing by index and then decrementing the count keeps the grid and the "喜欢(n)"
            // label in step without fetching again.
            favorites.remove(selectedPosition);//删除集合中元素  参数代表下标
            adapter.notifyItemRemoved(selectedPosition);
            showFavoriteCount(--favoriteCount);

        }

        @Override
        public void operateCollectionFail(int errorCode, String errMsg) {
            super.operateCollectionFail(errorCode, errMsg);
            getLoadingDialog().dismiss();
        }
    }

    private void showFavoriteCount(int count) {//修改头部"喜欢(n)"中的数量
        favoriteCountView.setText("喜欢(" + count + ")");
    }
    /**
     * Shared by both load-more paths and by the failure rollback; initAdapter and onHiddenChanged
     * reset it to 1.
     */
    int currentPage = 1;
    int lastIndex = -1;
    /**
     * RecyclerView-driven load-more. It stops only when the adapter already holds more items than
     * favoriteCount; otherwise it bumps currentPage and requests that page.
     */
    private OnRcvScrollListener scrollListener = new OnRcvScrollListener() {
        @Override
        public void onLoadMore() {
            adapter.setShowFooter(true);
            if (adapter == null || adapter.getItemCount() > favoriteCount) {
                adapter.setShowFooter(false);
                return;
            }
            currentPage++;
            userEngine.getUserFavorites(AccountManager.getInstance().getMemberId(), currentPage);
        }

        public void onShow() {

        }

        public void onHide() {

        }

    };

}
