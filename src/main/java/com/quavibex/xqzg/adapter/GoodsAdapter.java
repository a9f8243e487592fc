/*
 * Shows product cards in a staggered grid built on BaseRecyclerAdapter. getNormalViewType reports
 * every item as type 101. onCreateNormalViewHolder also builds hot-image (102) and loading-footer
 * holders, both spanning the full width. Binding fills a card from a SimpleGoodResp and its store:
 * badges, prices, a sold-out shade and grey filter, the origin, and, in shop mode, a listing
 * toggle in place of the shop row. Clicks go to four listener classes that read this adapter's
 * package-visible fields, fromShopPage, itemClickListener and context, when the click happens.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.model.SimpleStoreResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class GoodsAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference, so the caller's later changes show up after a notify.
     */
    private List<SimpleGoodResp> goods;
    /**
     * Shared by GoodsAddShopClickListener and GoodsShopClickListener. If it is null, those taps do
     * nothing.
     */
    OnItemClickListener itemClickListener;
    private boolean shopMode = false;

    /**
     * Read by the card and image listeners: true reports behaviour code 3, false reports 2.
     */
    boolean fromShopPage = false;

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // 101: goods item, 102: hot image, anything else: loading footer
        if(viewType == 101)
            return createGoodsHolder(parent);
        if(viewType == 102)
            return createHotHolder(parent);
        return createLoadingHolder(parent);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only goods rows receive per-position data. Hot-image and loading holders keep what they
        // were built with.
        if (getItemViewType(position) == 101) {
            bindGoods(position, (GoodsViewHolder) holder);
        }
    }

    @Override
    public int getNormalItemCount() {
        return goods.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 101;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShopMode(boolean shopMode) {
        this.shopMode = shopMode;
    }

    public GoodsAdapter(Context context, List<SimpleGoodResp> goods) {
        super(context, null);
        this.goods = goods;
    }

    private RecyclerView.ViewHolder createHotHolder(ViewGroup parent) {
        HotImageViewHolder hotImageViewHolder = new HotImageViewHolder(LayoutInflater.
                from(context).inflate(R.layout.row_hot_img, parent, false));
        ViewGroup.LayoutParams params = hotImageViewHolder.hotImage.getLayoutParams();
        // The height is two fifths of the screen width, computed with integer division first.
        // Example: 1080 / 5 * 2 = 432px. context must be an Activity, or the cast throws.
        params.height = DeviceUtil.getScreenSize((Activity) context)[0] / 5 * 2;
        params.width = DeviceUtil.getScreenSize((Activity) context)[0];
        hotImageViewHolder.hotImage.setLayoutParams(params);
        // The cast inside setFullSpan holds only when the RecyclerView uses a
        // StaggeredGridLayoutManager.
        setFullSpan(hotImageViewHolder);
        return hotImageViewHolder;
    }

    private void bindGoods(final int position, final GoodsViewHolder holder) {
        if (goods == null || goods.size() == 0) {
            return;
        }
        // These defaults are restored on every bind so that a recycled holder from shop mode shows
        // the shop row again.
        holder.goodsAddShop.setVisibility(View.GONE);
        holder.goodsShopLayout.setVisibility(View.VISIBLE);
        final SimpleGoodResp good = goods.get(position);
        // When good is present, store is read without its own null check.
        final SimpleStoreResp store = good == null ? null : good.getSimpleStoreResp();
        // Store is read only when good is present.
        if (good == null) {
            // A null item only gets a placeholder image load. Its texts and listeners stay as the
            // recycled holder left them.
            ImageLoader.loadGoodsImage("", holder.goodsImage, context);
        } else {
            // Auth 10 and 20 set the badge icon; any other value clears it.
            if(store.getStoreAuth() == 10) {
                holder.shopTypeIcon.setImageResource(R.drawable.icon_wn_shiming);
            }else if(store.getStoreAuth() == 20){
                holder.shopTypeIcon.setImageResource(R.drawable.auth_firm_icn);
            }else{
                holder.shopTypeIcon.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(store.getImgUrl())) {
                ImageLoader.loadShopIcon(store.getImgUrl(), holder.shopIcon, context);
            } else {
                holder.shopIcon.setImageResource(R.drawable.icon_wn_logo);
            }
            holder.shopName.setText(store.getStoreName());
            // The title falls back to the goods name when the title is empty.
            holder.goodsName.setText(TextUtils.isEmpty(good.getTitle()) ? good.getGoodName() : good.getTitle());
            setPriceText(holder.retailProfit, good.getPrice(), good.getProductName());
            holder.vipProfit.setText("¥ " + good.getTotalProfit());
            holder.sellNum.setText(good.getShareCount() + " 人分享");
            ImageLoader.loadImageWithMode(good.getImgUrl(), holder.goodsImage, context, 2);
            // Only the first promotion icon is shown. An empty first entry hides the icon just as
            // a missing list does.
            if (good.getPromotionIcons() != null && good.getPromotionIcons().size() > 0) {
                if(!TextUtils.isEmpty(good.getPromotionIcons().get(0))) {
                    holder.shopIconNew.setVisibility(View.VISIBLE);
                    ImageLoader.loadIconImage(good.getPromotionIcons().get(0), holder.shopIconNew, context);
                } else {
                    holder.shopIconNew.setVisibility(View.GONE);
                }
            } else {
                holder.shopIconNew.setVisibility(View.GONE);
            }
            // A disabled item, one off the market, or, on the next branch, one with enableStore of
            // 0 or less gets the sold-out shade and the darkened image.
            if (good.getDisabled() == 1 || good.getMarketEnable() == 0) {
                holder.shadeImage.setVisibility(View.VISIBLE);
                holder.shadeImage.setImageResource(R.drawable.sell_out_press);
                applyGrayFilter(holder.goodsImage);
            } else {
                if (good.getEnableStore() <= 0) {
                    holder.shadeImage.setVisibility(View.VISIBLE);
                    holder.shadeImage.setImageResource(R.drawable.sell_out_press);
                    applyGrayFilter(holder.goodsImage);
                }else {
                    holder.shadeImage.setVisibility(View.GONE);
                    // The filter is cleared so that a recycled view does not keep the grey from a
                    // sold-out item.
                    holder.goodsImage.setColorFilter(null);
                }
            }
            if (good.getGoodsOrigin() == null || good.getGoodsOrigin().isEmpty()) {
                holder.shopAddress.setVisibility(View.GONE);
            } else {
                holder.shopAddress.setVisibility(View.VISIBLE);
                holder.shopAddress.setText("来自:" + good.getGoodsOrigin());
            }
            // Shop mode hides the store row and icon and shows the listing button instead. isLike
            // picks the listed or unlisted label and icon.
            if (shopMode) {
                holder.goodsAddShop.setVisibility(View.VISIBLE);
                holder.goodsShopLayout.setVisibility(View.GONE);
                holder.shopIcon.setVisibility(View.GONE);
                if (good.isLike()) {
                    holder.functionText.setText("已上架");
                    holder.functionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_goods_complete, 0, 0, 0);
                } else {
                    holder.functionText.setText("上架");
                    holder.functionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_goods, 0, 0, 0);
                }
                holder.goodsAddShop.setOnClickListener(new GoodsAddShopClickListener(this, holder));
            }
            // The image and the whole card open the same details. The shop row goes to
            // itemClickListener, with the holder's position read at click time.
            holder.goodsImage.setOnClickListener(new GoodsDetailClickListener(this, good));
            holder.rootLayout.setOnClickListener(new GoodsCardClickListener(this, good));
            holder.goodsShopLayout.setOnClickListener(new GoodsShopClickListener(this, holder));
        }
    }

    private void applyGrayFilter(ImageView view) {
        // Halves red, green and blue while keeping alpha. Example: pixel (200, 100, 50) becomes
        // (100, 50, 25).
        float[] array = new float[] {
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0};
        ColorMatrix cMatrix = new ColorMatrix(array);
        view.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    private GoodsViewHolder createGoodsHolder(final ViewGroup parent) {
        //处理Item布局父容器的间距
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) parent.getLayoutParams();
        lp.setMargins(DeviceUtil.dipToPx(context, 3), 0, DeviceUtil.dipToPx(context, 3), 0);
        parent.setLayoutParams(lp);

        View view = LayoutInflater.from(context).inflate(
                R.layout.include_new_direct_goods, parent, false);
        View imgView = view.findViewById(R.id.goods_img);
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        // The image is half the screen width less 6dp. Example: 1080px at density 3 gives 540 - 18
        // = 522px.
        params.height = DeviceUtil.getScreenSize((Activity) context)[0] / 2 - DeviceUtil.dipToPx(context, 6);
        imgView.setLayoutParams(params);

        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    public LoadingViewHolder createLoadingHolder(ViewGroup parent) {
        LoadingView loadingView = new LoadingView(context);
        LoadingViewHolder holder = new LoadingViewHolder(loadingView);
        // The loading view is built in code, so it gets fresh staggered params here rather than
        // the cast used by setFullSpan.
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        //如果是流布局就设置占领整行
        params.setFullSpan(true);
        loadingView.setLayoutParams(params);
        return holder;
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        // This needs itemView to already carry staggered-grid params, which holds for views
        // inflated against the parent under a StaggeredGridLayoutManager.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.setFullSpan(true);
        holder.itemView.setLayoutParams(params);
    }

    class HotImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView hotImage;

        public HotImageViewHolder(View view) {
            super(view);

            hotImage = (ImageView) view.findViewById(R.id.hot_img);
        }
    }


    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        ImageView shadeImage;
        private ImageView goodsImage;
        private TextView goodsName;
        private TextView vipProfit;
        private TextView sellNum;
        private TextView retailProfit;
        private LinearLayout goodsShopLayout;
        private RelativeLayout goodsAddShop;
        private ImageView shopIcon;
        private ImageView shopTypeIcon;
        private TextView shopName;
        private TextView functionText;
        private TextView shopAddress;
        private ImageView shopIconNew;

        public GoodsViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.root);
            shopIconNew = (ImageView) view.findViewById(R.id.shop_icon_new);
            shadeImage = (ImageView) view.findViewById(R.id.shade_img);
            goodsImage = (ImageView) view.findViewById(R.id.goods_img);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            vipProfit = (TextView) view.findViewById(R.id.vip_profit);
            sellNum = (TextView) view.findViewById(R.id.sell_num);
            retailProfit = (TextView) view.findViewById(R.id.retail_profit);
            goodsShopLayout = (LinearLayout) view.findViewById(R.id.goods_shop_rl);
            goodsAddShop = (RelativeLayout) view.findViewById(R.id.goods_add_shop);
            shopIcon = (ImageView) view.findViewById(R.id.shop_icon);
            shopTypeIcon = (ImageView) view.findViewById(R.id.shop_type);
            shopName = (TextView) view.findViewById(R.id.shop_name);
            shopAddress = (TextView) view.findViewById(R.id.shop_address);
            functionText = (TextView) view.findViewById(R.id.tv_goods_function);
        }
    }
}
