/*
 * Shows categories in a two-column grid and opens CategoryActivity for a tapped category, passing
 * the category as an intent extra. On first creation, and each time the fragment is shown again,
 * the toolbar title is set to the category tab name and its back, close and function buttons are
 * hidden.
 */
package com.quavibex.xqzg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.activity.CategoryActivity;
import com.quavibex.xqzg.adapter.BaseRcvAdapter;
import com.quavibex.xqzg.adapter.ClassifyAdapter;
import com.quavibex.xqzg.model.InitCategoryBean;
import com.quavibex.xqzg.widget.ColumnGridLayoutManager;

import java.util.ArrayList;

/**
 * 首页分类
 */
public class HomeClassifyFragment extends HomeTabFragment {

    // 列表
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ClassifyAdapter adapter;
    ArrayList<InitCategoryBean> categories;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.refreshview);
        recyclerView = (RecyclerView) findView(R.id.rv);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initAdapter() {
        // Two columns per row.
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(getActivity(), 2));
        adapter = new ClassifyAdapter(getActivity(), categories);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
            @Override
            public void onAllItemClick(BaseRcvAdapter.Holder viewHolder) {
            }

            @Override
            public void onItemClick(BaseRcvAdapter.Holder viewHolder, InitCategoryBean category) {
                Intent intent = new Intent(getActivity(), CategoryActivity.class);
                // CategoryActivity receives the tapped category under the "category" key.
                intent.putExtra("category", category);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(BaseRcvAdapter.Holder viewHolder,
                InitCategoryBean category) {
                // Reports the long click as handled and takes no other action.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateToolbar();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the change to visible refreshes the toolbar; hiding leaves it for whichever
        // fragment is shown next.
        if (!hidden) {
            updateToolbar();
        }
    }

    /**
     * 更新标题栏
     */
    private void updateToolbar() {
        // The casts require the host activity to be a BaseToolBarActivity.
        getActivity().setTitle(R.string.tab_category);
        ((BaseToolBarActivity) getActivity()).setCloseAndBackVisible(false, false);
        ((BaseToolBarActivity) getActivity()).setFunctionsVisible(false,
            R.drawable.ic_action_notifications, false, 0);
    }

    @Override
    public int getTabIndex() {
        // Reports index 0 to HomeTabFragment.
        return 0;
    }
}
