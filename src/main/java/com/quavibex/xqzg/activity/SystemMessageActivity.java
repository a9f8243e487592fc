/*
 * Lists platform announcement messages from the chat SDK. Pull-to-refresh and the first auto
 * refresh ask RongImManager for history from lastMessageId -1. Those results come back through
 * onMessage on code 3024, and new messages arrive on code 3021, while the screen is registered
 * with the app config. messages is the single list handed to the adapter each time it changes.
 */
package com.quavibex.xqzg.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.base.BasePullToRefreshActivity;
import com.quavibex.xqzg.adapter.SystemMessageAdapter;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BasePullToRefreshActivity implements MessageListener {

    private List<Message> messages;
    SystemMessageAdapter adapter;
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Paging cursor: -1 before the first page, then the id of the last message in the latest page.
     * A value of 0 or below makes the next history result count as a first page.
     */
    int lastMessageId = -1;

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
        adapter = new SystemMessageAdapter(this, null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnMessageClickListener(new OpenMessageLinkListener(this));
        autoRefreshDelayed();
    }

    @Override
    protected void initListener() {
        recyclerView.setOnScrollAndRefreshListener(new SystemMessageRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are added on resume but removed only on detach, so each resume adds them
        // again; this relies on register tolerating duplicates.
        WNApplication.appConfig.register(3021, this);
        WNApplication.appConfig.register(3024, this);

        // Showing the screen removes the pending notification stored under "1000", and onStop
        // clears the unread status under the same id.
        RongImManager.getInstance().removeNotificationBean("1000");
    }

    @Override
    protected void onStop() {
        super.onStop();
        RongImManager.getInstance().clearUnreadStatus("1000");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        WNApplication.appConfig.unregister(3024, this);
        WNApplication.appConfig.unregister(3021, this);
    }

    @Override
    public String getDefaultTitle() {
        return "平台公告";
    }

    @Override
    public void onMessage(android.os.Message msg) {
        // 3021: a newly received system message, 3024: a loaded page of history
        if (msg.what == 3021) {
            // New messages go to the front, so the list stays newest first.
            messages.add(0, (Message) msg.obj);
            adapter.setMessages(messages);
        } else if (msg.what == 3024) {
            refreshComplete();
            // A null result on a first page shows the empty text with load-more off; on later
            // pages a null result only ends the refresh.
            if (msg.obj == null && lastMessageId <= 0) {
                adapter.setLoading(false);
                adapter.setEmptyText("当前没有系统消息哦");
                adapter.setEmptyVisible(true);
            } else {
                // A first page replaces the list; later pages are appended.
                if (lastMessageId <= 0)
                    messages.clear();
                List<Message> messageList = (List<Message>) msg.obj;
                if (messageList != null) {
                    // A page with fewer than 10 messages turns load-more off: 7 messages end
                    // paging, while 10 keep it on.
                    if (messageList.size() < 10)
                        adapter.setLoading(false);
                    else
                        adapter.setLoading(true);
                    lastMessageId = messageList.get(messageList.size() - 1).getMessageId();

                    messages.addAll(messageList);
                    adapter.setMessages(messages);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to -1 means the coming 3024 result is treated as a first page,
        // which clears the list.
        lastMessageId = -1;
        RongImManager.getInstance().loadSystemHistory(lastMessageId);
    }

    @Override
    public View getScrollableContent() {
        return recyclerView;
    }
}
