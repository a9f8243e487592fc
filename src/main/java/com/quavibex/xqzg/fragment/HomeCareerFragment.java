/*
 * Builds on HomeTabFragment's hooks: initView finds the views, initListener wires the helper
 * listener classes, and initAdapter sets up the grid and does the first load. While resumed, the
 * fragment registers for 3018, 3025 and 3026 on WNApplication.appConfig, and onMessage writes
 * counts into the menu items. The tutor's user info is read from DatabaseHelper, and RongImManager
 * is asked for it when it is missing.
 */
package com.quavibex.xqzg.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.adapter.FunctionAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.widget.CustomerServiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Career tab of the home screen: wallet, order management and gift package entries, and the grid
 * of career menus from init (causeMenu); the assistant menu opens the customer service panel, the
 * tutor menu the chat with the member's parent, and the message menus show RongImManager's unread
 * counts (3026 all, 3018 system notices).
 */
public class HomeCareerFragment extends HomeTabFragment implements MessageListener {

    CustomerServiceView customerServiceView;
    View maskView;
    private RecyclerView recyclerView;
    private FunctionAdapter adapter;
    /**
     * The adapter holds this same list object, so loadData clears and refills it in place, and
     * notifyDataSetChanged shows the change.
     */
    private final List<CareerItemBean> careerItems = new ArrayList<CareerItemBean>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_career;
    }

    @Override
    public String getTagName() {
        return "HomeCareerFragment";
    }

    /**
     * Nothing to prepare here; the menus come from InitManager in loadData.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv);
        maskView = findView(R.id.career_mask);
        customerServiceView = (CustomerServiceView) findView(R.id.customerView);
    }

    @Override
    protected void initListener() {
        findView(R.id.career_money).setOnClickListener(new HomeCareerMoneyClickListener(this));
        findView(R.id.career_order).setOnClickListener(new HomeCareerOrderClickListener(this));
        findView(R.id.career_gift).setOnClickListener(new HomeCareerPayGiftClickListener(this));
        maskView.setOnClickListener(new HomeCareerServiceClickListener(this));
        customerServiceView.setOnStatusListener(new HomeCareerServiceViewListener(this));
    }

    @Override
    protected void initAdapter() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new FunctionAdapter(activity, null, careerItems);
        adapter.setOnFunctionClickListener(new HomeCareerAssistantListener(this));
        recyclerView.setAdapter(adapter);
        // The first load waits until the adapter exists, because loadData calls adapter methods.
        loadData();
    }

    /** Shows the career menus init saved; an empty list asks init for them again. */
    @Override
    public void loadData() {
        List<CareerItemBean> items = InitManager.getInstance().getCareerItems();
        careerItems.clear();
        if (items != null) {
            careerItems.addAll(items);
        }
        // A parent id of 0 or less means no tutor and nothing is fetched; the adapter is still
        // given loadUserInfo's result for that id.
        if (AccountManager.getInstance().getParentMemberId() > 0) {
            RongImManager.getInstance().fetchUserInfoIfMissing(tutorId());
        }
        adapter.setUserInfo(DatabaseHelper.getInstance().loadUserInfo(tutorId()));
        adapter.setEmptyVisible(careerItems.isEmpty());
        adapter.notifyDataSetChanged();
        // Counts are not read here; they come back later as messages with what codes and are
        // applied in onMessage.
        RongImManager.getInstance().refreshUnreadCounts();
        stopRefresh();
    }

    /** The tutor is the member's parent; the chat stores users by member id. */
    private static String tutorId() {
        // A parent id of 42 gives "42", the same key fetchUserInfoIfMissing stores under, since
        // memberId("42") is 42.
        return String.valueOf(AccountManager.getInstance().getParentMemberId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens before loadData, so the listener is already in place when the
        // counts that loadData requests are sent.
        WNApplication.appConfig.register(3018, this);
        WNApplication.appConfig.register(3025, this);
        WNApplication.appConfig.register(3026, this);
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, count messages are ignored and the menus keep their last values until the
        // next resume.
        WNApplication.appConfig.unregister(3018, this);
        WNApplication.appConfig.unregister(3025, this);
        WNApplication.appConfig.unregister(3026, this);
    }

    /** 3018 and 3026: the unread counts of the message menus; 3025: the tutor's name came. */
    @Override
    public void onMessage(Message message) {
        if (message.what == 3025) {
            adapter.setUserInfo(DatabaseHelper.getInstance().loadUserInfo(tutorId()));
            return;
        }
        String host = message.what == 3026 ? "wnMessageCenter" : "wnMsgSystem";
        for (CareerItemBean item : careerItems) {
            // Items with no action URL are skipped; a URL without a host gives null, which never
            // equals the host.
            if (item.getActionUrl() != null && host.equals(Uri.parse(item.getActionUrl()).getHost())) {
                item.setUnReadCount(message.arg1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTitleBar();
        }
    }

    private void updateTitleBar() {
        // This runs on creation and each time the tab is shown again; the host activity must be a
        // BaseToolBarActivity, or the casts throw.
        activity.setTitle(R.string.tab_career);
        ((BaseToolBarActivity) activity).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity) activity).setFunctionsVisible(false, R.drawable.ic_action_notifications, false, 0);
    }

    @Override
    public int getTabIndex() {
        return 2;
    }
}
