/*
 * Shows a grid of shareable goods (ShareEntity items) below a header view that is handed to the
 * base adapter. Every position is view type 3, built from include_new_direct_goods with a sized
 * goods image. bindShare fills in shop details, name, profit, share count, price, a promotion icon
 * and a sold-out shade. Root taps open the goods page through ShareGoodsClickListener, shop-area
 * taps go to clickListener with the current layout position, and long presses go to
 * longClickListener with the entity. For a non-null entity, each conditional view is set in both
 * branches, so a recycled row keeps none of the previous row's state.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.CardView;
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
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class ShareGoodsAdapter extends BaseRecyclerAdapter {


    /**
     * Package-visible so the listener classes can read them; either one may be null.
     */
    OnItemClickListener clickListener;
    OnItemLongClickListener longClickListener;

    private List<GetShareGoodsResp.DataEntity.ShareEntity> shares;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ShareGoodsAdapter(Context context, View headerView, List<GetShareGoodsResp.DataEntity.ShareEntity> shares) {
        super(context, headerView);
        this.shares = shares;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 3.
        ShareViewHolder viewHolder = null;

        switch (viewType) {
            case 3:

                View view = LayoutInflater.from(context).inflate(R.layout.include_new_direct_goods, parent, false);
                ImageView goodImage = (ImageView) view.findViewById(R.id.goods_img);

                ViewGroup.LayoutParams params = goodImage.getLayoutParams();
                // The cast means the context must be an Activity. The height is half the first
                // screen dimension minus 6dp: at 1080 pixels and density 3, this is 540 - 18 =
                // 522.
                params.height = DeviceUtil.getScreenSize((Activity) context)[0] / 2 - DeviceUtil.dipToPx(context, 6.0F);
                goodImage.setLayoutParams(params);
                viewHolder = new ShareViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Uses getNormalViewType directly, which answers 3 for every position.
        switch (getNormalViewType(position)) {
            case 3:
                bindShare((ShareViewHolder) holder, position);
                break;
        }
    }


    private void bindShare(final ShareViewHolder holder, final int position) {

        // The cast needs the card's params to be StaggeredGridLayoutManager.LayoutParams; any
        // other type throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.cardView.getLayoutParams();
        int margin = DeviceUtil.dipToPx(context, 6.0F);

        final GetShareGoodsResp.DataEntity.ShareEntity entity = shares.get(position);

        // Items at even positions get a left margin and items at odd positions get none: position
        // 0 gives pos 1, so a left margin; position 1 gives pos 2, so 0. The right and bottom
        // margins are always applied and the top is 0.
        int pos = position + 1;
        layoutParams.setMargins(pos % 2 == 1 ? margin : 0, 0, margin, margin);
        holder.cardView.setLayoutParams(layoutParams);
        // A null entry only gets its margins; none of its views are rebound.
        if (entity != null) {

            // Other auth values clear shopType, so a recycled row does not show the
            // previous row's icon.
            if (entity.getStoreAuth() == 10) {
                holder.shopType.setImageResource(R.drawable.icon_wn_shiming);
            } else if (entity.getStoreAuth() == 20) {
                holder.shopType.setImageResource(R.drawable.auth_firm_icn);
            } else {
                holder.shopType.setImageDrawable(null);
            }

            holder.shopNameView.setText(entity.getStore_name());

            String shopLogoUrl = entity.getStoreLogo();
            if (!TextUtils.isEmpty(shopLogoUrl)) {
                ImageLoader.displayAvatar(shopLogoUrl, holder.shopIcon, context);
            } else {
                holder.shopIcon.setImageResource(R.drawable.icon_wn_logo);
            }
            // The origin line is hidden when the origin is null or empty; otherwise it is shown
            // with a 来自: prefix.
            if (entity.getGoodsOrigin() != null && !entity.getGoodsOrigin().isEmpty()) {
                holder.shopAddressView.setVisibility(View.VISIBLE);
                holder.shopAddressView.setText("来自:" + entity.getGoodsOrigin());
            } else {
                holder.shopAddressView.setVisibility(View.GONE);
            }
            // Uses the title when it is present, otherwise the name.
            holder.nameView.setText(TextUtils.isEmpty(entity.getTitle()) ? entity.getName() : entity.getTitle());
            holder.profitView.setText("\u00A5" + entity.getTotalProfit());
            holder.salesView.setText(entity.getShareCount() + "人分享");

            setPriceText(holder.retailProfitView, entity.getPrice(), entity.getProductName());

            ImageLoader.loadImageWithMode(entity.getOriginal(), holder.goodsImage, context, 2);
            // Made visible first, then hidden unless the first promotion icon is a non-empty URL,
            // which is then loaded into it.
            holder.shopIconNew.setVisibility(View.VISIBLE);
            if (entity.getPromotionIcons() != null && entity.getPromotionIcons().size() > 0) {
                if (!TextUtils.isEmpty(entity.getPromotionIcons().get(0))) {
                    holder.shopIconNew.setVisibility(View.VISIBLE);
                    ImageLoader.displayIcon(entity.getPromotionIcons().get(0), holder.shopIconNew, context);
                } else {
                    holder.shopIconNew.setVisibility(View.GONE);
                }
            } else {
                holder.shopIconNew.setVisibility(View.GONE);
            }
            //禁用
            if (entity.getDisabled() == 1 || entity.getMarket_enable() == 0) {
                // This disabled branch and the out-of-stock branch below apply the same sell-out
                // shade and gray filter; when both conditions hold, this first test wins.
                holder.shadeImage.setVisibility(View.VISIBLE);
                holder.shadeImage.setImageResource(R.drawable.sell_out_press);

                grayOut(holder.goodsImage);
            } else if (entity.getEnable_store() <= 0) {//缺货
                holder.shadeImage.setVisibility(View.VISIBLE);
                holder.shadeImage.setImageResource(R.drawable.sell_out_press);

                grayOut(holder.goodsImage);

            } else {
                // Clearing the shade and the filter undoes a grayOut left on a recycled row.
                holder.shadeImage.setVisibility(View.GONE);
                holder.goodsImage.setColorFilter(null);
            }

            // New listeners are made on every bind: the root one holds the entity, the shop one
            // reads the holder's position at click time, and the long-click one keeps the position
            // from this bind.
            holder.rootLayout.setOnClickListener(new ShareGoodsClickListener(this, entity));
            holder.shopLayout.setOnClickListener(new ShareViewClickListener(this, holder));

            holder.rootLayout.setOnLongClickListener(new ShareLongClickListener(this, entity, position));
        }
    }

    /**
     * 灰化图片
     */
    private void grayOut(ImageView imageView) {
        // Halves each colour channel and keeps alpha, so a pixel (200, 100, 50) becomes (100, 50,
        // 25).
        ColorMatrix matrix = new ColorMatrix(new float[]
                {
                        0.5f, 0, 0, 0, 0, //red
                        0, 0.5f, 0, 0, 0, //green
                        0, 0, 0.5f, 0, 0, //blue
                        0, 0, 0, 1, 0 //alpha
                });
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    @Override
    public int getNormalItemCount() {
        // Reads the list given to the constructor, so a null list throws NullPointerException
        // here.
        return shares.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 3;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        ImageView shadeImage;
        TextView nameView;
        TextView profitView;
        TextView salesView;
        TextView retailProfitView;
        LinearLayout shopLayout;
        ImageView shopIcon;
        ImageView shopType;
        TextView shopNameView;
        TextView shopAddressView;
        RelativeLayout rootLayout;
        CardView cardView;
        ImageView shopIconNew;

        public ShareViewHolder(View itemView) {
            super(itemView);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
            shadeImage = (ImageView) itemView.findViewById(R.id.shade_img);
            shopIconNew = (ImageView) itemView.findViewById(R.id.shop_icon_new);
            nameView = (TextView) itemView.findViewById(R.id.goods_name);
            profitView = (TextView) itemView.findViewById(R.id.vip_profit);
            salesView = (TextView) itemView.findViewById(R.id.sell_num);
            retailProfitView = (TextView) itemView.findViewById(R.id.retail_profit);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.root);
            cardView = (CardView) itemView.findViewById(R.id.goods_card);
            shopLayout = (LinearLayout) itemView.findViewById(R.id.goods_shop_rl);
            shopIcon = (ImageView) itemView.findViewById(R.id.shop_icon);
            shopType = (ImageView) itemView.findViewById(R.id.shop_type);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name);
            shopAddressView = (TextView) itemView.findViewById(R.id.shop_address);
        }
    }

    /**
     * data is the bound ShareEntity, and position is the one kept at bind time.
     */
    public interface OnItemLongClickListener {

        void onItemLongClick(View v, Object data, int position);
    }
}
