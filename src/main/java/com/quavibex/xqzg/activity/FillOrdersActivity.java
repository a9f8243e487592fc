/*
 * Runs the checkout screen for one product. It reads the goods, the chosen variant, the quantity
 * and the excluded shipping areas from the Intent, then asks for the default address, the usable
 * coupons and, if no balance is cached, the account balance. Whenever an address becomes known it
 * requests freight; each freight reply stores the shipping cost, reapplies the coupon and rewrites
 * the payable total in totalText, which later payment steps parse back as a number. Submitting
 * fills the shared addOrderReq with address id, coupon, shipping, remark and the single item, then
 * sends it through OrderEngine. Replies arrive on two inner handlers that onResume registers and
 * onDestroy unregisters, while app messages 3003 and 3005 push in a remark or an address.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.AddressBean;
import com.quavibex.xqzg.model.CouponBean;
import com.quavibex.xqzg.model.GoodsResp;
import com.quavibex.xqzg.model.SimpleProductResp;
import com.quavibex.xqzg.network.engine.OrderEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.OrderCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.OrderItemReq;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetAccountBalanceResp;
import com.quavibex.xqzg.network.resp.GetAddOrderResp;
import com.quavibex.xqzg.network.resp.GetAliPayResp;
import com.quavibex.xqzg.network.resp.GetCouponsResp;
import com.quavibex.xqzg.network.resp.GetFillOrderResp;
import com.quavibex.xqzg.network.resp.GetPrepayResp;
import com.quavibex.xqzg.network.resp.GetWeixinPayResp;
import com.quavibex.xqzg.network.resp.ResultMessage;
import com.quavibex.xqzg.share.AliPayManager;
import com.quavibex.xqzg.share.PayResultNotifier;
import com.quavibex.xqzg.share.ListenerRegistry;
import com.quavibex.xqzg.share.WeixinShare;
import com.quavibex.xqzg.utils.AddressValidator;
import com.quavibex.xqzg.utils.DecimalUtils;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the MessageListener for the remark and address messages, and as the progress listener
 * that PayResultNotifier and AliPayManager report to after an external payment.
 */
public class FillOrdersActivity extends BaseToolBarActivity implements MessageListener, ListenerRegistry.ProgressListener {

    /**
     * When true, submitOrder only shows the not-enough-stock toast and re-enables the pay buttons.
     */
    private boolean stockShortage = false;
    /**
     * Index into goods.getListSimpleProductResp() naming the chosen variant; it defaults to 0 when
     * the Intent has no value.
     */
    private int selectedPosition = 0;
    private GoodsResp goods;
    private int goodsCount;
    private AddressBean address;
    /**
     * Stays null when the Intent string is non-empty but splits to nothing or to a blank first
     * piece, for example ",B"; an absent or empty string gives an empty list instead.
     */
    private List<String> unsupportAreas;
    //商品列表
    private List<SimpleProductResp> productList;
    private String unsupportAreaString;
    /**
     * The single line item sent with the order. Its price and num come from the Intent and are not
     * rebuilt here.
     */
    private OrderItemReq orderItemReq;
    private int couponPageNum = 1;
    /**
     * The full face value of the applied coupon, even when the discount on screen is capped;
     * updateTotal does the capping.
     */
    private double couponAmount;
    private ArrayList<CouponBean> coupons;
    private CouponBean selectedCoupon;
    private double balance;
    /**
     * Goods subtotal, price times goodsCount, before freight and coupon; it is also the threshold
     * for choosing balance payment.
     */
    private double payAmount;
    /**
     * Last freight returned by the server. It stays 0 until the first freight reply and keeps its
     * old value if a later request fails.
     */
    private double shippingAmount;
    /**
     * Selected method behind the confirm button: 1 balance, 2 WeChat, 3 Alipay, as set by the
     * three selector buttons.
     */
    private int payMethod = 1;
    /**
     * Token from the prepay reply. It is required before the password dialog opens and is sent
     * with the balance payment.
     */
    private String prepayInvalid;
    private long payOrderId;
    private String payOrderNo;
    /**
     * Id of the applied coupon, or 0 when none; submitOrder sends 0 for any value that is not
     * positive.
     */
    private int couponId;


