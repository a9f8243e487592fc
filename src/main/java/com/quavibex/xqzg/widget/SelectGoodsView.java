/*
 * A sliding panel that lets the user pick one variant of a goods item and a quantity, then opens
 * FillOrdersActivity with that choice. setData stores the goods and the starting variant index and
 * calls refreshData, which rebuilds the order item, the variant tags and the price texts. Tapping
 * a tag runs onSpecificationSelected, and the plus and minus buttons move the count between 1 and
 * maxStock; each of these paths ends in updateTotalPrice, which writes the count into orderItem
 * and reprices the subtotal. Whether the panel is shown is a matter of scroll offset: expand and
 * collapse animate through the Scroller that computeScroll consumes, onTouchEvent follows drags,
 * and open or close changes go to OnStatusListener. setData must run before confirm is tapped,
 * since the confirm branch reads goods.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.FillOrdersActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.model.GoodsResp;
import com.quavibex.xqzg.model.ProfitBean;
import com.quavibex.xqzg.model.SimpleProductResp;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.req.AddOrderReq;
import com.quavibex.xqzg.network.req.OrderItemReq;
import com.quavibex.xqzg.utils.DecimalUtils;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ToastUtil;

import java.util.List;

public class SelectGoodsView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    View contentView;
    FlowLayout specificationsLayout;

    OnProductChangeListener productChangeListener;

    private GoodsResp goods;
    private String goodsSource;
    /**
     * Line item for the order being built; it is recreated on each refreshData, fillOrderItem sets
     * its price and ids, updateTotalPrice sets its count, and it is handed to FillOrdersActivity
     * on confirm.
     */
    private OrderItemReq orderItem;
    private AddOrderReq addOrderReq;

    private UserEngine userEngine;

    /**
     * Stock of the selected variant as given by getEnableStore; increaseGoodsCount stops at this
     * value and decreaseGoodsCount uses it to price one unit or none.
     */
    private int maxStock;

    /**
     * Variants of the current goods; each tag view in specificationsLayout carries its index in
     * this list.
     */
    private List<SimpleProductResp> products;
    private SimpleProductResp selectedProduct;
    /**
     * 小图
     **/
    private ImageView smallImage;
    /**
     * 名称
     **/
    private TextView nameText;
    /**
     * 库存
     **/
    private TextView inventoryText;
    /**
     * 金额
     **/
    private TextView priceText;

    /**
     * 减
     **/
    private ImageView reduceButton;
    /**
     * 数量
     **/
    private TextView amountText;
    /**
     * 加
     **/
    private ImageView increaseButton;
    /**
     * 总数
     **/
    private TextView goodsTotalText;
    /**
     * 小记
     **/
    private TextView subtotalText;
    /**
     * 返利
     **/
    private TextView profitText;
    private Button confirmButton;

    /**
     * Drives the expand and collapse animations; computeScroll reads its offset each frame.
     */
    private Scroller scroller;
    private int screenWidth = 0;
    private int screenHeight = 0;

    private int touchDownY = 0;
    private int touchMoveY = 0;
    private int touchDeltaY = 0;
    private int touchUpY = 0;

    /**
     * True while a Scroller animation runs; expand and collapse do nothing while it is set.
     */
    private Boolean scrolling = false;
    /**
     * Height of contentView, read after the first layout pass; it stays 0 until the runnable
     * posted in initView runs, so expand or collapse before then animate across zero distance.
     */
    int slideRange = 0;
    /**
     * Whether the panel is open; the open position is scroll offset 0, and collapse leaves it at
     * -slideRange.
     */
    public boolean expanded = false;
    public boolean slidingEnabled = true;
    public boolean outsideTouchable = true;
    private int scrollDuration = 800;
    /**
     * Index into products of the chosen variant; set by setData and onSpecificationSelected and
     * sent to FillOrdersActivity as selectedPosition.
     */
    int selectedIndex = 0;

    public SelectGoodsView(Context context) {
        super(context);
        initView(context);
    }

    public SelectGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors: inflates the panel, wires its views, adds it at two thirds
     * of the screen height and starts with the content scrolled a full screen height away so it is
     * not shown.
     */
    private void initView(Context context) {
        this.context = context;
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
        scroller = new Scroller(context);

        screenHeight = DeviceUtil.getScreenHeight(context);
        screenWidth = DeviceUtil.getScreenWidth(context);
        this.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Inflated without a parent, so its size comes from the params passed to addView below.
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_select_goods, null);
        //初始化视图
        initViews();
        //将视图添加到RelativeLayout
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight * 2 / 3);
        this.addView(contentView, params);

        this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        //添加到RelativeLayout之后，由于视图后续还会改变，需传递一个runnbale对象，以便在视图显示完成之后获取它的宽高值
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Runs once contentView has been laid out, so getHeight returns its real height;
                // on a 1920 px tall screen that is the 1280 px given in the params.
                slideRange = contentView.getHeight();

            }
        });
        //默认情况下是收缩状态
        this.scrollTo(0, screenHeight);
    }


    /**
     * With sliding disabled the panel never takes touch events from its children; otherwise
     * RelativeLayout's default interception applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!slidingEnabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Follows vertical drags by setting the scroll offset directly and, on release, animates to a
     * rest position; only an expanded panel follows a downward drag and only a collapsed one an
     * upward drag.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                // An expanded panel consumes the down event here without passing it to
                // RelativeLayout.
                if (expanded) {
                    return result;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                touchMoveY = (int) event.getY();

                // Distance from the down point, positive when the finger moves down.
                touchDeltaY = touchMoveY - touchDownY;
                //如果是往下拉，值为正
                if (touchDeltaY > 0) {
                    //当面板展开之后
                    if (expanded) {
                        // Follows the finger downward: a 200 px drag sets offset -200, moving the
                        // content down by that amount.
                        this.scrollTo(0, -Math.abs(touchDeltaY));
                    }

                } else {  //如果是往上拉，值为负
                    // Applies only while collapsed and while the distance from the view's top to
                    // the screen bottom is within slideRange; the offset is slideRange minus the
                    // negative delta, e.g. 900 - (-100) = 1000.
                    if (screenHeight - this.getTop() <= slideRange && !expanded) {
                        this.scrollTo(0, Math.abs(slideRange - touchDeltaY));
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                touchUpY = (int) event.getY();

                if (expanded) { //展开状态下松手
                    //下拉超过面板高度的一半则收起
                    if (getScrollY() <= -(slideRange / 2)) {
                        // Past half the panel height means an offset of -450 or lower when
                        // slideRange is 900; from -500 this animation runs by -(900 - (-500)) =
                        // -1400.
                        this.animateScroll(this.getScrollY(), -(slideRange - getScrollY()), this.scrollDuration);
                        expanded = false;
                    } else {//否则恢复展开
                        // Otherwise the offset animates back to 0, the open position, e.g. from
                        // -300 by +300.
                        this.animateScroll(this.getScrollY(), -this.getScrollY(), this.scrollDuration);
                        expanded = true;
                    }
                }

                // Reported on every release, even when expanded did not change.
                this.notifyStatusChanged();
                break;
        }

        // The return value comes from RelativeLayout for move and up events, and for down events
        // while collapsed.
        result = super.onTouchEvent(event);
        return result;
    }

    /**
     * 平滑滑动视图
     */
    public void animateScroll(int startY, int dy, int duration) {
        // Stays true until computeScroll sees the Scroller finish.
        scrolling = true;
        scroller.startScroll(0, startY, 0, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; while the Scroller has frames left it applies the current offset
        // and asks for another redraw, and once finished it clears scrolling so expand and
        // collapse respond again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            scrolling = true;
        } else {
            scrolling = false;
        }

        super.computeScroll();
    }

    /**
     * 显示视图
     */
    public void expand() {
        if (!expanded) {
            if (!scrolling) {
                // The animation starts at -slideRange whatever the current offset is, and ends at
                // 0, the open position.
                this.animateScroll(-slideRange, slideRange, this.scrollDuration);
                // expanded and the listener change as soon as the animation starts, not when it
                // ends.
                expanded = true;
                this.notifyStatusChanged();
            }
        }
    }

    /**
     * 隐藏视图
     */
    public void collapse() {
        if (expanded) {
            if (!scrolling) {
                // Animates from 0 to -slideRange, moving the content down by its own height.
                this.animateScroll(0, -slideRange, this.scrollDuration);
                expanded = false;
                notifyStatusChanged();
            }
        }
    }

    public void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public OnStatusListener statusListener;

    public void setOnStatusListener(OnStatusListener listener) {
        statusListener = listener;
    }


    public void setOutsideTouchable(boolean isOutSideTouchable) {
        this.outsideTouchable = isOutSideTouchable;
    }

    /**
     * 展开或收起之后通知外层视图
     */
    public void notifyStatusChanged() {
        if (statusListener != null) {
            if (expanded) {
                statusListener.onOpened();
            } else {
                statusListener.onClosed();
            }
        }
    }

    public interface OnStatusListener {
        void onOpened();

        void onClosed();
    }

    public void setOnProductChangeListener(OnProductChangeListener lis) {
        productChangeListener = lis;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * position must be a valid index into the goods' variant list whenever that list is non-empty,
     * because refreshData reads products.get(position).
     */
    public void setData(GoodsResp resp, String goodsSource, int position) {
        this.goods = resp;
        this.goodsSource = goodsSource;
        selectedIndex = position;

        refreshData();
    }


    protected void initViews() {
        profitText = (TextView) contentView.findViewById(R.id.product_profit);
        smallImage = (ImageView) contentView.findViewById(R.id.goods_img_small);
        nameText = (TextView) contentView.findViewById(R.id.product_name);
        inventoryText = (TextView) contentView.findViewById(R.id.product_inventory);
        priceText = (TextView) contentView.findViewById(R.id.product_price);

        reduceButton = (ImageView) contentView.findViewById(R.id.reduce_goods);
        amountText = (TextView) contentView.findViewById(R.id.goods_amount);
        increaseButton = (ImageView) contentView.findViewById(R.id.increase_goods);

        goodsTotalText = (TextView) contentView.findViewById(R.id.goods_total);
        subtotalText = (TextView) contentView.findViewById(R.id.amount);

        specificationsLayout = (FlowLayout) contentView.findViewById(R.id.goods_specifications);

        confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);

        reduceButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Rebuilds all per-goods state: new request objects, the image, the texts and one tag per
     * variant, then sets the count to 1, or to 0 when the selected variant has no stock. Calling
     * it again discards the previous orderItem and count.
     */
    protected void refreshData() {

        orderItem = new OrderItemReq();
        addOrderReq = new AddOrderReq();
        userEngine = new UserEngine();
        addOrderReq.setMember_id(AccountManager.getInstance().getMemberId());


        if (goods != null) {
            //加载商品图片
            if (goods.getListGallery() != null && !goods.getListGallery().isEmpty()) {
                // Only the first gallery image is shown; a null or empty gallery leaves the
                // previous image in place.
                ImageLoader
                        .displayImage(goods.getListGallery().get(0), smallImage, context);
                DeviceUtil.getScreenWidth(context);
            }

            products = goods.getListSimpleProductResp();
            specificationsLayout.removeAllViews();

            // With no variants the labels, count and subtotal keep their previous text.
            if (!products.isEmpty()) {

                final SimpleProductResp product = products.get(selectedIndex);
                maxStock = product.getEnableStore();
                priceText.setText("¥ " + product.getPrice());
                inventoryText.setText("库存 " + product.getEnableStore());
                nameText.setText(TextUtils.isEmpty(product.getTitle()) ? goods.getGoodsName() : product.getTitle());
                orderItem.setWeight(product.getWeight());


                //需要展示的数据
                if (products.size() > 0) {//可选规格
                    specificationsLayout.setVisibility(View.VISIBLE);
                    // One params object is shared by every tag, and its margins are raw pixels
                    // while the padding and minimum width are converted from dp.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int padding10 = DeviceUtil.dipToPx(context, 10);
                    int padding5 = DeviceUtil.dipToPx(context, 5);
                    //规格名字最小值设置第50
                    int minWidth = DeviceUtil.dipToPx(context, 50);

                    for (int i = 0; i < products.size(); i++) {
                        SimpleProductResp item = products.get(i);

                        TextView norma = new TextView(context);
                        params.leftMargin = 10;
                        params.rightMargin = 10;
                        params.topMargin = 5;
                        params.bottomMargin = 5;
                        norma.setPadding(padding10, padding5, padding10, padding5);
                        norma.setMinWidth(minWidth);
                        norma.setGravity(Gravity.CENTER);
                        norma.setText(item.getProductName());

                        norma.setBackground(getResources().getDrawable(R.drawable.cb_buy_selector));
                        norma.setTextColor(getResources().getColor(R.color.colorC8));
                        norma.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // The index tag lets onSpecificationSelected find the variant that was
                        // tapped.
                        norma.setTag(i);
                        norma.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onSpecificationSelected(view);
                            }
                        });

                        // Only the tag at selectedIndex is drawn selected here; choosing another
                        // variant later moves the selection in onSpecificationSelected.
                        if (i == selectedIndex) {
                            norma.setSelected(true);
                            norma.setTextColor(getResources().getColor(R.color.colorCC));
                        }
                        specificationsLayout.addView(norma, params);
                    }
                } else {
                    specificationsLayout.setVisibility(View.VISIBLE);
                }

                // Out of stock: count, total and subtotal all show 0, and the subtotal text set by
                // updateTotalPrice is overwritten with "¥ 0".
                if (product.getEnableStore() == 0) {
                    amountText.setText(String.valueOf(0));
                    updateTotalPrice(0);
                    goodsTotalText.setText(amountText.getText());
                    subtotalText.setText("¥ " + amountText.getText());
                } else {
                    amountText.setText(String.valueOf(1));
                    // fillOrderItem has to come first because updateTotalPrice prices from
                    // orderItem.getPrice(), so the subtotal uses this variant's price.
                    fillOrderItem(product);
                    updateTotalPrice(1);
                    goodsTotalText.setText(amountText.getText());
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reduce_goods:
                decreaseGoodsCount();
                break;

            case R.id.increase_goods:
                increaseGoodsCount();
                break;

            case R.id.btn_confirm:
                // The goods, the chosen variant index, the count shown on screen and the prepared
                // orderItem are all passed to FillOrdersActivity.
                BehaviorTracker.getInstance().report(context, 18, "购买", "" + goods.getGoodsId());
                Intent intent = new Intent(context, FillOrdersActivity.class);
                intent.putExtra("GoodsResp", goods);
                intent.putExtra("selectedPosition", selectedIndex);
                intent.putExtra("unsupportAreaString", goods.getUnsupportArea());
                intent.putExtra("goodsCount", Integer.parseInt(amountText.getText().toString().trim()));
                intent.putExtra("orderItemReq", orderItem);
                context.startActivity(intent);

            default:
                break;
        }
    }


    public void onSpecificationSelected(View view) {

        // The tag is the variant's index, set in refreshData.
        int selectedProductTag = (int) view.getTag();
        selectedProduct = products.get(selectedProductTag);
        selectedIndex = selectedProductTag;
        // Marks only the tapped tag as selected and gives every other tag the unselected colour.
        for (int i = 0; i < specificationsLayout.getChildCount(); i++) {
            View child = specificationsLayout.getChildAt(i);
            boolean isSelected = child == view;
            child.setSelected(isSelected);
            ((TextView) child).setTextColor(getResources().getColor(isSelected ? R.color.colorCC : R.color.colorC8));
        }
        // The listener hears of the change before price, stock and count are updated.
        if (productChangeListener != null) {
            productChangeListener.onProductChanged(selectedProductTag);
        }
        maxStock = selectedProduct.getEnableStore();
        priceText.setText("¥ " + selectedProduct.getPrice());
        inventoryText.setText("库存 " + selectedProduct.getEnableStore());
        orderItem.setWeight(selectedProduct.getWeight());
        nameText.setText(TextUtils.isEmpty(selectedProduct.getTitle()) ? goods.getGoodsName() : selectedProduct.getTitle());

        // The count resets to 1, or to 0 when the variant has no stock, so any quantity chosen
        // before is dropped.
        if (selectedProduct.getEnableStore() == 0) {

            amountText.setText(String.valueOf(0));
            goodsTotalText.setText(String.valueOf(0));
            updateTotalPrice(0);

        } else {
            amountText.setText(String.valueOf(1));
            goodsTotalText.setText(String.valueOf(1));
            fillOrderItem(selectedProduct);
            updateTotalPrice(1);
        }
    }

    /**
     * Only the first entry is used; a null or empty list hides the text, and an empty profit info
     * shows the view with its previous text.
     */
    public void setProfitPrice(List<ProfitBean> profitList) {
        if (profitList == null || profitList.size() == 0) {
            profitText.setVisibility(GONE);
            return;
        }

        profitText.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(profitList.get(0).getProfitInfo())) {
            // Offset 4 is the space after the four-character label, so the space, currency sign
            // and amount get colorC8; the amount is DecimalUtils.add2 of base and title profit,
            // printed with two decimals.
            String parties = "购买返利 " + "￥" + String.format("%.2f", DecimalUtils.add2(profitList.get(0).getBaseProfit(), profitList.get(0).getTitleProfit()));
            SpannableString spannableString = new SpannableString(parties);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorC8));
            spannableString.setSpan(foregroundSpan, 4, parties.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            profitText.setText(spannableString);
        }
    }

    /**
     * Stores num on orderItem and shows DecimalUtils.multiply2 of the stored unit price and num;
     * the double is appended in its default string form, and callers must have set the price
     * through fillOrderItem.
     */
    public void updateTotalPrice(int num) {
        orderItem.setNum(num);
        double price = DecimalUtils.multiply2(orderItem.getPrice(), num);
        subtotalText.setText(
                "¥" + price
        );
    }

    public void fillOrderItem(SimpleProductResp selectedProduct) {
        // The count is reset to 0 here; callers then set the real count through updateTotalPrice.
        orderItem.setNum(0);
        orderItem.setGoods_id(goods.getGoodsId());
        orderItem.setPrice(selectedProduct.getPrice());
        orderItem.setProduct_id(selectedProduct.getProductId());
    }

    private void decreaseGoodsCount() {
        // An amount that fails to parse leaves count at 0, which falls into the lower-bound
        // branch.
        int count = 0;
        try {
            count = Integer.parseInt(amountText.getText().toString());
        } catch (Exception e) {
        }
        // The count never goes below 1; at that bound the subtotal is repriced for one unit, or
        // none when out of stock, but the displayed amount text is left as it is.
        if (count <= 1) {
            updateTotalPrice(maxStock > 0 ? 1 : 0);
            return;
        } else {
            // From 3 the count becomes 2 and the subtotal is repriced for 2.
            count--;
        }

        amountText.setText(String.valueOf(count));
        goodsTotalText.setText(String.valueOf(count));
        updateTotalPrice(count);
    }

    private void increaseGoodsCount() {
        int count = 0;
        try {
            count = Integer.parseInt(amountText.getText().toString());
        } catch (Exception e) {
        }
        // With maxStock 5, counts 0 to 4 step up and 5 shows the toast; a variant with no stock
        // always shows it.
        if (count < maxStock) {
            count++;
        } else {
            ToastUtil.showShort("商品数量已达最大库存啦～");
            return;
        }

        amountText.setText(String.valueOf(count));
        goodsTotalText.setText(String.valueOf(count));
        updateTotalPrice(count);
    }

    public interface OnProductChangeListener {
        void onProductChanged(int productTag);
    }
}
