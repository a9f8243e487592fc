/*
 * Shows one member's team screen: a header with avatar, role badge, name and invite count, an
 * order summary row, and a paged list of the members under them. initData reads the identity
 * fields from the launch extras, and initList builds the adapter and sends the order-total and
 * team requests. The results come back on ManagerOrderCallbackHandler, which fills underlineUsers
 * and refreshes the adapter. Remark edits and removals go through UserEngine and land on
 * UserCallbackHandler, which finds the row through clickedPosition. Both handlers are attached
 * only between onResume and onPause.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.SuperUnderlineAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.cache.DatabaseHelper;
import com.quavibex.xqzg.model.RCUserInfo;
import com.quavibex.xqzg.network.engine.ManagerOrderEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.ManagerOrderCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetSuperInfoResp;
import com.quavibex.xqzg.network.resp.GetSuperUnderlineResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.NetworkStatus;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.EmptyReloadView;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *
 * 团队管理界面
 *
 */
public class SuperUserManagerActivity extends BaseImmerToolBarActivity {
    private EmptyReloadView emptyView;
    private SwipeMenuRecyclerView recyclerView;
    private SuperUnderlineAdapter adapter;
    private View headerView;
    private ImageView userAvatarView;
    private TextView usernameView, signatureView, launchMessageText;
    private ImageView vipImage, launchMessageImage;
    ManagerOrderEngine managerOrderEngine;
    UserEngine userEngine;
    private ManagerOrderCallbackHandler orderCallback;
    private UserCallbackHandler userCallback;
    private FrameLayout headLayout;
    private RelativeLayout orderDetailLayout;
    private TextView orderAmountView, orderPriceView;

    /**
     * pageNo starts at 1 and every team request sends it; a response for page 1 replaces
     * underlineUsers instead of appending. clickedPosition is an adapter position, two above the
     * matching underlineUsers index.
     */
    int pageNo = 1, clickedPosition;
    boolean hasMore = false;
    int memberId, agent;
    private int underlineCount;
    private String role, newRemark;
    String nickName;
    private String avatarUrl;
    MessageDialog deleteDialog;
    /**
     * Backing list handed by reference to SuperUnderlineAdapter in initList, so it is changed in
     * place and followed by a notify call rather than replaced.
     */
    ArrayList<GetSuperUnderlineResp.DataEntity.UnderlineUser> underlineUsers;

    private LinearLayout functionLayout;
    private int offset = 0;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_super_user_manager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Callbacks are attached here and detached in onPause, so engine results reach the
        // handlers only while the screen is in the foreground; both engines must already exist
        // from initData.
        userEngine.register(userCallback);
        managerOrderEngine.register(orderCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        userEngine.unregister(userCallback);
        managerOrderEngine.unregister(orderCallback);
    }

    @Override
    protected void initData() {
        managerOrderEngine = new ManagerOrderEngine();
        orderCallback = new ManagerOrderCallbackHandler();

        userEngine = new UserEngine();
        userCallback = new UserCallbackHandler();

        // memberId falls back to 0 when the extra is absent, and initList checks for that same
        // absence when it builds the adapter.
        memberId = getIntent().getIntExtra("memberId", 0);
        role = getIntent().getStringExtra("role");
        nickName = getIntent().getStringExtra("nick_name");
        avatarUrl = getIntent().getStringExtra("avatar");
        agent = getIntent().getIntExtra("agent", 0);
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.rv);
        functionLayout = (LinearLayout) findView(R.id.super_user_func_ll);
        orderAmountView = (TextView) findView(R.id.super_order_amount);
        orderPriceView = (TextView) findView(R.id.super_order_price);
        orderDetailLayout = (RelativeLayout) findView(R.id.super_order_detail_rl);
        emptyView = (EmptyReloadView) findView(R.id.emptyview);