    private ImageView productImage;
    private TextView productNameText;
    private TextView storeText;
    private TextView priceText;
    private TextView freightText;
    private TextView totalText;
    private Button wechatPayButton;
    private Button alipayPayButton;
    private RelativeLayout addressRoot;
    private TextView addressEmptyText;
    private RelativeLayout addressLayout;
    private TextView addressNameText;
    private TextView addressPhoneText;
    private TextView addressDetailText;
    private TextView goodsCountText;
    /**
     * Set by showAddress. It decides whether tapping the address row opens the address list or the
     * add-address screen.
     */
    private boolean hasAddress;
    private ImageButton balanceButton;
    private ImageButton aliButton;
    private ImageButton wechatButton;
    private LinearLayout balancePayLayout;
    private LinearLayout wechatPayLayout;
    private LinearLayout aliPayLayout;
    private TextView couponAvailableText;
    private TextView couponDiscountText;
    private TextView availableBalanceText;
    private Button goPayButton;
    private RelativeLayout couponsLayout;
    private TextView transFeeText;//运费
    private TextView totalAmountText;//订单金额
    private TextView couponDiscountAmountText;//优惠券金额
    private RelativeLayout couponDiscountLayout;
    private EditText remarkEdit;

    /**
     * Pay-type code matching the submitOrder argument: 2 balance, 0 WeChat, 1 Alipay.
     */
    private int payType;

    private OrderCallbackHandler orderCallback;
    private UserCallbackHandler userCallback;
    private OrderEngine orderEngine;
    private UserEngine userEngine;
    /**
     * Order request that builds up over time; address id and remark are set as they arrive, and
     * the rest is filled in by submitOrder.
     */
    private AddOrderReq addOrderReq;
    private OrderItemReq freightOrderItemReq;
    /**
     * Resolved once in initData; requestFreight falls back to the list entry at selectedPosition
     * when this is null.
     */
    private SimpleProductResp selectedProduct;

    @Override
    public String getDefaultTitle() {
        return "提交订单";
    }

    @Override
    protected void initData() {
        // goods, orderItemReq and goodsCount must all be supplied, because initList and
        // requestFreight dereference goods and orderItemReq without checking.
        goods = (GoodsResp) getIntent().getSerializableExtra("GoodsResp");
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        unsupportAreaString = getIntent().getStringExtra("unsupportAreaString");
        orderItemReq = (OrderItemReq) getIntent().getSerializableExtra("orderItemReq");
        goodsCount = getIntent().getIntExtra("goodsCount", 1);
        // selectedPosition indexes goods.getListSimpleProductResp(), so it must be within that list's range.
        if (goods != null) {
            selectedProduct = goods.getListSimpleProductResp().get(selectedPosition);
        }
        if (!TextUtils.isEmpty(unsupportAreaString)) {
            // Example: "A,B" becomes the list [A, B], which AddressValidator later checks the
            // delivery address against.
            String[] s = unsupportAreaString.split(",");
            if (s.length != 0 && !TextUtils.isEmpty(s[0])) {
                unsupportAreas = Arrays.asList(s);
            }
        } else {
            unsupportAreas = new ArrayList<>();
        }
        // The engines and handlers are only created here; they receive no replies until onResume
        // registers the handlers.
        addOrderReq = new AddOrderReq();
        orderEngine = new OrderEngine();
        userEngine = new UserEngine();
        orderCallback = new OrderCallbackHandler();
        userCallback = new UserCallbackHandler();
        // A cached balance is used directly. Otherwise the balance comes later through
        // onGetAccountInfoSuccess, which reruns updatePayMethod.
        if (AccountManager.getInstance().getBalance() != null) {
            balance = AccountManager.getInstance().getBalance().getAvailableBalance();
        } else {
            userEngine.getAccountInfo(AccountManager.getInstance().getMemberIdOrLogin());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_fillorder);
    }

