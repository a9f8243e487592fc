/*
 * Shows a member's orders one per ViewPager page, with the member's name, id, avatar, role and
 * agent taken from intent extras or, if incomplete, from the logged-in account. The role decides
 * which ViewStub section and badge appear and whether order totals are requested. Manager roles
 * get self and team tabs that switch orderType between 1 and 2 and restart paging. Both order
 * responses go through OrderListCallback into showOrders, which rebuilds the fragment list on page
 * 1 and appends to it on later pages. onPageSelected asks for the next page as the user nears the
 * end.
 */
package com.quavibex.xqzg.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.OrderPagerAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.fragment.OrderDetailsFragment;
import com.quavibex.xqzg.fragment.OrderEmptyFragment;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.model.SuperOrderBean;
import com.quavibex.xqzg.network.engine.ManagerOrderEngine;
import com.quavibex.xqzg.network.impl.ManagerOrderCallback;
import com.quavibex.xqzg.network.resp.GetSuperInfoResp;
import com.quavibex.xqzg.network.resp.GetSuperOrderResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OldSuperUserOrderManagerActivity extends BaseImmerToolBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds the fragment most recently created in showOrders.
     */
    private OrderDetailsFragment currentFragment;
    private ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    /**
     * Shared with pagerAdapter; showOrders edits it in place and then notifies the adapter.
     */
    private ArrayList<Fragment> fragments;
    private FrameLayout detailsContainer;
    private ImageView shopHeadView, avatarView;
    private TextView shopNameView, directCountView, pageIndicator;
    private RelativeLayout selfTab, teamTab;
    private View selfIndicator, teamIndicator;
    private TextView selfTabText, teamTabText;
    private TextView orderAmountView, orderPriceView;
    private String nickName, role;
    /**
     * memberId and agent are sent with every order request.
     */
    private int memberId, directCount, agent;
    /**
     * 1 selects the self tab and its request, and 2 selects the team tab.
     */
    private int orderType = 1;
    private ImageView vipBadge;
    private ManagerOrderEngine managerOrderEngine;
    private OrderListCallback managerOrderCallback;
    private int pageNo = 1;//请求更多分页
    private List<SuperOrderBean> orders;
    /**
     * Used as the denominator of the "position/total" page indicator.
     */
    private int totalOrders = 0;
    /**
     * Gates the next-page request in onPageSelected; showOrders sets it from the page counts.
     */
    private boolean hasMore = true;
    private OrderResp orderResp = new OrderResp();
    /**
     * Passed to each order fragment; showOrders sets it by comparing the raw member_id extra with
     * the logged-in id.
     */
    private boolean isOwnOrders;
    private String avatar;

    @Override
    protected void initData() {
        directCount = getIntent().getIntExtra("key-underline-count", 0);
        nickName = getIntent().getStringExtra("nick_name");
        memberId = getIntent().getIntExtra("member_id", 0);
        avatar = getIntent().getStringExtra("avatar");
        role = getIntent().getStringExtra("role");
        agent = getIntent().getIntExtra("agent", 0);
        // If the name or id is missing, or the role is empty, and a profile exists, the whole
        // identity (name, id, role, agent) is taken from the account.
        if ((nickName == null || memberId == 0 || role.isEmpty()) && AccountManager.getInstance().getProfile() != null) {
            nickName = AccountManager.getInstance().getProfile().getNickname();
            memberId = AccountManager.getInstance().getMemberId();
            role = AccountManager.getInstance().getMemberRole();
            agent = AccountManager.getInstance().getAgentType();
            if (avatar == null)
                avatar = AccountManager.getInstance().getProfile().getFace();
        }

        // A second fallback covers extras that were complete except for the avatar.
        if (avatar == null && AccountManager.getInstance().getProfile() != null)
            avatar = AccountManager.getInstance().getProfile().getFace();

        managerOrderEngine = new ManagerOrderEngine();
        managerOrderCallback = new OrderListCallback();

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_super_user_order);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is attached only between onResume and onPause.
        managerOrderEngine.register(managerOrderCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        managerOrderEngine.unregister(managerOrderCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findView(R.id.orderdetails_viewpager);
        detailsContainer = (FrameLayout) findView(R.id.orderdetails_fl);
        shopNameView = (TextView) findView(R.id.tv_my_shop_name);
        avatarView = (ImageView) findViewById(R.id.civ);
        shopHeadView = (ImageView) findView(R.id.iv_my_shop_head_item);
        vipBadge = (ImageView) findViewById(R.id.civ_vip);
        directCountView = (TextView) findView(R.id.tv_my_shop_num);
        pageIndicator = (TextView) findView(R.id.order_page);
        // A switch on a String throws if role is null. Manager roles inflate the tab section,
        // "普通用户" inflates the totals section, and other roles inflate neither, which leaves those
        // view fields null.
        switch (role) {
            case "事业合伙人":
            case "大掌柜":
            case "掌柜": {
                ((ViewStub) findViewById(R.id.manager_func)).inflate();
                selfTab = (RelativeLayout) findViewById(R.id.super_order_self);
                teamTab = (RelativeLayout) findViewById(R.id.super_order_team);
                directCountView.setVisibility(View.VISIBLE);
                selfIndicator = findViewById(R.id.super_order_self_view);
                teamIndicator = findViewById(R.id.super_order_team_view);
                selfTabText = (TextView) findViewById(R.id.tv1);
                teamTabText = (TextView) findViewById(R.id.tv2);
                selfTab.setOnClickListener(this);
                teamTab.setOnClickListener(this);
                break;
            }
            case "普通用户":
                ((ViewStub) findViewById(R.id.shopkeeper_func)).inflate();
                orderAmountView = (TextView) findViewById(R.id.super_order_amount);
                orderPriceView = (TextView) findViewById(R.id.super_order_price);
                break;
            default:
        }

        // Roles outside these three keep the badge the layout defines.
        switch (role) {
            case "事业合伙人": {
                vipBadge.setImageResource(R.drawable.user_role_farmer);
                break;
            }

            case "大掌柜":
                vipBadge.setImageResource(R.drawable.user_role_manager);
                break;
            case "掌柜":
                vipBadge.setImageResource(R.drawable.user_role_shopkeeper);
                break;
            default:
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initList() {
        directCountView.setText("直辖人数\t\t" + directCount);
        // Header images and the name are filled in only when a logged-in profile exists.
        if (AccountManager.getInstance().getProfile() != null) {
            ImageLoader.displayWithPlaceholder(AccountManager.getInstance().getProfile().getCoverImage(), shopHeadView, R.drawable.user_profile_bg, this);
            ImageLoader.loadAvatar(avatar, avatarView, this);
            shopNameView.setText(nickName);
        }
        // Keeps three pages on each side alive so that nearby order fragments are not recreated
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(DeviceUtil.dpToPx(15.0F, this));
        fragments = new ArrayList<>();
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // registers this activity for page change events
        viewPager.addOnPageChangeListener(this);
        // Totals are requested only for "掌柜"; orderAmountView is bound only for "普通用户", so the
        // totals callback skips display when those views are not bound.
        switch (role) {
            case "事业合伙人":
            case "大掌柜":
                break;
            case "掌柜":
                managerOrderEngine.getManagerOrderTotal(memberId, agent);
                break;
            default:
        }
        // The first page of own orders (orderType 1) is requested for every role.
        managerOrderEngine.getManagerOrder(memberId, agent, pageNo);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Prefetches when the user reaches the third-from-last page, e.g. with 10 fragments the
        // request fires at position 7.
        if (hasMore && position == fragments.size() - 3) {
            pageNo++;
            if (orderType == 1)
                managerOrderEngine.getManagerOrder(memberId, agent, pageNo);
            else if (orderType == 2)
                managerOrderEngine.getManagerTeamOrder(memberId, agent, pageNo);
        }
        // For example, position 7 with 25 orders shows "8/25".
        pageIndicator.setText((position + 1) + "/" + totalOrders);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Only the manager tab section registers this listener, so these ids can only come from
        // there.
        switch (v.getId()) {
            case R.id.super_order_self:
                // Acts only when switching away from the other tab. pageNo 1 makes showOrders
                // replace the pages, and the dialog closes on success or failure.
                if (orderType == 2) {
                    orderType = 1;//自营
                    selfTabText.setTextColor(getResources().getColor(R.color.colorC8));
                    teamTabText.setTextColor(getResources().getColor(R.color.colorC2));
                    selfIndicator.setVisibility(View.VISIBLE);
                    teamIndicator.setVisibility(View.INVISIBLE);
                    pageNo = 1;
                    getLoadingDialog().show();
                    managerOrderEngine.getManagerOrder(memberId, agent, pageNo);
                }
                break;
            case R.id.super_order_team:
                if (orderType == 1) {
                    orderType = 2;//团队
                    pageNo = 1;
                    selfTabText.setTextColor(getResources().getColor(R.color.colorC2));
                    teamTabText.setTextColor(getResources().getColor(R.color.colorC8));
                    selfIndicator.setVisibility(View.INVISIBLE);
                    teamIndicator.setVisibility(View.VISIBLE);
                    getLoadingDialog().show();
                    managerOrderEngine.getManagerTeamOrder(memberId, agent, pageNo);
                }
                break;
        }
    }

    private class OrderListCallback extends ManagerOrderCallback.Stub {
        @Override
        public void getManagerOrderTotalSuccess(GetSuperInfoResp orderTotal) {
            if (orderAmountView == null || orderPriceView == null) return;
            orderAmountView.setText(String.valueOf(orderTotal.getData().getCount()));
            // The amount is formatted with two decimals, e.g. 12.5 becomes "12.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String format = decimalFormat.format(orderTotal.getData().getAmount());
            orderPriceView.setText(format);
        }

        @Override
        public void getManagerOrderTotalFail(int code, String message) {
        }

        @Override
        public void getManagerOrderSuccess(GetSuperOrderResp orderResp) {
            showOrders(orderResp);
        }

        @Override
        public void getManagerOrderFail(int code, String message) {
            // Shows the server message and closes any dialog opened by a tab switch.
            ToastUtil.showShort(message);
            getLoadingDialog().dismiss();
        }

        @Override
        public void getManagerTeamOrderSuccess(GetSuperOrderResp data) {
            // Team results take the same path as self results; showOrders tags each fragment with
            // the current orderType.
            showOrders(data);
        }

        @Override
        public void getManagerTeamOrderFail(int code, String message) {
            ToastUtil.showShort(message);
            getLoadingDialog().dismiss();
        }
    }

    private void showOrders(GetSuperOrderResp data) {
        getLoadingDialog().dismiss();
        // Page 1 replaces the pages, and later pages are appended after the existing ones.
        if (pageNo == 1) fragments.clear();
        orders = data.getData().getResult();
        totalOrders = data.getData().getTotalCount();
        if(getIntent().getIntExtra("member_id", 0) == AccountManager.getInstance().getMemberId())
        isOwnOrders = true;
        else isOwnOrders = false;
        // One fragment per order; its index counts from 0 within this response, so the first order
        // of page 2 also gets index 0.
        if (data.getData().getTotalCount() > 0 && orders != null) {
            for (int i = 0; i < orders.size(); i++) {
                currentFragment = OrderDetailsFragment.newInstance(orders.get(i), i, orderType, isOwnOrders);
                fragments.add(currentFragment);
            }
        }
        // With no orders at all, the indicator is hidden and a single empty-state page is shown.
        if (fragments.size() == 0) {
            pageIndicator.setVisibility(View.GONE);
            fragments.add(OrderEmptyFragment.newInstance());
        }
        // For example, page 3 of 3 stops further prefetching, and page 2 of 3 allows it.
        if (data.getData().getCurrentPageNo() >= data.getData().getTotalPageCount()) {
            hasMore = false;
        } else {
            hasMore = true;
        }

        pagerAdapter.notifyDataSetChanged();
        // Only a fresh first page jumps back to the start; appended pages keep the user's
        // position.
        if (pageNo == 1) viewPager.setCurrentItem(0);

        // Each non-empty response resets the indicator text to "1/total", e.g. "1/25".
        if (totalOrders > 0) {
            pageIndicator.setVisibility(View.VISIBLE);
            pageIndicator.setText("1/" + totalOrders);
            if (totalOrders == 1) {
            }
        }
    }
}
