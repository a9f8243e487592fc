/*
 * Lists the current member's team through UserEngine.getMemberSearch, page by page, sorted by
 * sortField and sortOrder. A header view shows the team count, and an empty view appears when the
 * count is zero. TeamMemberCallback is registered in onResume and unregistered in onStop. Search
 * results replace or append rows depending on pageNo. A remark edited in another screen comes back
 * with request code 4 and is sent with setNicknameRemack. On success the remark is saved through
 * DatabaseHelper and set on the adapter row. The static needsReload flag decides whether onRestart
 * fetches page 1 again.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.MemberAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.SearchMemberBaseResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;
import com.quavibex.xqzg.widget.TeamSortView;

/**
 * 我的团队
 */
public class MyTeamActivity extends BasePullToRefreshActivity implements View.OnClickListener, TeamSortView.OnSortSelectListener {

    private SwipeMenuRecyclerView recyclerView;

    MemberAdapter adapter;
    UserEngine userEngine;


    private RelativeLayout noDataView;
    private LinearLayout dataView;
    private TextView inviteText;
    private TextView inviteButton;
    private TextView teamCountText;

    private View headerView;

    private TeamSortView sortView;

    private String teamTips;
    private TeamMemberCallback callback;

    /**
     * Default query: first page, descending by orderAmount; TeamSortView can change the two sort
     * strings.
     */
    int pageNo = 1;
    String sortOrder = "desc";
    String sortField = "orderAmount";

