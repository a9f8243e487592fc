package com.quavibex.xqzg.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.RongMessage.RCLogisticsInfoMessage;
import com.quavibex.xqzg.RongMessage.RCOrderMessage;
import com.quavibex.xqzg.RongMessage.RCSubordinateJoinMessage;
import com.quavibex.xqzg.adapter.ConversationAdapter;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.SpanLayoutManager;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseToolBarActivity implements View.OnClickListener,MessageListener{

    private RelativeLayout expressMessageLayout;
    private RelativeLayout newOrderLayout;
    private RelativeLayout publicPlatformLayout;
    private TextView expressDateView;
    private TextView expressTextView;
    private TextView unreadExpressView;
    private TextView orderDateView;
    private TextView orderTextView;
    private TextView unreadOrderView;
    private TextView publicPlatformDateView;
    private TextView publicTextView;
    private TextView unreadPublicView;
    private RelativeLayout bannerLayout;
    private SwipeMenuRecyclerView messageRecyclerView;
    private View headerView;
    //对话消息数据
    List<Conversation> conversations;
    //对话消息的适配器
    ConversationAdapter adapter;

    private ConnectivityReceiver connectivityReceiver;

    @Override
    protected void initData() {
        connectivityReceiver = new ConnectivityReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("RONG_CONNECTED");
        filter.addAction("KICKED_OFFLINE_BY_OTHER_CLIENT");
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_message_layout);
    }

    @Override
    protected void initView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.message_header_view,null);
        expressMessageLayout = (RelativeLayout)headerView.findViewById(R.id.express_message);
        newOrderLayout = (RelativeLayout)headerView.findViewById(R.id.new_order);
        publicPlatformLayout = (RelativeLayout)headerView.findViewById(R.id.public_platform);
        expressDateView = (TextView)headerView.findViewById(R.id.express_date);
        expressTextView = (TextView)headerView.findViewById(R.id.text_express);
        unreadExpressView = (TextView)headerView.findViewById(R.id.unread_express);
        orderDateView = (TextView)headerView.findViewById(R.id.order_date);
        orderTextView = (TextView)headerView.findViewById(R.id.text_order);
        unreadOrderView = (TextView)headerView.findViewById(R.id.unread_order);
        publicPlatformDateView = (TextView)headerView.findViewById(R.id.public_platform_date);
        publicTextView = (TextView)headerView.findViewById(R.id.text_public);
        unreadPublicView = (TextView)headerView.findViewById(R.id.unread_public);
        messageRecyclerView = (SwipeMenuRecyclerView)findView(R.id.message_recyclerview);
        bannerLayout = (RelativeLayout)findView(R.id.banner);
    }

    @Override
    protected void initList() {
        RongImManager.getInstance().refreshUnreadCounts();
        RongImManager.getInstance().loadLatestSystemMessages();
        conversations = RongImManager.getInstance().getConversationList();
        if(conversations == null){
            conversations = new ArrayList<>();
        }
        adapter = new ConversationAdapter(this, headerView);
        adapter.setConversations(conversations);
        adapter.setListener(new MessageItemListener(this));
        adapter.setHeaderEnabled(false);
        adapter.setFooterVisible(false);
        adapter.setEmptyVisible(false);
        messageRecyclerView.setAdapter(adapter);
        messageRecyclerView.setLayoutManager(new SpanLayoutManager(1,SpanLayoutManager.VERTICAL));
        messageRecyclerView.addItemDecoration(new SpaceItemDecoration());
    }

    private void refreshConversations(){
        RongImManager.getInstance().loadLatestSystemMessages();
        conversations = RongImManager.getInstance().getConversationList();
        if(conversations == null){
            conversations = new ArrayList<>();
        }
        if(adapter != null && messageRecyclerView != null){
            adapter.setConversations(conversations);
        }else{
            adapter = new ConversationAdapter(this, headerView);
            messageRecyclerView.setAdapter(adapter);
        }
        RongImManager.getInstance().refreshUnreadCounts();
    }

    @Override
    protected void initListener() {
        expressMessageLayout.setOnClickListener(this);
        newOrderLayout.setOnClickListener(this);
        publicPlatformLayout.setOnClickListener(this);
        bannerLayout.setOnClickListener(new ReconnectClickListener(this));
        refreshConversations();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.express_message:
                startActivity(new Intent(this,LogisticsMessageActivity.class));
                setUnreadCount(unreadExpressView, 0);
                RongImManager.getInstance().clearUnreadStatus("1020");
                break;
            case R.id.new_order:
                startActivity(new Intent(this,OrderMessageActivity.class));
                setUnreadCount(unreadOrderView, 0);
                RongImManager.getInstance().clearUnreadStatus("1010");
                break;
            case R.id.public_platform:
                startActivity(new Intent(this,SystemMessageActivity.class));
                setUnreadCount(unreadPublicView, 0);
                RongImManager.getInstance().clearUnreadStatus("1000");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        WNApplication.appConfig.register(3016,this);
        WNApplication.appConfig.register(3017,this);
        WNApplication.appConfig.register(3018,this);
        WNApplication.appConfig.register(3020,this);
        WNApplication.appConfig.register(3019,this);
        WNApplication.appConfig.register(3021,this);
        WNApplication.appConfig.register(3025,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(connectivityReceiver != null){
            unregisterReceiver(connectivityReceiver);
        }
        WNApplication.appConfig.unregister(3016, this);
        WNApplication.appConfig.unregister(3017,this);
        WNApplication.appConfig.unregister(3018,this);
        WNApplication.appConfig.unregister(3020,this);
        WNApplication.appConfig.unregister(3019, this);
        WNApplication.appConfig.unregister(3021, this);
        WNApplication.appConfig.unregister(3025, this);
    }

    @Override
    public String getDefaultTitle() {
        return "我的消息";
    }

    private void setUnreadCount(TextView textView, int count) {
        if (count <= 0) {
            textView.setText("0");
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count > 99 ? "99+" : ("" + count));
        }
    }

    /**
     * 显示最新订单
     */
    public void showLatestOrder(Message msg) {
        String text;
        long date = System.currentTimeMillis();

        if (msg != null) {
            try {
                if (msg != null && msg.getSentTime() > 0) {
                    date = msg.getSentTime();
                }
                RCOrderMessage orderMessage = (RCOrderMessage) msg.getContent();
                text = orderMessage.getContent();

            } catch (Exception e) {
                e.printStackTrace();
                text = "您当前暂无最新的消息";
            }

            orderDateView.setText(DateUtils.formatRelativeDay(date));
            orderTextView.setText(text);
        }
    }

    /**
     * 显示最新物流
     */
    public void showLatestLogistics(Message msg) {
        String text;
        long date = System.currentTimeMillis();

        if (msg != null) {
            try {
                if (msg != null && msg.getSentTime() > 0) {
                    date = msg.getSentTime();
                }

                RCLogisticsInfoMessage message = (RCLogisticsInfoMessage) msg.getContent();
                String tips = "";
                if ("ship".equals(message.getShipStatus())) {
                    tips = "已发货";
                } else {
                    tips = "已签收";
                }

                if (message.getIsBuy()) {//采购
                    text = "您购买的 \"" + message.getGoodsName() + "\" " + tips;
                } else {
                    text = "您售出的 \"" + message.getGoodsName() + "\" " + tips;
                }
            } catch (Exception e) {
                e.printStackTrace();
                text = "您当前暂无最新的物流消息";
            }

            expressDateView.setText(DateUtils.formatRelativeDay(date));
            expressTextView.setText(text);
        }
    }

    /**
     * 显示最新系统消息
     */
    public void showLatestSystem(Message msg) {
        String text = "您当前暂无最新的消息";
        long date = System.currentTimeMillis();

        if (msg != null) {
            String objectName = msg.getObjectName();
            try {
                if("VN:SubordinateJoinMsg".equals(objectName)){
                    RCSubordinateJoinMessage message = (RCSubordinateJoinMessage) msg.getContent();
                    text = message.getContent();
                }else {
                    text = ((TextMessage) (msg.getContent())).getContent();
                }
                if (msg != null && msg.getSentTime() > 0) {
                    date = msg.getSentTime();
                }
                date = (msg != null && msg.getSentTime() > 0) ? msg.getSentTime() : date;
            } catch (Exception e) {
                e.printStackTrace();
            }

            publicPlatformDateView.setText(DateUtils.formatRelativeDay(date));
            publicTextView.setText(text);
        }
    }


    @Override
    public void onMessage(android.os.Message msg) {
        final int count = msg.arg1;
        switch (msg.what){
            case 3016:
                setUnreadCount(unreadExpressView,count);
                break;
            case 3017:
                setUnreadCount(unreadOrderView, count);
                break;
            case 3018:
                setUnreadCount(unreadPublicView,count);
                break;
            case 3020:
                if(msg.obj == null) {
                    expressTextView.setText("您当前暂无最新的物流消息");
                    expressDateView.setText("");
                }else {
                    showLatestLogistics((Message) msg.obj);
                }
                break;
            case 3019:
                if(msg.obj == null) {
                    orderTextView.setText("您当前暂无最新的订单消息");
                    orderDateView.setText("");
                }else {
                    showLatestOrder((Message) msg.obj);
                }
                break;
            case 3021:
                if(msg.obj == null) {
                    publicTextView.setText("欢迎来到示例商城,我们在这里等你很久了");
                    publicPlatformDateView.setText("");
                }else{
                    showLatestSystem((Message) msg.obj);
                }
                break;
            case 3025:
                conversations = RongImManager.getInstance().getConversationList();
                adapter.setConversations(conversations);
                break;
        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if(parent.getChildAdapterPosition(view) != 0 )
                outRect.top = 2;
        }
    }

    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.getActiveNetworkInfo();
            } else if ("KICKED_OFFLINE_BY_OTHER_CLIENT".equals(action)) {
                bannerLayout.setVisibility(View.VISIBLE);

            } else if ("RONG_CONNECTED".equals(action)) {

                bannerLayout.setVisibility(View.GONE);
            }
        }
    }

}
