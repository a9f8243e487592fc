/*
 * Keeps one list of logistics IM messages with the newest at the front, filled from two codes
 * delivered through WNApplication.appConfig. Code 3020 puts a single new message at the front, and
 * code 3023 appends a page of history. Pull-to-refresh resets lastMessageId to -1 and asks
 * RongImManager for history; after that, the id of the oldest message shown is the cursor for the
 * next page. While the screen is resumed, notifications from sender "1020" are removed, and on
 * stop its unread status is cleared.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.MessageListAdapter;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the logistics messages (codes 3020 new, 3023 history page), newest first, paged
 * backwards from the id of the oldest one shown.
 */
public class LogisticsMessageActivity extends BasePullToRefreshActivity implements MessageListener {

    private SwipeMenuRecyclerView recyclerView;
    private List<Message> messages;
    MessageListAdapter messageAdapter;
    /** -1: no page loaded yet. */
    int lastMessageId = -1;

    @Override
    public String getDefaultTitle() {
        return "物流消息";
    }

    @Override
    protected void initData() {
        messages = new ArrayList<>();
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
        messageAdapter = new MessageListAdapter(this, null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(messageAdapter);
        autoRefreshDelayed();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnScrollAndRefreshListener(new LogisticsLoadMoreListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        WNApplication.appConfig.register(3020, this);
        WNApplication.appConfig.register(3023, this);
        RongImManager.getInstance().removeNotificationBean("1020");
    }

    @Override
    protected void onStop() {
        super.onStop();
        RongImManager.getInstance().clearUnreadStatus("1020");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WNApplication.appConfig.unregister(3020, this);
        WNApplication.appConfig.unregister(3023, this);
    }

    @Override
    public void onMessage(android.os.Message msg) {
        if (msg.what == 3020) {
            if (msg.obj != null) {
                // Inserting at index 0 keeps the newest message on top; a null obj is ignored.
                messages.add(0, (Message) msg.obj);
                messageAdapter.setMessages(messages);
            }
        } else if (msg.what == 3023) {
            refreshComplete();
            List<Message> page = (List<Message>) msg.obj;
            // Any cursor of 0 or below means this page answers a refresh, so the old list is
            // dropped first; later pages add to it.
            if (lastMessageId <= 0) {
                messages.clear();
            }
            if (page == null) {
                // When no page comes back, load-more is switched off, and the empty text is shown
                // only if nothing is listed.
                messageAdapter.setLoading(false);
                if (messages.isEmpty()) {
                    messageAdapter.setEmptyText("当前没有物流消息哦");
                    messageAdapter.setMessages(messages);
                }
                return;
            }
            // A page of 10 or more keeps load-more on, while a page of 7, for example, ends it.
            // The last entry is the oldest, and its id becomes the cursor for the next request.
            messageAdapter.setLoading(page.size() >= 10);
            lastMessageId = page.get(page.size() - 1).getMessageId();
            messages.addAll(page);
            messageAdapter.setMessages(messages);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Setting the cursor to -1 here makes the next 3023 answer clear the list.
        lastMessageId = -1;
        RongImManager.getInstance().loadLogisticsHistory(lastMessageId);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }
}