    @Override
    protected void initData() {

        // Optional invite text for the empty-team view; applied in initList only when not empty.
        teamTips = getIntent().getStringExtra("team_tips");

        userEngine = new UserEngine();
        callback = new TeamMemberCallback();

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_team);
    }

    @Override
    protected void initView() {

        // Inflated without a parent and handed to MemberAdapter as its header, so teamCountText
        // lives inside the list rather than the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_team_head, null);

        recyclerView = (SwipeMenuRecyclerView) findView(R.id.recyclerview);
        // 无团队view
        noDataView = (RelativeLayout) findView(R.id.nodata_view);
        dataView = (LinearLayout) findView(R.id.data_view);
        inviteText = (TextView) findView(R.id.tv_invite);
        inviteButton = (TextView) findView(R.id.btn_invite);
        teamCountText = (TextView) headerView.findViewById(R.id.teamate_count);
        sortView = (TeamSortView) findViewById(R.id.teamate_sort);

    }

    @Override
    protected void initList() {

        // Shows only the first function button, with a search icon; a tap is handled by
        // onFun1Click.
        setFunctionButtons(true, R.drawable.ic_search_api_holo_light, false, 0);

        if (!TextUtils.isEmpty(teamTips)) {
            inviteText.setText(teamTips);
        }

        // 设置底部列表
        recyclerView.addOnScrollListener(new TeamScrollListener(this));

        adapter = new MemberAdapter(this, headerView);
        adapter.setSwipeEnabled(false);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new SpanLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Gives every row except adapter position 0 a 1-pixel top gap.
        recyclerView.addItemDecoration(new TeamItemDecoration());

        // 进入页面立马显示loading
        getLoadingDialog().show();
        // An empty keyword string is sent so the whole team is listed rather than a filtered
        // search.
        userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(), "", sortField, sortOrder, pageNo);

    }

    @Override
    public void onFun1Click() {
        super.onFun1Click();
        BehaviorTracker.getInstance().report(getActivity(), 32, "掌柜搜索", "0");
        // Opens member search with request code 2.
        Navigator.toMemberSearch(this, 2);
    }

    @Override
    protected void initListener() {

        sortView.setOnSelectSort(this);
        inviteButton.setOnClickListener(this);

        adapter.setListener(new TeamMemberClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invite:
                startActivity(new Intent(this, InviteURLActivity.class));
                break;
        }
    }

    /**
     * Static, so it is shared by every instance. The search success callback and the remark
     * request set it false; remark success or failure set it true again.
     */
    public static boolean needsReload = true;

    @Override
    protected void onRestart() {
        super.onRestart();

        if (needsReload) {
            // Resets to the first page so the success callback clears the list before refilling
            // it.
            pageNo = 1;
            userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(), "", sortField, sortOrder, pageNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callback is listened to only between onResume and onStop; both lifecycle points must
        // stay paired.
        userEngine.register(callback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        userEngine.unregister(callback);
    }

    @Override
    public String getDefaultTitle() {
        return "我的团队";
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the success callback clear existing rows.
        pageNo = 1;
        userEngine.getMemberSearch(AccountManager.getInstance().getMemberId(), "", sortField, sortOrder, pageNo);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }

    class TeamItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no gap; every other row gets a 1-pixel top offset that works as a
            // divider.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = 1;
            }
        }
    }

    @Override
    public void onSortChanged(String sortOrder, String sortField) {

        this.sortOrder = sortOrder;
        this.sortField = sortField;

        // Any sort change restarts from page 1 with the new order.
        onRefresh();

    }

    private String newRemark;
    /**
     * Index into adapter.getMembers() of the member whose remark is edited; callers check it is
     * not negative before use.
     */
    int selectedPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 修改备注
        if (data != null) {
            // Request code 4 with RESULT_OK carries the new remark in the "INTENT_FLAG_OBJ" extra.
            if (requestCode == 4 && resultCode == RESULT_OK) {
                newRemark = data.getStringExtra("INTENT_FLAG_OBJ");

                if (selectedPosition >= 0 && !TextUtils.isEmpty(newRemark)) {
                    getLoadingDialog().show();
                    // Turns off reloads on restart while the remark request is pending; the remark
                    // callbacks turn them back on.
                    needsReload = false;
                    userEngine.setNicknameRemack(adapter.getMembers().get(selectedPosition).getMemberId(), newRemark);
                }
            }
        }
    }

    private class TeamMemberCallback extends UserCallback.Stub {

        @Override
        public void onGetMemberSearchSuccess(SearchMemberBaseResp resp) {

            refreshComplete();

            // The dialog is shown only for the first load and remark saves, so it is dismissed
            // only when showing.
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }

            // A completed search clears the flag, so the next restart does not refetch unless a
            // remark callback sets it again.
            needsReload = false;

            // A response without data still ends the refresh and dialog but leaves the list and
            // views unchanged.
            if (resp == null || resp.getData() == null) {
                return;
            }

            // 是否显示footer loading
            adapter.setLoading(resp.getData().getTotalPageCount() > resp.getData().getCurrentPageNo());

            if (pageNo == 1) {
                // Only page 1 drops the old rows; later pages are added after them.
                adapter.clearData();
            }

            // The total count, not this page's size, decides between the list and the empty view.
            if (resp.getData().getTotalCount() > 0) {

                // 显示列表
                noDataView.setVisibility(View.GONE);
                dataView.setVisibility(View.VISIBLE);

                teamCountText.setText("团队人数：" + resp.getData().getTotalCount() + "人");

            } else {
                // 显示空白内容
                noDataView.setVisibility(View.VISIBLE);
                dataView.setVisibility(View.GONE);
            }

            adapter.addData(resp.getData().getResult());
        }

        @Override
        public void onGetMemberSearchFail(int errCode, String errMsg) {
            // Steps back a failed later page so it is asked for again; page 1 stays at 1.
            if (pageNo > 1) {
                pageNo--;
            }

            refreshComplete();
            getLoadingDialog().dismiss();

            ToastUtil.showShort("网络不给力啊！亲，请检查网络再试试吧");

        }

        @Override
        public void onSetNicknameRemackSuccess(BaseResp resp) {
            super.onSetNicknameRemackSuccess(resp);

            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }

            // The same guard as before the request, so the row and remark are known to be valid.
            if (selectedPosition >= 0 && !TextUtils.isEmpty(newRemark)) {

                // The member id is joined to an empty string to make the string key the local
                // store takes.
                DatabaseHelper.getInstance().setUserRemark("" + adapter.getMembers().get(selectedPosition).getMemberId(), newRemark);

                ToastUtil.showShort("修改备注成功");

                // Updates the row in place instead of fetching the list again.
                adapter.getMembers().get(selectedPosition).setNicknameRemark(newRemark);
                adapter.notifyDataSetChanged();

                needsReload = true;
            }
        }

        @Override
        public void onSetNicknameRemackFail(int errCode, String errMsg) {
            super.onSetNicknameRemackFail(errCode, errMsg);

            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ToastUtil.showShort(errMsg);

            // Re-enables reloads on restart even when the save failed, so the list can resync.
            needsReload = true;
        }
    }
}