        // Inflated without a parent, this header is handed to SuperUnderlineAdapter, so the views
        // below are found inside it rather than in the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.include_spuer_user_title, null);
        headLayout = (FrameLayout) headerView.findViewById(R.id.head_layout);
        userAvatarView = (ImageView) headerView.findViewById(R.id.user_protrait);
        usernameView = (TextView) headerView.findViewById(R.id.username);
        signatureView = (TextView) headerView.findViewById(R.id.signature);
        vipImage = (ImageView) headerView.findViewById(R.id.civ_vip);
        launchMessageImage = (ImageView) headerView.findViewById(R.id.launch_message_img);
        launchMessageText = (TextView) headerView.findViewById(R.id.launch_message_tv);
    }


    @Override
    protected void initListener() {
        orderDetailLayout.setOnClickListener(this);


        //获取规范的屏幕的宽高
        int[] widthAndHeight = DeviceUtil.getScreenSize(this);
        // Header height is one third of the screen width, e.g. 1080 px wide gives 360 px, and is
        // the distance given to ToolbarScrollListener.
        int headerHeight = widthAndHeight[0] / 3;
        recyclerView.addOnScrollListener(new ToolbarScrollListener(this, headerHeight));
        // adapter is created in initList, so that method must have run before this one.
        adapter.setItemListener(new UnderlineUserClickListener(this));
    }

    @Override
    protected void initList() {
        SpanLayoutManager layoutManager = new SpanLayoutManager(1, SpanLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(2));
        underlineUsers = new ArrayList<>();
        // The last argument is true when the launch intent carries no memberId extra, in which
        // case memberId is also 0.
        adapter = new SuperUnderlineAdapter(this, headerView, underlineUsers, role, nickName, avatarUrl, memberId, agent, getIntent().getIntExtra("memberId", 0) == 0);
        adapter.setSwipeRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        // The empty view shows a loading state until the team request answers;
        // getManagerTeamSuccess hides it or swaps in empty tips, and getManagerTeamFail turns it
        // into a reload prompt.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoading();

        // Two independent requests: the order total fills the summary row and the first team page
        // fills the list. bindHeader runs right after, while underlineCount is still 0.
        managerOrderEngine.getManagerOrderTotal(memberId, agent);
        managerOrderEngine.getManagerTeam(memberId, agent, pageNo);
        bindHeader();

        RongImManager.getInstance().fetchUserInfoIfMissing(memberId + "");

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the screen the name is reloaded from the local cache, which may now hold
        // a remark; the remark wins, and an empty or null remark falls back to the nick name.
        // Nothing changes when the cache has no record.
        RCUserInfo rcUserInfo = DatabaseHelper.getInstance().loadUserInfo(memberId + "");
        if (rcUserInfo != null) {
            nickName = rcUserInfo.getNickNameRemark();
            if (!TextUtils.isEmpty(nickName) == false) {
                nickName = rcUserInfo.getNickName();
            }
            usernameView.setText(nickName);
        }
    }

    /**
     * 绑定层级头部
     */
    private void bindHeader() {
        // A null avatar URL shows the bundled default portrait instead of loading one.
        if (avatarUrl != null) {
            ImageLoader.loadAvatar(avatarUrl, userAvatarView, this);
        } else {
            userAvatarView.setImageResource(R.drawable.wn_portrait);
        }

        // Opened from "Me" no role is passed. Roles not listed leave the VIP image as it is.
        switch (String.valueOf(role)) {
            case "事业合伙人":
                vipImage.setImageResource(R.drawable.user_role_farmer);
                break;
            case "大掌柜":
                vipImage.setImageResource(R.drawable.user_role_manager);
                break;
            case "掌柜":
                vipImage.setImageResource(R.drawable.user_role_shopkeeper);
                break;
        }

        usernameView.setText(nickName);
        // underlineCount is still 0 here on the first call; getManagerTeamSuccess rewrites the
        // same text once the total arrives.
        signatureView.setText("邀请人数:\t\t" + underlineCount);
        launchMessageText.setOnClickListener(new StartChatClickListener(this));
        launchMessageImage.setOnClickListener(new StartChatClickListener(this));
        userAvatarView.setOnClickListener(new UnderlineInfoClickListener(this));
    }

    /**
     * 启动聊天
     */
    final void startChat() {
        // The chat target id depends on the environment: member 123 becomes "123" in production
        // and "123_test" in staging or preview; if no check matches, the id stays empty.
        String targetId = "";
        if (EnvConfig.isProduction()) {
            targetId = "" + memberId;
        }
        if (EnvConfig.isStaging()) {
            targetId = memberId + "_test";
        }
        if (EnvConfig.isPreview()) {
            targetId = memberId + "_test";
        }

        // The conversation title prefers the cached remark, then the cached nick name, and keeps
        // the launch nick name only when the cache has no record for this member.
        String nickname = nickName;
        RCUserInfo rcUserInfo = DatabaseHelper.getInstance().loadUserInfo(memberId + "");
        if (rcUserInfo != null) {
            nickname = rcUserInfo.getNickNameRemark();
            if (!TextUtils.isEmpty(nickname)) {
            } else {
                nickname = rcUserInfo.getNickName();
            }
        }

        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, targetId, nickname);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.super_order_detail_rl:
                // Extras go under the keys SuperUserOrderManagerActivity reads in its initData,
                // such as member_id, which differs from the memberId key this screen was started
                // with.
                Intent intent = new Intent(this, SuperUserOrderManagerActivity.class);
                intent.putExtra("key-underline-count", underlineCount);
                intent.putExtra("nick_name", nickName);
                intent.putExtra("member_id", memberId);
                intent.putExtra("avatar", avatarUrl);
                intent.putExtra("agent", agent);
                intent.putExtra("role", role);
                startActivity(intent);
                break;
        }
    }

    private void showOrderTotal(GetSuperInfoResp.SuperInfoBean superInfo) {
        orderAmountView.setText(String.valueOf(superInfo.getCount()));
        // Always two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
        DecimalFormat priceFormat = new DecimalFormat("0.00");
        String amountPrice = priceFormat.format(superInfo.getAmount());
        orderPriceView.setText(amountPrice);
    }

    class ManagerOrderCallbackHandler extends ManagerOrderCallback.Stub {
        // outer activity, reached by the empty view's ReloadListener
        final SuperUserManagerActivity activity = SuperUserManagerActivity.this;

        private ManagerOrderCallbackHandler() {
        }

        @Override
        public void getManagerOrderTotalSuccess(GetSuperInfoResp getSuperInfoResp) {
            // The same totals object feeds the summary row and the adapter, which then redraws all
            // rows.
            GetSuperInfoResp.SuperInfoBean data = getSuperInfoResp.getData();
            showOrderTotal(data);
            adapter.setSuperInfo(data);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void getManagerOrderTotalFail(int code, String msg) {
        }

        @Override
        public void getManagerTeamSuccess(GetSuperUnderlineResp getSuperUnderlineResp) {
            getLoadingDialog().dismiss();
            emptyView.setVisibility(View.GONE);

            // The header text and the adapter take the response's total count, not the number of
            // rows on this page.
            underlineCount = getSuperUnderlineResp.getData().getTotalCount();
            signatureView.setText("邀请人数:\t\t" + underlineCount);
            adapter.setUnderlineCount(underlineCount);

            // Page 1 replaces the list and later pages append; rows are added only when the total
            // is positive and the result list is non-null.
            if (pageNo == 1) {
                underlineUsers.clear();
            }
            if (getSuperUnderlineResp.getData().getTotalCount() > 0 && getSuperUnderlineResp.getData().getResult() != null) {
                underlineUsers.addAll(getSuperUnderlineResp.getData().getResult());
            }
            // More pages remain while the total page count exceeds the current page: 3 pages at
            // page 1 sets hasMore, and 3 at page 3 clears it.
            if (getSuperUnderlineResp.getData().getTotalPageCount() > getSuperUnderlineResp.getData().getCurrentPageNo()) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            // With no rows the empty view returns. When the shown role differs from the logged-in
            // member's role, it uses tips naming this member; otherwise it uses the generic empty
            // tips.
            if (underlineUsers.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                if (!TextUtils.equals(role, AccountManager.getInstance().getMemberRole())) {
                    emptyView.setTipsSubunderline(nickName);
                } else {
                    emptyView.setEmptyTips();
                }

            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void getManagerTeamFail(int code, String msg) {
            // On failure the loading state becomes a network error with a reload action built
            // around this handler.
            getLoadingDialog().dismiss();
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setNetworkErrorAndReload();
            emptyView.setReloadCallBack(new ReloadListener(this));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-requests the current pageNo behind a loading dialog, or only shows a toast when there is
     * no network connection.
     */
    public void refreshTeam() {
        if (!NetworkStatus.isConnected()) {
            ToastUtil.showShort("当前无网络，请先设置网络");
        } else {
            getLoadingDialog().show();
            managerOrderEngine.getManagerTeam(memberId, agent, pageNo);
        }
    }

    private class UserCallbackHandler extends UserCallback.Stub {

        @Override
        public void onSetNicknameRemackSuccess(BaseResp baseResp) {
            super.onSetNicknameRemackSuccess(baseResp);
            // Adapter position 2 maps to underlineUsers index 0. The list row gets the new remark,
            // the adapter row at clickedPosition is redrawn, and the local cache stores the same
            // remark under that member's id.
            underlineUsers.get(clickedPosition - 2).setNicknameRemark(newRemark);
            adapter.notifyItemChanged(clickedPosition);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            DatabaseHelper.getInstance().setUserRemark(underlineUsers.get(clickedPosition - 2).getMemberId() + "", newRemark);
        }

        @Override
        public void onSetNicknameRemackFail(int code, String msg) {
            super.onSetNicknameRemackFail(code, msg);
            if (getLoadingDialog().isShowing())
                getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onRemoveManagerSuccess(BaseResp baseResp) {
            super.onRemoveManagerSuccess(baseResp);
            if (getLoadingDialog().isShowing())
                getLoadingDialog().dismiss();
            // The row is dropped and underlineCount is decremented before it is passed, so the
            // adapter receives the new count, e.g. 5 becomes 4.
            underlineUsers.remove(clickedPosition - 2);
            adapter.setUnderlineCount(--underlineCount);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveManagerFail(int code, String msg) {
            super.onRemoveManagerFail(code, msg);
            if (getLoadingDialog().isShowing())
                getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 4 with RESULT_OK and data starts a remark update. The
        // text is kept in newRemark so that onSetNicknameRemackSuccess can apply it to the same
        // row at clickedPosition.
        if (data != null && requestCode == 4 && resultCode == RESULT_OK) {
            newRemark = data.getStringExtra("INTENT_FLAG_OBJ");
            getLoadingDialog().show();
            userEngine.setNicknameRemack(underlineUsers.get(clickedPosition - 2).getMemberId(), newRemark);
        }
    }

    /**
     * Shows the activity's own functionLayout once the adapter's function row has scrolled up to
     * the action bar: a top of 150 px under a 168 px action bar gives -18, so the layout appears.
     * Visibility is left unchanged while the adapter has no such view. Returns the first visible
     * adapter position.
     */
    public int updateFunctionVisibility() {
        SpanLayoutManager layoutManager = (SpanLayoutManager) recyclerView.getLayoutManager();

        View childView = adapter.getUserFuncLayout();
        if (childView != null) {
            if (childView.getTop() - getSupportActionBar().getHeight() <= 0) {
                functionLayout.setVisibility(View.VISIBLE);
            } else {
                functionLayout.setVisibility(View.GONE);
            }
        }
        return layoutManager.findFirstVisiblePosition();
    }


    /**
     * Adds spacing above every list item except the one at adapter position 0; initList uses 2 px.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemSpacingDecoration(int spacingPx){
            spacing = spacingPx;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing;
            }
        }
    }

}
