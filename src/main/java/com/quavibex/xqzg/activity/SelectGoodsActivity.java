/*
 * Lets the user pick one product variant of a goods item and a quantity, then passes both on to
 * FillOrdersActivity. initData reads the goods, the preselected variant index and an area string
 * from the launching Intent. initList draws one selectable tab per variant and sets the starting
 * quantity and total for the preselected variant. Variant taps, the minus and plus buttons and
 * updateTotal all share the stock field and orderItem. selectProduct sets orderItem's price and
 * ids, and updateTotal sets its count. On confirm, the quantity is read back from the goodsAmount
 * label, so that label holds the count that gets sent.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.GoodsResp;
import com.quavibex.xqzg.model.SimpleProductResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.OrderItemReq;
import com.quavibex.xqzg.utils.DecimalUtils;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.FlowLayout;

import java.util.List;

/**
 * 选择商品规格页面
 */
public class SelectGoodsActivity extends BaseImmerToolBarActivity {

    private ImageView smallGoodsImage;
    private ImageView reduceButton;
    private ImageView increaseButton;

    private TextView productName;
    private TextView inventoryText;
    private TextView priceText;
    private TextView goodsAmount;
    private TextView goodsTotal;
    private TextView amountText;
    /**
     * Available stock of the variant currently shown. increaseAmount caps the quantity at this
     * value, and decreaseAmount uses it to choose between 1 and 0.
     */
    private int stock;

    FlowLayout specifications;

    private Button confirmButton;

    private GoodsResp goods;
    /**
     * Index into products of the variant drawn as selected. It comes from the Intent, defaults to
     * 0 and is forwarded to FillOrdersActivity on confirm.
     */
    int selectedPosition = 0;
    private SimpleProductResp selectedProduct;
    private List<SimpleProductResp> products;
    private String unsupportArea;
    /**
     * Line item passed to FillOrdersActivity. selectProduct fills its goods id, product id and
     * price, and updateTotal sets its count.
     */
    private OrderItemReq orderItem;

    private AddOrderReq orderRequest;
    private UserEngine userEngine;

