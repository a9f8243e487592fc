/*
 * Shows order notifications as a single-column list that pages backwards through message history.
 * Pull-to-refresh resets lastMessageId to -1 and asks RongImManager for history. Results come back
 * asynchronously through onMessage with what 3022, while 3019 delivers one new message that goes
 * on top. The activity stays an app-wide listener from onResume until the window detaches.
 * messages, adapter and lastMessageId are shared state that every onMessage call may change.
 * Leaving the screen clears the unread status for "1010".
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.OrderMessageListAdapter;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageActivity extends BasePullToRefreshActivity implements View.OnClickListener, MessageListener {

    private SwipeMenuRecyclerView recyclerView;

    /**
     * Backing list handed to the adapter through setMessages after each change; it is created only
     * if still null, so a repeated initData keeps the loaded items.
     */
    private List<Message> messages;
    OrderMessageListAdapter adapter;
    /**
     * Id of the oldest message loaded so far, used as the history cursor; any value <= 0 means no
     * page is loaded yet, so the next 3022 result replaces the list instead of appending.
     */
    int lastMessageId = -1;

    @Override
    public String getDefaultTitle() {
        return "新的订单";
    }

    @Override
    protected void initData() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_system_message_layout);
    }

    @Override
    protected void initView() {
        recyclerView = (SwipeMenuRecyclerView) findView(R.id.swipe_refresh_layout);

    }

    @Override
    protected void initList() {
        // The adapter starts without a list; rows appear only once onMessage calls setMessages.
        adapter = new OrderMessageListAdapter(this, null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);


        // The first load goes through the refresh path, which ends in onRefresh, instead of
        // calling loadOrderHistory directly.
        autoRefreshDelayed();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnScrollAndRefreshListener(new OrderMessageScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are added on every resume but removed only when the window detaches, so
        // whether a repeated resume registers this activity twice depends on how register
        // handles duplicates.
        WNApplication.appConfig.register(3017, this);
        WNApplication.appConfig.register(3019, this);
        WNApplication.appConfig.register(3022, this);

        // Drops the pending notification entry for "1010" each time the screen comes to the front.
        RongImManager.getInstance().removeNotificationBean("1010");
    }

    @Override
    protected void onStop() {
        super.onStop();
        RongImManager.getInstance().clearUnreadStatus("1010");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WNApplication.appConfig.unregister(3017, this);
        WNApplication.appConfig.unregister(3019, this);
        WNApplication.appConfig.unregister(3022, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMessage(android.os.Message msg) {
        // 3019：新消息插到最前；3022：历史消息加载结果
        if (msg.what == 3019) {
            messages.add(0, (Message) msg.obj);
            adapter.setMessages(messages);
        } else if (msg.what == 3022) {
            refreshComplete();
            // A null result while nothing is loaded shows the empty text and turns the load-more
            // footer off; a null result after earlier pages only ends the refresh.
            if (msg.obj == null && lastMessageId <= 0) {
                adapter.setLoading(false);
                adapter.setEmptyVisible(true);
                adapter.setEmptyText("当前没有订单消息哦");
            } else {
                // Only a first page replaces the list; later pages are appended behind the
                // messages already shown.
                if (lastMessageId <= 0) {
                    messages.clear();
                }

                List<Message> msgs = (List<Message>) msg.obj;
                if (msgs != null) {
                    // A page of fewer than 10 is taken as the end of history: 7 results turn
                    // loading off, 10 keep it on for another request.
                    if (msgs.size() < 10) {
                        adapter.setLoading(false);
                    } else {
                        adapter.setLoading(true);
                    }
                    // The last element becomes the cursor for the next history request, e.g. a
                    // page ending with id 42 sets lastMessageId to 42.
                    lastMessageId = msgs.get(msgs.size() - 1).getMessageId();
                    messages.addAll(msgs);
                    adapter.setMessages(messages);

                }

            }
        }

    }

    @Override
    public void onRefresh() {
        // Resetting the cursor first makes the reply count as a first page, so it clears the old
        // list.
        lastMessageId = -1;
        RongImManager.getInstance().loadOrderHistory(lastMessageId);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }
}
