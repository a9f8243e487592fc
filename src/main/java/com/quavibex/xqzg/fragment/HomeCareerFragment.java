package com.quavibex.xqzg.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.adapter.FunctionAdapter;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.model.CareerItemBean;
import com.quavibex.xqzg.widget.CustomerServiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Career tab of the home screen: wallet, order management and gift package entries, and the grid
 * of career menus from init (causeMenu); the assistant menu opens the customer service panel.
 */
public class HomeCareerFragment extends HomeTabFragment {

    CustomerServiceView customerServiceView;
    View maskView;
    private RecyclerView recyclerView;
    private FunctionAdapter adapter;
    private final List<CareerItemBean> careerItems = new ArrayList<CareerItemBean>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_career;
    }

    @Override
    public String getTagName() {
        return "HomeCareerFragment";
    }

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
        adapter.setEmptyVisible(careerItems.isEmpty());
        adapter.notifyDataSetChanged();
        stopRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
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
        activity.setTitle(R.string.tab_career);
        ((BaseToolBarActivity) activity).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity) activity).setFunctionsVisible(false, R.drawable.ic_action_notifications, false, 0);
    }

    @Override
    public int getTabIndex() {
        return 2;
    }
}