    @Override
    protected void initView() {
        productImage = (ImageView) findView(R.id.iv_buy_details_product);
        productNameText = (TextView) findView(R.id.tv_buy_product_name);
        storeText = (TextView) findView(R.id.tv_buy_enablestore);
        priceText = (TextView) findView(R.id.tv_buy_price);
        freightText = (TextView) findView(R.id.goods_fillorders);
        remarkEdit = (EditText) findView(R.id.goods_remarks);
        totalText = (TextView) findView(R.id.tv_buy_details_total);
        wechatPayButton = (Button) findView(R.id.btn_buy_details_wechat_pay);
        alipayPayButton = (Button) findView(R.id.btn_buy_details_alipay_pay);
        goPayButton = (Button) findView(R.id.btn_go_pay);

        addressRoot = (RelativeLayout) findView(R.id.goods_addr_root);
        addressEmptyText = (TextView) findView(R.id.view_addr_hasnot);
        addressLayout = (RelativeLayout) findView(R.id.view_addr_has);
        addressNameText = (TextView) findView(R.id.view_addr_name);
        addressPhoneText = (TextView) findView(R.id.view_addr_phone);
        addressDetailText = (TextView) findView(R.id.view_addr_address);
        goodsCountText = (TextView) findView(R.id.goods_count);

        balanceButton = (ImageButton) findView(R.id.btn_balance);
        aliButton = (ImageButton) findView(R.id.btn_ali);
        wechatButton = (ImageButton) findView(R.id.btn_wechat);
        balancePayLayout = (LinearLayout) findView(R.id.balance_pay);
        wechatPayLayout = (LinearLayout) findView(R.id.wechat_pay);
        aliPayLayout = (LinearLayout) findView(R.id.ali_pay);
        couponAvailableText = (TextView) findView(R.id.coupon_available);
        couponDiscountText = (TextView) findView(R.id.coupon_discount);
        availableBalanceText = (TextView) findView(R.id.tv_available_balance);
        couponsLayout = (RelativeLayout) findView(R.id.rl_coupons);
        couponDiscountLayout = (RelativeLayout) findView(R.id.rl_coupon_discount);

        transFeeText = (TextView) findView(R.id.tv_trans_fee);
        totalAmountText = (TextView) findView(R.id.tv_total_amount);
        couponDiscountAmountText = (TextView) findView(R.id.tv_coupon_discount);
    }

    @Override
    protected void initList() {
        //初始化视图的地方
        if (goods != null) {
            if (goods.getListGallery() != null && !goods.getListGallery().isEmpty()) {
                ImageLoader.loadImage(goods.getListGallery().get(0), productImage, this);
            }
            productList = goods.getListSimpleProductResp();
            if (!productList.isEmpty()) {
                // The same variant index as selectedProduct; for this entry, a blank product name
                // or title falls back to the goods name.
                SimpleProductResp simpleProductResp = productList.get(selectedPosition);
                priceText.setText("售价 ¥ " + simpleProductResp.getPrice());
                String productName = simpleProductResp.getProductName();
                if (TextUtils.isEmpty(productName)) {
                    productName = goods.getGoodsName();
                }
                productNameText.setText(productName);
                storeText.setText(TextUtils.isEmpty(simpleProductResp.getTitle()) ? goods.getGoodsName() : simpleProductResp.getTitle());
            }
        }
        goodsCountText.setText("x" + goodsCount);

        // Subtotal from the Intent item price, for example 19.9 × 3 = 59.7 through
        // DecimalUtils.multiply2.
        payAmount = DecimalUtils.multiply2(orderItemReq.getPrice(), goodsCount);
        updatePayMethod();
        // Two independent requests: the address reply may start a freight request, and the coupon
        // reply may auto-apply a coupon. Both finish by recomputing the total.
        userEngine.getDefaultAddress(AccountManager.getInstance().getMemberId());
        userEngine.getCoupons(AccountManager.getInstance().getMemberId(), goods.getGoodsId(), 40, couponPageNum, payAmount);
    }

    /**
     * Picks the default method from what is known now. If the balance covers the subtotal, balance
     * is chosen, otherwise WeChat; for example balance 50 against subtotal 80 selects WeChat. It
     * compares against the subtotal only, not the freight-inclusive total.
     */
    private void updatePayMethod() {
        if (balance >= payAmount) {
            payMethod = 1;
            payType = 2;
            balanceButton.setSelected(true);
            wechatButton.setSelected(false);
            aliButton.setSelected(false);
        } else {
            payMethod = 2;
            payType = 0;
            balanceButton.setSelected(false);
            wechatButton.setSelected(true);
            aliButton.setSelected(false);
        }
        availableBalanceText.setText("余额支付（余额：¥" + balance + "）");
    }

