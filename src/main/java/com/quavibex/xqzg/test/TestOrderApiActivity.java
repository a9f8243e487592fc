/*
 * Screen listing numbered order and manager-order API calls; tapping a row sends a request with
 * fixed test values through OrderEngine or ManagerOrderEngine. initData builds the rows, adapter,
 * engines and callbacks, initView creates the ListView, initListener attaches the adapter and
 * click listener, and initLayout fills the rows. Callbacks are registered with their engines in
 * onResume and removed in onPause. When an Alipay or WeChat pay request succeeds,
 * OrderCallbackImpl hands the returned data to the matching payment singleton and starts payment,
 * so a tap on row 1 or 2 leads on into the payment flow.
 */
package com.quavibex.xqzg.test;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavibex.xqzg.activity.BaseToolBarActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.network.engine.ManagerOrderEngine;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.ManagerOrderCallback;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.OrderItemReq;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.share.AliPayManager;
import com.quavibex.xqzg.share.PayResultNotifier;

import java.util.ArrayList;

public class TestOrderApiActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener{

    private ArrayList<String> items;
    private ArrayAdapter<String> adapter;
    private ListView listView;

    private OrderEngine orderEngine;
    /**
     * Receives order results, including the pay data that starts the two payment flows.
     */
    private OrderCallbackImpl orderCallback;

    private ManagerOrderEngine managerOrderEngine;
    /**
     * Has an empty class body, so every manager-order reply gets the Stub's handling unchanged.
     */
    private ManagerOrderCallbackImpl managerOrderCallback;

    @Override
    protected void initData() {
        items = new ArrayList<String>();
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);

        orderEngine = new OrderEngine();
        orderCallback = new OrderCallbackImpl();

        managerOrderEngine = new ManagerOrderEngine();
        managerOrderCallback = new ManagerOrderCallbackImpl();
    }

    @Override
    protected void initView() {

        listView = new ListView(this);
        setContentView(listView);
    }

    /**
     * The adapter and click listener are attached in initListener, so this stays empty.
     */
    @Override
    protected void initList() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister calls in onPause, so both callbacks are attached only while
        // the activity is resumed.
        orderEngine.register(orderCallback);
        managerOrderEngine.register(managerOrderCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderEngine.unregister(orderCallback);
        managerOrderEngine.unregister(managerOrderCallback);
    }

    @Override
    protected void initListener() {
        // Needs listView from initView and adapter from initData to be set already.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void initLayout() {
        // Label numbers match list positions 0 to 12, which onItemClick uses as switch keys.
        items.add("0.测试");
        items.add("1.支付宝支付");
        items.add("2.微信支付");
        items.add("3.确认收货");
        items.add("4.生成订单");
        items.add("5.获取订单列表");
        items.add("6.获取订单详情");
        items.add("7.删除订单");
        items.add("8.发货");
        items.add("9.查询订单总数、订单总金额");
        items.add("10.获取客户订单列表");
        items.add("11.获取团队订单列表");
        items.add("12.农场主/大掌柜/小掌柜超级账号查询团队");

        // Tells the adapter about the rows added after it was created.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows 0 and 3 only break, so tapping them sends nothing.
        switch (position){
            case 0:
                break;

            case 1:
                //alipay
                orderEngine.alipay("144863056352");
                break;

            case 2:
                //weixinpay
                orderEngine.weixinpay("144862937642");
                break;

            case 3:
                break;

            case 4:
                //addOrder
                AddOrderReq orderReq = new AddOrderReq();
                orderReq.setRemark("老板赶紧发货啊啊啊啊啊");
                orderReq.setMember_id(AccountManager.getInstance().getMemberId());
                orderReq.setAddress_id(93);
                // Initial capacity 1 matches the single item added below.
                ArrayList<OrderItemReq> itemList = new ArrayList<OrderItemReq>(1);

                OrderItemReq item = new OrderItemReq();
                item.setGoods_id(291);
                item.setNum(2);
                item.setPrice(10);
                item.setProduct_id(297);

                itemList.add(item);

                // The list is attached after its item was added, so setOrderItemList receives it
                // already filled.
                orderReq.setOrderItemList(itemList);

                orderEngine.addOrder(orderReq);
                break;

            case 5:
                //getOrderList
                orderEngine.getOrderList(AccountManager.getInstance().getMemberId(), "wait_pay", 1);
                break;

            case 6:
                //getOrderDetail
                orderEngine.getOrderDetail(AccountManager.getInstance().getMemberId(), 0);
                break;

            case 7:
                //delOrder
                orderEngine.deleteOrder(0);
                break;

            case 8:
                //orderShip
                orderEngine.orderShip("", "", "");
                break;

            case 9:
                // Manager calls pass the member id and agent type read from AccountManager at tap
                // time; rows 10 to 12 also pass 1 as a third argument.
                managerOrderEngine.getManagerOrderTotal(AccountManager.getInstance().getMemberId(), AccountManager.getInstance().getAgentType());
                break;

            case 10:
                managerOrderEngine.getManagerOrder(AccountManager.getInstance().getMemberId(), AccountManager.getInstance().getAgentType(), 1);
                break;

            case 11:
                managerOrderEngine.getManagerTeamOrder(AccountManager.getInstance().getMemberId(), AccountManager.getInstance().getAgentType(), 1);
                break;

            case 12:
                managerOrderEngine.getManagerTeam(AccountManager.getInstance().getMemberId(), AccountManager.getInstance().getAgentType(), 1);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    private class OrderCallbackImpl extends OrderCallback.Stub {
        @Override
        public void onAliPaySuccess(GetAliPayResp resp) {
            // Stores the returned pay info on the AliPayManager singleton before calling its
            // argument-less pay(), so the info has to be set first.
            AliPayManager.getInstance().setPayInfo(resp.getData().getPayInfo());
            AliPayManager.getInstance().pay();
        }

        @Override
        public void onWeixinPaySuccess(GetWeixinPayResp resp) {
            // Wraps the WeChat pay data in a WeixinPayInfo, stores it on the PayResultNotifier
            // singleton, then calls its argument-less pay(), in the same set-then-pay order as the
            // Alipay path.
            PayResultNotifier.WeixinPayInfo info = new PayResultNotifier.WeixinPayInfo(resp.getData());
            PayResultNotifier.getInstance().setPayInfo(info);
            PayResultNotifier.getInstance().pay();
        }
    }

    private class ManagerOrderCallbackImpl extends ManagerOrderCallback.Stub {
    }
}
