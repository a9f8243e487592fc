/*
 * Shows one order's details and lets the user file an after-sales refund request with a reason and
 * at least one photo. Each resume registers the order callback and reloads the order detail; the
 * handler stores the order and fills the views. Submitting runs in two passes. The first pass
 * validates the input and starts uploading every selected photo through the shared ImageUploader.
 * Upload results arrive in onUploadSuccess and onUploadFailure, which call submitRefund again once
 * the uploaded count equals the selected count; that second pass builds and sends the AddplyReq. A
 * successful request opens WithdrawSuccessActivity, and an OK result from it finishes this screen
 * and hands requestType back to the caller.
 */
package com.quavibex.xqzg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.CommentImageAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.ImageUploader;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.model.CommentImageBean;
import com.quavibex.xqzg.model.OrderItemResp;
import com.quavibex.xqzg.model.OrderResp;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.req.AddplyReq;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetOrderDetailResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSalesActivity extends BaseToolBarActivity implements CommentImageAdapter.OnAddClickListener, ImageUploader.UploadListener{

    private MyRecyclerView pictureRecycler;
    private TextView orderNumber, orderDate, orderTime, addressee, phone, address;
    private ImageView goodsImage;
    private TextView price, goodsName, weight, goodsCount;
    private TextView totalAmount, amountText, transFee, couponText;
    TextView currentLength;
    private TextView submitButton;
    private EditText reasonInput;

    private LinearLayout afterSalesLayout;

    private OrderEngine orderEngine;
    private OrderCallbackHandler orderCallback;
    private OrderResp orderResp;
    /**
     * Read from the "key-myorder-id" extra; it is 0 when the extra is missing, and it is sent
     * as-is to getOrderDetail.
     */
    private int orderId;
    /**
     * Not used here except to be returned unchanged in the result intent when the success screen
     * reports OK.
     */
    private String requestType;

    /**
     * Locally picked photos. This same list instance is handed to the adapter, so adding or
     * removing entries followed by notifyDataSetChanged updates the strip. Each bean's sort holds
     * its index within its pick batch, and upload callbacks use it as their id.
     */
    ArrayList<CommentImageBean> selectedPictures;
    /**
     * Server-side paths returned by successful uploads. Its size is compared with selectedPictures
     * to decide when every upload has finished.
     */
    private ArrayList<CommentImageBean> uploadedPictures;
    CommentImageAdapter imageAdapter;

    @Override
    protected void initData() {
        orderEngine = new OrderEngine();
        orderCallback = new OrderCallbackHandler();
        selectedPictures = new ArrayList<>();
        orderId = getIntent().getIntExtra("key-myorder-id", 0);
        requestType = getIntent().getStringExtra("requestType");
        uploadedPictures = new ArrayList<>();
    }

    @Override
    public String getDefaultTitle() {
        return "申请售后";
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The handler is registered before the detail request is sent, so the response can reach
        // it; the detail is fetched again on every resume.
        orderEngine.register(orderCallback);
        orderEngine.getOrderDetail(AccountManager.getInstance().getMemberId(), orderId);
        ImageUploader.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderEngine.unregister(orderCallback);
        ImageUploader.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending uploads are cancelled only when the screen is destroyed, not when it pauses,
        // even though the listener is removed in onPause.
        ImageUploader.getInstance().cancelAll();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_after_sales);
    }

    @Override
    protected void initView() {
        bindViews();
    }

    @Override
    protected void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureRecycler.setLayoutManager(linearLayoutManager);
        // The adapter shares selectedPictures rather than a copy, so later changes to the list
        // only need a notify call.
        imageAdapter = new CommentImageAdapter(this, selectedPictures);
        pictureRecycler.setAdapter(imageAdapter);
        imageAdapter.setActionListener(this);
        imageAdapter.setClickListener(new AfterSalesDeleteListener(this));
    }

    @Override
    protected void initListener() {
        // BaseActivity implements View.OnClickListener, so taps on the submit view are routed to
        // onClick below.
        submitButton.setOnClickListener(this);
        reasonInput.addTextChangedListener(new ReasonTextWatcher(this));
    }

    private void bindViews(){
        amountText = (TextView) findViewById(R.id.tv_order_form_amount);
        transFee = (TextView) findViewById(R.id.trans_fee);
        currentLength = (TextView)findViewById(R.id.current_length);
        orderNumber = (TextView) findViewById(R.id.tv_order_form_number);
        orderDate = (TextView) findViewById(R.id.tv_order_form_date);
        orderTime = (TextView) findViewById(R.id.tv_order_form_time);
        addressee = (TextView) findViewById(R.id.tv_order_form_addressee);
        phone = (TextView) findViewById(R.id.tv_order_form_phone);
        address = (TextView) findViewById(R.id.tv_order_form_address);
        goodsImage=(ImageView) findViewById(R.id.iv_order_form_goods_url);
        price = (TextView) findViewById(R.id.tv_order_form_price);
        goodsName = (TextView) findViewById(R.id.tv_order_form_goods_name);
        weight = (TextView) findViewById(R.id.tv_order_form_weight);
        goodsCount = (TextView) findViewById(R.id.tv_order_form_goods_number);
        totalAmount = (TextView) findViewById(R.id.tv_order_form_total);

        afterSalesLayout = (LinearLayout) findViewById(R.id.after_sales_ll);
        submitButton = (TextView) findViewById(R.id.after_sales_sub);
        reasonInput = (EditText) findViewById(R.id.after_sales_ed);

        couponText = (TextView) findViewById(R.id.tv_order_coupon);
        pictureRecycler = (MyRecyclerView)findViewById(R.id.rv);
    }

    /**
     * Fills the header, goods and payment views from the order. Only the first order item is
     * shown, and the coupon line appears only when both the coupon id and the coupon amount are
     * positive. At the end it dismisses the shared loading dialog if it is showing.
     */
    private void showOrderDetail(OrderResp order) {
        orderNumber.setText(order.getOrderNum() + "");
        orderDate.setText(DateUtils.formatEpochSeconds(order.getOrderCreateTime()));

        List<OrderItemResp> orderItemList = order.getSimpleOrderItemRespList();
        // When the item list is null or empty, the goods fields, the coupon line and the image are
        // left as the layout defines them.
        if(orderItemList != null && orderItemList.size() > 0) {
            OrderItemResp orderItem = orderItemList.get(0);
            weight.setText(orderItem.getProductName());
            price.setText("￥" + orderItem.getPrice() + "");
            goodsCount.setText("数量 ×" + orderItem.getNum());
            goodsName.setText(orderItem.getGoodsName());


            if(order.getCouponId() > 0 && order.getCouponAmount() > 0) {
                couponText.setVisibility(View.VISIBLE);
                couponText.setText("优惠券抵扣¥ " + (order.getCouponAmount()));
            }else{
                couponText.setVisibility(View.GONE);
            }

            ImageLoader.load(orderItem.getGoodsImage(), goodsImage, this.getApplication());
        }
        addressee.setText(order.getShipName());
        phone.setText(order.getMobile());
        address.setText(order.getShippingArea() + " " + order.getShipAddr());
        amountText.setText("共计" + order.getGoodsCount() + "件商品");
        totalAmount.setText("已付款:\t¥ " + order.getPaymoney());
        // A positive shipping amount shows the fee; for example, 8 gives "（含运费¥8）". Zero or below
        // shows the free-shipping label instead.
        transFee.setText(order.getShippingAmount() > 0 ? "（含运费¥" + order.getShippingAmount() + "）" : "（包邮）");

        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    private class OrderCallbackHandler extends OrderCallback.Stub {
        @Override
        public void onGetOrderDetailSuccess(GetOrderDetailResp resp) {
            super.onGetOrderDetailSuccess(resp);
            // The stored order is what submitRefund later requires to build the request; until
            // this succeeds, orderResp stays null.
            orderResp = resp.getData();
            showOrderDetail(orderResp);
        }

        @Override
        public void onGetOrderDetailFail(int code, String message) {
            // Nothing is shown on failure, and orderResp keeps its previous value.
            super.onGetOrderDetailFail(code, message);
        }

        @Override
        public void onOrderAddplySuccess(BaseResp resp) {
            super.onOrderAddplySuccess(resp);
            if(getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
            WNApplication.cacheStore.sendEmptyMessage(3030);
            Intent intent = new Intent(AfterSalesActivity.this, WithdrawSuccessActivity.class);
            intent.putExtra("type", 1);
            // Request code 1 is matched in onActivityResult, which finishes this screen when the
            // success page returns OK.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onOrderAddplyFail(int code, String message) {
            super.onOrderAddplyFail(code, message);
            // The server's message is shown as is, and the dialog opened by submitRefund is
            // closed.
            ToastUtil.showShort(message);
            if(getLoadingDialog().isShowing()){
                getLoadingDialog().dismiss();
            }
        }
    }

    @Override
    public void onClick(View v){
        // Only the submit view is handled; taps on any other view are ignored.
        switch(v.getId()) {
            case R.id.after_sales_sub:
                submitRefund();
                break;
            default:
                break;
        }
    }


    /**
     * Example: with 3 photos selected and none uploaded, the counts differ, so 3 uploads start.
     * After the third success both lists hold 3 entries, so onUploadSuccess calls back in and this
     * time the request is built. A reason that is empty after trimming, or an empty photo list,
     * stops the submit before any upload starts.
     */
    private void submitRefund() {
        String reason = reasonInput.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShort("请输入退款原因!");
            return;
        }
        if(selectedPictures.size() == 0){
            ToastUtil.showShort("请上传您要申请售后商品的照片!");
            return;
        }

        // The dialog stays up through the uploads and is closed by the order callbacks, by the
        // missing-order branch, or by onUploadFailure.
        getLoadingDialog().show();
        // Upload the pictures first; the request is sent once every upload has succeeded
        if(selectedPictures != null && !selectedPictures.isEmpty() && uploadedPictures.size() != selectedPictures.size()) {
            // Earlier results are cleared so that a re-upload does not count old paths toward the
            // finished total.
            uploadedPictures.clear();
            for(CommentImageBean commentImageBean : selectedPictures) {
                ImageUploader.getInstance().uploadComment(commentImageBean);
            }
        } else {
            // If the order detail has not arrived yet, the user is told to retry and the detail is
            // requested again. The uploaded paths are kept, so the next tap finds equal counts and
            // goes straight to building the request.
            if (orderResp == null) {
                if (getLoadingDialog().isShowing()) {
                    getLoadingDialog().dismiss();
                }
                ToastUtil.showShort("订单信息加载中,请稍后再试!");
                orderEngine.getOrderDetail(AccountManager.getInstance().getMemberId(), orderId);
                return;
            }
            AddplyReq req = new AddplyReq(orderResp.getOrderId());
            req.setRefundReason(reason);

            // Every item of the order is included, each as a single-entry map keyed "item_id".
            List<Map<String, Integer>> items = new ArrayList<Map<String, Integer>>();
            for(OrderItemResp item: orderResp.getSimpleOrderItemRespList()){
                Map<String,Integer> map = new HashMap<String,Integer>();
                map.put("item_id",item.getItemId());
                items.add(map);
            }
            req.setOrderItemList(items);

            List<String> refundApplyImgPaths = new ArrayList<>();
            // Paths are sent in the order the uploads finished, not in the order the photos were
            // picked.
            for (CommentImageBean commentImageBean : uploadedPictures) {
                refundApplyImgPaths.add(commentImageBean.getImagePath());
            }

            req.setRefundApplyImgPaths(refundApplyImgPaths);

            orderEngine.OrderAddply(req);
        }

    }

    @Override
    public void onAddClick() {
        // Without write-storage permission, the request uses code 10, which
        // onRequestPermissionsResult handles by opening the picker once it is granted.
        if(DeviceUtil.needsRuntimePermissions() && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }else {
            // The picker limit keeps the total at no more than 4 photos; for example, with 1
            // already selected it allows 3 more. Code 257 is matched in onActivityResult.
            Navigator.openImagePicker(AfterSalesActivity.this, 4 - selectedPictures.size(), 257);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both the picker and the success screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 257) {

            ArrayList<String> selectedPaths = (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");

            for(int i = 0; i < selectedPaths.size(); i++){
                CommentImageBean commentImageBean = new CommentImageBean();
                // Sort restarts at 0 for each batch, so photos from two separate picks can share a
                // sort value.
                commentImageBean.setSort(i);
                commentImageBean.setImagePath(selectedPaths.get(i));
                selectedPictures.add(commentImageBean);
            }

            imageAdapter.notifyDataSetChanged();
        }
        if(resultCode == RESULT_OK && requestCode == 1){
            setResult(RESULT_OK, new Intent().putExtra("requestType", requestType));
            finish();
        }
    }

    /**
     * The upload id becomes the sort of the new bean. When this result makes the counts equal, the
     * request is sent.
     */
    @Override
    public void onUploadSuccess(int id, String imagePath) {
        CommentImageBean bean = new CommentImageBean();
        bean.setSort(id);
        bean.setImagePath(imagePath);
        uploadedPictures.add(bean);
        if(selectedPictures.size() == uploadedPictures.size()) {
            submitRefund();
        }
    }

    @Override
    public void onUploadFailure(int id, String message) {
        int pos = -1;
        for(int i = 0; i < selectedPictures.size(); i++){
            if(id == selectedPictures.get(i).getSort()){
                pos = i;
                break;
            }
        }
        if(pos != -1){
            selectedPictures.remove(pos);
        }
        ToastUtil.showShort("图片上传失败!");
        if(!selectedPictures.isEmpty() && selectedPictures.size() == uploadedPictures.size()) {
            submitRefund();
        } else if(getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                // A denial, or an empty result array from a cancelled dialog, leaves the picker
                // closed and does nothing else.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Navigator.openImagePicker(AfterSalesActivity.this, 4 - selectedPictures.size(), 257);
                }
                break;
        }
    }
}