    @Override
    protected void initListener() {
        wechatPayButton.setOnClickListener(this);
        alipayPayButton.setOnClickListener(this);
        goPayButton.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        balanceButton.setOnClickListener(this);
        aliButton.setOnClickListener(this);
        couponsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // hasAddress comes from the last showAddress call, so the row opens the list only
            // after an address has been displayed.
            case R.id.goods_addr_root:
                if (hasAddress) {
                    Navigator.toAddressList(this, true);
                } else {
                    Navigator.toAddAddress(this, 0);
                }
                break;
            // These three cases only record the choice and move the selection highlight; nothing
            // is sent until the confirm button.
            case R.id.btn_balance:
                payMethod = 1;
                payType = 2;
                aliButton.setSelected(false);
                balanceButton.setSelected(true);
                wechatButton.setSelected(false);
                break;
            case R.id.btn_wechat:
                payMethod = 2;
                payType = 0;
                aliButton.setSelected(false);
                balanceButton.setSelected(false);
                wechatButton.setSelected(true);
                break;
            case R.id.btn_ali:
                payMethod = 3;
                payType = 1;
                aliButton.setSelected(true);
                balanceButton.setSelected(false);
                wechatButton.setSelected(false);
                break;
            case R.id.rl_coupons:
                // Request code 1001 routes the chosen coupon back through onActivityResult into
                // applyCoupon.
                intent = new Intent(this, SelectCouponActivity.class);
                intent.putExtra("goodsId", goods.getGoodsId());
                intent.putExtra("payAmount", payAmount);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_buy_details_wechat_pay:
                // Without WeChat installed, the order is not submitted and the buttons stay
                // enabled.
                if (!new WeixinShare(this).isWeixinInstalled()) {
                    ToastUtil.showShort("请先下载微信");
                    BaseActivity.currentActivity.getLoadingDialog().dismiss();
                    return;
                }
                // Disabling the buttons first blocks repeat taps while the order request is in
                // flight; the failure and payment callbacks turn them back on.
                setSubmitEnabled(false);
                submitOrder(0);
                break;
            case R.id.btn_buy_details_alipay_pay:
                setSubmitEnabled(false);
                submitOrder(1);
                break;
            case R.id.btn_go_pay://确认支付
                // Maps the method choice to the submitOrder code: 1 becomes 2 (balance), 2 becomes
                // 0 (WeChat), 3 becomes 1 (Alipay).
                if (payMethod == 1) {
                    submitOrder(2);
                } else if (payMethod == 2) {
                    submitOrder(0);
                } else if (payMethod == 3) {
                    submitOrder(1);
                }
                break;
        }
    }

    /**
     * The checks run in a fixed order: stock shortage, then missing address id, then zero
     * quantity. Only when all pass does it finish the request, send it and show the loading
     * dialog, which the add-order callbacks dismiss.
     */
    private void submitOrder(int payType) {
        // A blank field leaves any remark set earlier, for example one pushed by message 3003, in
        // place.
        if (!remarkEdit.getText().toString().trim().isEmpty()) {
            addOrderReq.setRemark(remarkEdit.getText().toString().trim());
        }
        if (stockShortage) {
            ToastUtil.showRes(R.string.orderitem_not_enough);
            setSubmitEnabled(true);
        } else if (addOrderReq.getAddress_id() == 0) {
            Navigator.toAddAddress(this, 0);
        } else if (orderItemReq.getNum() == 0) {
            ToastUtil.showRes(R.string.orderitem_lost_num);
        } else {
            addOrderReq.setShippingAmount(shippingAmount);
            addOrderReq.setCouponId(couponId > 0 ? couponId : 0);

            this.payType = payType;
            // The order always carries exactly one item, the orderItemReq from the Intent.
            ArrayList<OrderItemReq> orderItemList = new ArrayList<>(1);
            orderItemList.add(orderItemReq);
            addOrderReq.setMember_id(AccountManager.getInstance().getMemberId());
            addOrderReq.setCouponAmount(couponAmount);
            addOrderReq.setOrderItemList(orderItemList);
            orderEngine.addOrder(addOrderReq);
            getLoadingDialog().show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PayResultNotifier.getInstance().addListener(this);
        AliPayManager.getInstance().addListener(this);
        // A payment still marked as in progress when the screen returns is reported to listeners
        // with the result -2.
        if (PayResultNotifier.getInstance().isPaying()) {
            PayResultNotifier.getInstance().notifyResult(-2);
        }
        // The two message ids handled by onMessage: 3003 carries a remark and 3005 carries an
        // address.
        WNApplication.appConfig.register(3003, this);
        WNApplication.appConfig.register(3005, this);
        orderEngine.register(orderCallback);
        userEngine.register(userCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderEngine.unregister(orderCallback);
        userEngine.unregister(userCallback);
        PayResultNotifier.getInstance().removeListener(this);
        AliPayManager.getInstance().removeListener(this);
        WNApplication.appConfig.unregister(3003, this);
        WNApplication.appConfig.unregister(3005, this);
    }


    @Override
    public void onMessage(Message message) {
        String remark;
        switch (message.what) {
            // Keeps the request and the edit field in step, so submitOrder sees the same remark
            // either way.
            case 3003:
                remark = message.getData().getString("remark");
                addOrderReq.setRemark(remark);
                remarkEdit.setText(remark);
                break;
            // The address is shown first. Its id is stored only when both the address and
            // unsupportAreas are non-null; otherwise the id is reset to 0, which makes submitOrder
            // open the add-address screen.
            case 3005:
                address = (AddressBean) message.getData().getSerializable("address");
                showAddress(address);
                if (address != null && unsupportAreas != null) {
                    addOrderReq.setAddress_id(address.getAddr_id());
                    if (AddressValidator.isAddressAllowed(this, unsupportAreas, address)) {
                        enableSubmitButtons();
                    } else {
                        disableSubmitForUnsupportedArea();
                    }
                } else {
                    addOrderReq.setAddress_id(0);
                }
                // Runs for any outcome; with a null address it shows free shipping and recomputes
                // the total with the current shippingAmount.
                requestFreight();
                break;
        }
    }

    /**
     * 启用支付按钮
     */
    public void enableSubmitButtons() {
        wechatPayButton.setClickable(true);
        alipayPayButton.setClickable(true);
        wechatPayButton.setEnabled(true);
        alipayPayButton.setEnabled(true);
        wechatPayButton.setBackgroundResource(R.drawable.btn_normal_selector);
        alipayPayButton.setBackgroundResource(R.drawable.btn_normal_selector);
        wechatPayButton.setTextColor(Color.WHITE);
        alipayPayButton.setTextColor(Color.WHITE);
    }

    /**
     * 禁用支付按钮
     *
     * @param msg 当前不可用时，提示文案。
     */
    public void disableSubmitButtons(String msg) {
        wechatPayButton.setClickable(false);
        alipayPayButton.setClickable(false);
        wechatPayButton.setEnabled(false);
        alipayPayButton.setEnabled(false);
        wechatPayButton.setBackgroundColor(Color.parseColor("#C8CBCBCB"));
        alipayPayButton.setBackgroundColor(Color.parseColor("#C8CBCBCB"));
        wechatPayButton.setTextColor(Color.parseColor("#333333"));
        alipayPayButton.setTextColor(Color.parseColor("#333333"));
        if (msg.isEmpty()) {
            msg = "抱歉，该地区不支持发货，无法完成购买，再去看看其他商品吧~";
        }
        ToastUtil.showShort(msg);
    }

    /**
     * 禁用支付按钮
     */
    public void disableSubmitForUnsupportedArea() {
        disableSubmitButtons("");
    }

    @Override
    public void onProgress(int index, int total) {
        if (this != null) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            // A total of 0 counts as success and leads to the order list; any other total shows
            // the purchase-failed toast. The buttons are re-enabled either way.
            if (total == 0) {
                setSubmitEnabled(true);
                Navigator.toOrderList(this, 2);
                FillOrdersActivity.this.finish();
            } else {
                setSubmitEnabled(true);
                ToastUtil.showRes(R.string.goods_buy_fail);
            }
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        wechatPayButton.setEnabled(enabled);
        alipayPayButton.setEnabled(enabled);
    }

    /**
     * Address parts are joined with no separator and null parts are skipped. For example, province
     * "P", city null, region "R" and address "X" give "PRX".
     */
    public void showAddress(AddressBean address) {
        StringBuffer stringBuffer;
        if (address == null) {
            hasAddress = false;
            addressEmptyText.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            hasAddress = true;
            addressEmptyText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            addressNameText.setText(address.getName());
            addressPhoneText.setText(address.getMobile());
            stringBuffer = new StringBuffer();
            if (address.getProvince() != null) {
                stringBuffer.append(address.getProvince());
            }
            if (address.getCity() != null) {
                stringBuffer.append(address.getCity());
            }
            if (address.getRegion() != null) {
                stringBuffer.append(address.getRegion());
            }
            if (address.getAddr() != null) {
                stringBuffer.append(address.getAddr());
            }
            addressDetailText.setText(stringBuffer.toString());
        }
    }

    /**
     * Uses a local AddOrderReq that hides the field of the same name, so the freight quote never
     * changes the real order request. The reply comes back through onGetOrderFreightSuccess or
     * onGetOrderFreightFail.
     */
    public void requestFreight() {
        //若有地址则校验配送
        if (address != null) {
            AddOrderReq addOrderReq = new AddOrderReq();
            addOrderReq.setAddress_id(address.getAddr_id());
            addOrderReq.setMember_id(AccountManager.getInstance().getMemberId());
            ArrayList<OrderItemReq> orderItemReqList = new ArrayList<>();
            // The quote item is rebuilt from the selected variant's price, product id and weight,
            // together with goodsCount.
            freightOrderItemReq = new OrderItemReq();
            freightOrderItemReq.setGoods_id(goods.getGoodsId());
            freightOrderItemReq.setNum(goodsCount);
            freightOrderItemReq.setPrice(selectedProduct == null ? goods.getListSimpleProductResp().get(selectedPosition).getPrice() : selectedProduct.getPrice());
            freightOrderItemReq.setProduct_id(selectedProduct == null ? goods.getListSimpleProductResp().get(selectedPosition).getProductId() : selectedProduct.getProductId());
            freightOrderItemReq.setWeight(selectedProduct == null ? goods.getListSimpleProductResp().get(selectedPosition).getWeight() : selectedProduct.getWeight());
            orderItemReqList.add(freightOrderItemReq);
            addOrderReq.setOrderItemList(orderItemReqList);
            orderEngine.getOrderfreight(addOrderReq);
        } else {
            freightText.setText("包邮");
            transFeeText.setText("+ ¥ 0.00");
            updateTotal(shippingAmount);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null coupon in the result is allowed and clears the discount through applyCoupon.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            selectedCoupon = (CouponBean) data.getSerializableExtra("coupon");
            applyCoupon();
        }
        if (resultCode == RESULT_OK && requestCode == 1003) {
            String payPwd = data.getStringExtra("payPwd");
            // The password must be non-empty and at least six characters; otherwise nothing is
            // sent.
            if (TextUtils.isEmpty(payPwd)) {
                ToastUtil.showShort("请输入支付密码");
                return;
            } else if (payPwd.length() < 6) {
                ToastUtil.showShort("支付密码少于六位");
                return;
            }
            // The amount is read back from totalText, which updateTotal fills with a plain number
            // so that parseDouble can read it.
            double payAmount = Double.parseDouble(totalText.getText().toString().trim());
            orderEngine.balancePay(payOrderNo, prepayInvalid, payOrderId, payPwd, payAmount);
            getLoadingDialog().show();
        }
    }

    /**
     * Updates the coupon labels and couponAmount, then recomputes the total. When the discount
     * reaches the subtotal, the label is capped: with freight above 0 it shows the subtotal; with
     * no freight it shows the subtotal minus 0.01, so 100 shows "99.99".
     */
    private void applyCoupon() {
        if (selectedCoupon == null) {
            couponId = 0;
            couponDiscountText.setText(" ¥ 0.00");
            couponDiscountText.setVisibility(View.INVISIBLE);
            couponDiscountAmountText.setText("- ¥ 0.00");
            couponDiscountLayout.setVisibility(View.GONE);
            couponAmount = 0;
            updateTotal(shippingAmount);
        } else {
            couponId = selectedCoupon.getCouponId();
            couponDiscountText.setText(" ¥ " + selectedCoupon.getDiscount());
            if (selectedCoupon.getDiscount() >= payAmount) {
                if (shippingAmount > 0) {
                    couponDiscountAmountText.setText("- ¥ " + payAmount);
                } else {
                    DecimalFormat df = new DecimalFormat("0.00");
                    couponDiscountAmountText.setText("- ¥ " + df.format(payAmount - 0.01));
                }
            } else {
                couponDiscountAmountText.setText("- ¥ " + selectedCoupon.getDiscount());
            }
            couponDiscountText.setVisibility(View.VISIBLE);
            couponDiscountLayout.setVisibility(View.VISIBLE);
            // The uncapped discount is stored; updateTotal caps what is charged.
            couponAmount = selectedCoupon.getDiscount();
            updateTotal(shippingAmount);
        }
    }

    /**
     * The payable amount is subtotal plus freight minus coupon. For example, subtotal 100, freight
     * 12 and coupon 20 give 112, then 92. When the coupon covers the subtotal, only the freight is
     * charged, or 0.01 if the freight is 0.
     */
    private void updateTotal(double transFee) {
        double total = DecimalUtils.add2(payAmount, transFee);
        if (couponAmount >= payAmount) {
            if (transFee > 0) {
                totalText.setText("" + transFee);
            } else {
                totalText.setText("" + (transFee + 0.01));
            }
        } else {
            totalText.setText("" + DecimalUtils.add2(total, -couponAmount));
        }
    }

    /**
     * Handles OrderEngine replies for freight quotes, order creation, prepay, balance payment and
     * the two third-party payment requests. Every reply path dismisses the loading dialog.
     */
    class OrderCallbackHandler extends OrderCallback.Stub {
        final FillOrdersActivity fillOrdersActivity = FillOrdersActivity.this;

        @Override
        public void onPrepaySuccess(GetPrepayResp getPrepayResp) {
            getLoadingDialog().dismiss();
            // An empty token ends the balance flow with a toast. Otherwise the password dialog
            // opens with request code 1003, and onActivityResult picks up its result.
            prepayInvalid = getPrepayResp.getData().getInvalid();
            if (TextUtils.isEmpty(prepayInvalid)) {
                ToastUtil.showShort("余额支付校验失败！");
            } else {
                Intent intent = new Intent(FillOrdersActivity.this, PayDialogActivity.class);
                intent.putExtra("balance", balance);
                intent.putExtra("payAmount", Double.parseDouble(totalText.getText().toString().trim()));
                startActivityForResult(intent, 1003);
            }
        }

        @Override
        public void onPrepayFail(int code, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
            // For code 2000 a dialog asks the user to set a payment password, and its button is
            // wired to SetPayPasswordListener.
            if (code == 2000) {
                MessageDialog messageDialog = new MessageDialog(FillOrdersActivity.this);
                messageDialog.buttonCount(1)
                        .content("为保障您的资金安全，请设置支付密码！")
                        .titleVisible(false)
                        .style(0)
                        .contentGravity(17)
                        .contentTextSize(14.0F)
                        .buttonTexts(new String[]{"前往设置"})
                        .buttonBackgrounds(new int[]{R.drawable.btn_normal_selector});
                messageDialog.setButtonListeners(new DialogButtonListener[]{new SetPayPasswordListener(this, messageDialog)});
                messageDialog.show();
            }
        }

        @Override
        public void onBalancePaySuccess(BaseResp baseResp) {
            getLoadingDialog().dismiss();
            // Refreshes the cached balance before leaving, so later screens do not show the
            // pre-payment amount.
            AccountManager.getInstance().refreshAccountInfo();
            Navigator.toOrderList(FillOrdersActivity.this, 2);
            FillOrdersActivity.this.finish();
        }

        @Override
        public void onBalancePayFail(int code, String msg) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(msg);
        }

        @Override
        public void onAddOrderSuccess(GetAddOrderResp data) {
            getLoadingDialog().dismiss();
            BehaviorTracker.getInstance().report(getActivity(), 20, "支付", data.getData());
            // Hands the order data, the balance and the on-screen payable total to the pay-order
            // screen; this screen stays open.
            Navigator.toPayOrder(FillOrdersActivity.this, data.getData(), balance, Double.parseDouble(totalText.getText().toString().trim()));
        }

        @Override
        public void onGetOrderFreightSuccess(GetFillOrderResp getFillOrderResp) {
            super.onGetOrderFreightSuccess(getFillOrderResp);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            // The area check runs again for every quote, because the address may have changed
            // since the last one.
            if (unsupportAreas != null) {
                if (AddressValidator.isAddressAllowed(FillOrdersActivity.this, unsupportAreas, address)) {
                    enableSubmitButtons();
                } else {
                    disableSubmitForUnsupportedArea();
                }
            } else {
                enableSubmitButtons();
            }
            // shippingAmount must be stored before applyCoupon, because applyCoupon and
            // updateTotal both read it.
            shippingAmount = getFillOrderResp.getData();
            transFeeText.setText("+ ¥ " + shippingAmount);
            totalAmountText.setText("¥ " + payAmount);
            applyCoupon();
            updateTotal(shippingAmount);
        }

        @Override
        public void onGetOrderFreightFail(int errorCode, String msg) {
            super.onGetOrderFreightFail(errorCode, msg);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            // The failure shows zero freight, but the total uses the previous shippingAmount and
            // payment stays blocked with the server message.
            freightText.setText("¥ 0");
            transFeeText.setText("+ " + "¥ 0");
            int count = goodsCount;
            updateTotal(shippingAmount);
            disableSubmitButtons(msg);
        }

        @Override
        public void onAddOrderFail(int code, String msg) {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ResultMessage.getServiceErrorMessage(FillOrdersActivity.this, code, msg);
            setSubmitEnabled(true);
            ToastUtil.showShort(msg);
        }

        @Override
        public void onAliPaySuccess(GetAliPayResp getAliPayResp) {
            setSubmitEnabled(true);
            BehaviorTracker.getInstance().report(getActivity(), 20, "支付宝支付", goods.getGoodsId() + "");
            // The pay info must be set before pay(); the result returns later through the
            // registered progress listener.
            AliPayManager.getInstance().setPayInfo(getAliPayResp.getData().getPayInfo());
            AliPayManager.getInstance().pay();
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onAliPayFail(int code, String msg) {
            setSubmitEnabled(true);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ToastUtil.showShort("当前使用支付宝支付的用户过多,请使用微信支付!");
        }

        @Override
        public void onWeixinPaySuccess(GetWeixinPayResp getWeixinPayResp) {
            BehaviorTracker.getInstance().report(getActivity(), 20, "微信支付", goods.getGoodsId() + "");
            setSubmitEnabled(true);
            // Wraps the server data for PayResultNotifier, which then starts WeChat payment; the
            // result returns through onProgress.
            PayResultNotifier.WeixinPayInfo payInfo = new PayResultNotifier.WeixinPayInfo(getWeixinPayResp.getData());
            PayResultNotifier.getInstance().setPayInfo(payInfo);
            PayResultNotifier.getInstance().pay();
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onWeixinPayFail(int code, String msg) {
            setSubmitEnabled(true);
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
            ToastUtil.showShort("当前使用微信支付的用户过多,请使用支付宝支付!");
        }
    }

    /**
     * Handles UserEngine replies for the default address, coupons, account balance and
     * payment-password checks.
     */
    class UserCallbackHandler extends UserCallback.Stub {
        final FillOrdersActivity fillOrdersActivity = FillOrdersActivity.this;

        @Override
        public void operateCollectionSuccess(BaseResp bResp) {

        }

        @Override
        public void getDefaultAddressSuccess(AddressResp addressResp) {
            if (addressResp.getData() != null) {
                AddressBean addressBean = addressResp.getData();
                // Caches the address globally, shows it and records its id, then requests freight;
                // the area check runs in the freight reply.
                DefaultAddressManager.getInstance().setDefaultAddress(addressBean);
                address = addressBean;
                showAddress(address);
                if (address != null) {
                    addOrderReq.setAddress_id(address.getAddr_id());
                    requestFreight();
                }
            } else {
                // With no default address, the empty address view and free shipping are shown, but
                // no freight request or total update is made here.
                showAddress(addressResp.getData());
                freightText.setText("包邮");
                transFeeText.setText("+ ¥ 0.00");
            }
        }

        @Override
        public void getDefaultAddressFail(int errorCode, String msg) {
            ToastUtil.showRes(R.string.get_address_fail);
        }

        @Override
        public void onGetCouponsSuccess(GetCouponsResp getCouponsResp) {
            if (getCouponsResp != null && getCouponsResp.getData() != null) {
                couponAvailableText.setText("(" + getCouponsResp.getData().getTotalCount() + "张可用" + ")");
                if (getCouponsResp.getData().getResult().size() > 0) {
                    // The result list must be an ArrayList for this cast. The first coupon is
                    // applied automatically, and the user can replace it through the coupon
                    // screen.
                    coupons = (ArrayList<CouponBean>) getCouponsResp.getData().getResult();
                    selectedCoupon = getCouponsResp.getData().getResult().get(0);
                    applyCoupon();
                } else {
                    couponDiscountLayout.setVisibility(View.GONE);
                    couponDiscountText.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onGetCouponsFail(int errorCode, String msg) {
            ToastUtil.showShort(msg);
            couponAvailableText.setText("(" + 0 + "张可用" + ")");
            couponDiscountText.setText("已抵扣 ¥ " + 0 + ".00");
        }

        @Override
        public void onGetAccountInfoSuccess(GetAccountBalanceResp getAccountBalanceResp) {
            if (getAccountBalanceResp != null && getAccountBalanceResp.getData() != null) {
                AccountManager.getInstance().setBalance(getAccountBalanceResp.getData());
                // The cached balance is updated too, and the default payment method is chosen
                // again against the subtotal.
                balance = getAccountBalanceResp.getData().getAvailableBalance();
                updatePayMethod();
            }
        }

        @Override
        public void onGetAccountInfoFail(int code, String msg) {
            ToastUtil.showShort(msg);
        }

        @Override
        public void onCheckPayPwdSuccess(BaseResp baseResp) {
            // Code 0 submits the order as a balance payment (code 2); any other code only closes
            // the loading dialog.
            if (baseResp.getCode() == 0) {
                submitOrder(2);
            } else {
                getLoadingDialog().dismiss();
            }
        }

        @Override
        public void onCheckPayPwdFail(int code, String msg) {
            getLoadingDialog().dismiss();
            // Any failure of the password check leads to the same set-password prompt that a
            // prepay failure with code 2000 shows.
            MessageDialog messageDialog = new MessageDialog(FillOrdersActivity.this);
            messageDialog.buttonCount(1)
                    .content("为保障您的资金安全，请设置支付密码！")
                    .titleVisible(false)
                    .style(0)
                    .contentGravity(17)
                    .contentTextSize(14.0F)
                    .buttonTexts(new String[]{"前往设置"})
                    .buttonBackgrounds(new int[]{R.drawable.btn_normal_selector});
            messageDialog.setButtonListeners(new DialogButtonListener[]{new SetPayPasswordDialogListener(this, messageDialog)});
            messageDialog.show();
        }
    }
}