    @Override
    public String getDefaultTitle() {
        return "";
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the key is absent; initList then draws nothing.
        goods = (GoodsResp) getIntent().getSerializableExtra("GoodsResp");
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        unsupportArea = getIntent().getStringExtra("unsupportAreaString");
        orderItem = new OrderItemReq();
        orderRequest = new AddOrderReq();
        userEngine = new UserEngine();
        orderRequest.setMember_id(AccountManager.getInstance().getMemberId());

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_goods);

    }

    @Override
    protected void initView() {
        smallGoodsImage = (ImageView) findView(R.id.goods_img_small);
        productName = (TextView) findView(R.id.product_name);
        inventoryText = (TextView) findView(R.id.product_inventory);
        priceText = (TextView) findView(R.id.product_price);
        reduceButton = (ImageView) findView(R.id.reduce_goods);
        goodsAmount = (TextView) findView(R.id.goods_amount);
        increaseButton = (ImageView) findView(R.id.increase_goods);
        goodsTotal = (TextView) findView(R.id.goods_total);
        amountText = (TextView) findView(R.id.amount);
        specifications = (FlowLayout) findView(R.id.goods_specifications);
        confirmButton = (Button) findView(R.id.btn_confirm);
    }

    @Override
    protected void initList() {
        if (goods != null) {
            if (goods.getListGallery() != null && !goods.getListGallery().isEmpty()) {
                // Only the first gallery image is used as the thumbnail.
                ImageLoader.loadImage(goods.getListGallery().get(0), smallGoodsImage, this);

            }
            products = goods.getListSimpleProductResp();
            if (!products.isEmpty()) {
                // This is a local variable, separate from the selectedProduct field, which only
                // onItemClick assigns.
                SimpleProductResp selectedProduct = products.get(selectedPosition);
                stock = selectedProduct.getEnableStore();
                inventoryText.setText("库存 " + selectedProduct.getEnableStore());
                productName.setText(TextUtils.isEmpty(selectedProduct.getTitle()) ? goods.getGoodsName() : selectedProduct.getTitle());
                if (products.size() > 0) {
                    specifications.setVisibility(View.VISIBLE);
                    // One params object is shared by every tab, and its margins are reset to the
                    // same values on each pass. The margins are raw pixels, while padding and
                    // minimum width are converted from dp.
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    int spaceVertical = DeviceUtil.dipToPx(this, 10);
                    int spaceHorizontal = DeviceUtil.dipToPx(this, 5);
                    int minWidth = DeviceUtil.dipToPx(this, 50);
                    for (int i = 0; i < products.size(); i++) {
                        SimpleProductResp product = products.get(i);
                        TextView tv = new TextView(this);
                        layoutParams.leftMargin = 10;
                        layoutParams.rightMargin = 10;
                        layoutParams.topMargin = 5;
                        layoutParams.bottomMargin = 5;
                        tv.setPadding(spaceVertical, spaceHorizontal, spaceVertical, spaceHorizontal);
                        tv.setMinWidth(minWidth);
                        tv.setGravity(Gravity.CENTER);
                        tv.setText(product.getProductName());
                        // This second setPadding replaces the one above, so each tab ends up with
                        // 10dp padding on all four sides.
                        tv.setPadding(spaceVertical, spaceVertical, spaceVertical, spaceVertical);
                        tv.setBackground(getResources().getDrawable(R.drawable.cb_buy_selector));
                        tv.setTextColor(getResources().getColor(R.color.colorC8));
                        // The tag stores the list index, which onItemClick casts back to int to
                        // look up the variant.
                        tv.setTag(i);
                        tv.setOnClickListener(new GoodsTabClickListener(this));
                        // Only the preselected tab starts in the selected state with the highlight
                        // text colour.
                        if (i == selectedPosition) {
                            tv.setSelected(true);
                            tv.setTextColor(getResources().getColor(R.color.colorCC));
                        }
                        specifications.addView(tv, layoutParams);
                    }
                } else {
                    specifications.setVisibility(View.VISIBLE);
                }


                // Out of stock starts the quantity at 0 and skips selectProduct, so orderItem gets
                // no ids or price. In stock starts at 1 and copies the variant's price first; for
                // example, price 12.5 gives quantity 1 and ¥12.5.
                if (selectedProduct.getEnableStore() == 0) {
                    goodsAmount.setText(String.valueOf(0));
                    updateTotal(0);
                    goodsTotal.setText(goodsAmount.getText());
                    // Overwrites the amount that updateTotal just wrote, showing "¥ 0" with a
                    // space.
                    amountText.setText("¥ " + goodsAmount.getText());
                } else {
                    goodsAmount.setText(String.valueOf(1));
                    // selectProduct must run before updateTotal, because updateTotal multiplies by
                    // the price selectProduct stores.
                    selectProduct(selectedProduct);
                    updateTotal(1);
                    goodsTotal.setText(goodsAmount.getText());
                }

            }
        }
    }

    @Override
    protected void initListener() {
        reduceButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reduce_goods:
                decreaseAmount();
                break;

            case R.id.increase_goods:
                increaseAmount();
                break;

            case R.id.btn_confirm:
                // Reports a purchase event with code 18, tagged with the goods id, before opening
                // the order screen.
                BehaviorTracker.getInstance().report(getActivity(),
                        18,
                        "购买",
                        goods.getGoodsId() + "");

                Intent intent = new Intent(this, FillOrdersActivity.class);
                intent.putExtra("GoodsResp", goods);
                intent.putExtra("selectedPosition", selectedPosition);
                // Sends the area string from goods itself, not the unsupportArea value read in
                // initData.
                intent.putExtra("unsupportAreaString", goods.getUnsupportArea());
                // The quantity is parsed back from the label; it is 0 when the chosen variant has
                // no stock.
                intent.putExtra("goodsCount", Integer.parseInt(goodsAmount.getText().toString().trim()));
                intent.putExtra("orderItemReq", orderItem);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Handles a tap on a variant tab; v's tag must hold its Integer index. Resets the quantity to
     * 1, or to 0 when that variant has no stock, and reprices orderItem only for in-stock
     * variants.
     */
    public void onItemClick(View v) {
        int position = (int) v.getTag();
        selectedProduct = products.get(position);

        stock = selectedProduct.getEnableStore();
        inventoryText.setText("库存 " + selectedProduct.getEnableStore());
        productName.setText(TextUtils.isEmpty(selectedProduct.getTitle()) ? goods.getGoodsName() : selectedProduct.getTitle());
        if (selectedProduct.getEnableStore() == 0) {
            goodsAmount.setText(String.valueOf(0));
            goodsTotal.setText(String.valueOf(0));
            updateTotal(0);
        } else {
            goodsAmount.setText(String.valueOf(1));
            goodsTotal.setText(String.valueOf(1));
            selectProduct(selectedProduct);
            updateTotal(1);
        }
    }

    /**
     * 更新订单总额
     */
    public void updateTotal(int amount) {
        // Stores the count on orderItem and shows price times count from DecimalUtils.multiply2;
        // for example, price 9.9 and count 3 shows about ¥29.7.
        orderItem.setNum(amount);
        double total = DecimalUtils.multiply2(orderItem.getPrice(), amount);
        amountText.setText("¥" + total);
    }

    public void selectProduct(SimpleProductResp product) {
        // Resets the count to 0; callers then call updateTotal to set the real count.
        orderItem.setNum(0);
        orderItem.setGoods_id(goods.getGoodsId());
        orderItem.setPrice(product.getPrice());
        orderItem.setProduct_id(product.getProductId());
    }

    /**
     * Never goes below 1. At 1 or less it only recomputes the total for 1, or 0 when out of stock,
     * and leaves the label unchanged, so a label showing 0 stays at 0.
     */
    private void decreaseAmount() {
        // A label that fails to parse is treated as 0, which falls into the lower branch below.
        int amount = 0;
        try {
            amount = Integer.parseInt(goodsAmount.getText().toString());
        } catch (Exception e) {
        }
        if (amount <= 1) {
            updateTotal(stock > 0 ? 1 : 0);
        } else {
            amount -= 1;
            goodsAmount.setText(String.valueOf(amount));
            goodsTotal.setText(String.valueOf(amount));
            updateTotal(amount);
        }


    }

    private void increaseAmount() {

        // A label that fails to parse counts as 0.
        int amount = 0;
        try {
            amount = Integer.parseInt(goodsAmount.getText().toString());
        } catch (Exception e) {
        }

        // With stock 3 and a label of 3, only the toast appears. With stock 0, every press shows
        // the toast, so an out-of-stock variant stays at 0.
        if (amount >= stock) {
            ToastUtil.showShort("商品数量已达最大库存啦～");
        } else {
            amount += 1;
            goodsAmount.setText(String.valueOf(amount));
            goodsTotal.setText(String.valueOf(amount));
            updateTotal(amount);
        }
    }

}
