/*
 * Binds a list of favorited goods into RecyclerView rows through BaseRecyclerAdapter, which also
 * receives the empty view. Each bind fills the row's image, title, prices and counts, shows the
 * first promotion icon, and shades and darkens goods that are disabled or out of stock. Taps on
 * the row and on its remove button go through FavGoodsItemClickListener and
 * FavGoodsRemoveListener. Those listeners read the adapter's listener field when the tap happens
 * and pass the bound position to FavGoodsActionListener, so with no listener set, taps do nothing.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class FavGoodsAdapter extends BaseRecyclerAdapter {
    /**
     * Package-private so the click listener classes can read it when a tap happens; it stays null
     * until setListener is called.
     */
    FavGoodsActionListener listener;
    /**
     * The caller's list itself, not a copy; getNormalItemCount and bindItem read it directly, so
     * changes to it show after the adapter is refreshed.
     */
    private List<GetFavGoodsResp.DataEntity.ResultEntity> items;

    public FavGoodsAdapter(Context context, View emptyView, List<GetFavGoodsResp.DataEntity.ResultEntity> items) {
        super(context, emptyView);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        return new FavGoodsHolder(LayoutInflater.from(context).inflate(R.layout.my_choose_shop_item, viewGroup, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((FavGoodsHolder) viewHolder, i);
    }


    @Override
    public int getNormalItemCount() {
        return items.size();
    }

    @Override
    public int getNormalViewType(int i) {
        // Every row uses the same layout, so one view type, 0, serves them all.
        return 0;
    }

    /**
     * Holders are recycled, so both branches of every visibility and color-filter choice set a
     * value and nothing from an earlier item leaks through; the main image is the exception, since
     * no load starts when the original URL is empty.
     */
    private void bindItem(FavGoodsHolder favGoodsHolder, int i) {
        GetFavGoodsResp.DataEntity.ResultEntity resultEntity = items.get(i);
        if (!TextUtils.isEmpty(resultEntity.getOriginal())) {
            ImageLoader.loadOriginalImage(resultEntity.getOriginal(), favGoodsHolder.choosenImg, context);
        }
        favGoodsHolder.title.setText(resultEntity.getTitle());
        // Example: an internal price of 9.9 with view and buy counts of 12 and 3 gives "（内部价9.9）"
        // and "12次浏览·您已售出3件".
        favGoodsHolder.innerPrice.setText("（内部价" + resultEntity.getInternalPrice() + "）");
        favGoodsHolder.price.setText("¥" + resultEntity.getPrice());
        favGoodsHolder.viewCount.setText(resultEntity.getViewCount() + "次浏览·您已售出" + resultEntity.getBuyCount() + "件");
        // Only the first promotion icon is used; a null or empty list, or an empty first entry,
        // hides the label.
        if (resultEntity.getPromotionIcons() != null && resultEntity.getPromotionIcons().size() > 0) {
            if (!TextUtils.isEmpty(resultEntity.getPromotionIcons().get(0))) {
                favGoodsHolder.labelNew.setVisibility(View.VISIBLE);
                ImageLoader.loadPromotionIcon(resultEntity.getPromotionIcons().get(0), favGoodsHolder.labelNew, context);
            } else {
                favGoodsHolder.labelNew.setVisibility(View.GONE);
            }
        } else {
            favGoodsHolder.labelNew.setVisibility(View.GONE);
        }
        // Disabled goods (1), market-disabled goods (0) and goods whose enable_store is zero or
        // negative all get the same sold-out shade and darkened image.
        if (resultEntity.getDisabled() == 1 || resultEntity.getMarket_enable() == 0) {
            favGoodsHolder.shadeImg.setVisibility(View.VISIBLE);
            favGoodsHolder.shadeImg.setImageResource(R.drawable.sell_out_press);
            grayOut(favGoodsHolder.choosenImg);
        } else if (resultEntity.getEnable_store() <= 0) {
            favGoodsHolder.shadeImg.setVisibility(View.VISIBLE);
            favGoodsHolder.shadeImg.setImageResource(R.drawable.sell_out_press);
            grayOut(favGoodsHolder.choosenImg);
        }else {
            favGoodsHolder.shadeImg.setVisibility(View.GONE);
            // The filter must be cleared because grayOut may have set one on this recycled image
            // view for an earlier sold-out item.
            favGoodsHolder.choosenImg.setColorFilter(null);//最后一行代码不能忽略哟
        }
        // Both listeners capture the position i at bind time, so a tap reports the index the row
        // had when it was last bound.
        favGoodsHolder.itemView.setOnClickListener(new FavGoodsItemClickListener(this, i));
        favGoodsHolder.removeBtn.setOnClickListener(new FavGoodsRemoveListener(this, i));
    }

    /**
     * The matrix halves red, green and blue and keeps alpha, so a pixel (200, 100, 50, 255)
     * becomes (100, 50, 25, 255).
     */
    private void grayOut(ImageView imageView) {
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0})));
    }

    public void setListener(FavGoodsActionListener favGoodsActionListener) {
        this.listener = favGoodsActionListener;
    }

    class FavGoodsHolder extends RecyclerView.ViewHolder {
        ImageView choosenImg, labelNew, shadeImg;
        TextView title, innerPrice, price, viewCount, orderCount, removeBtn;

        public FavGoodsHolder(View view) {
            super(view);
            choosenImg = (ImageView) view.findViewById(R.id.iv_choosen);
            labelNew = (ImageView) view.findViewById(R.id.goods_label_new);
            shadeImg = (ImageView) view.findViewById(R.id.shade_img);
            title = (TextView) view.findViewById(R.id.tv_choosen_title);
            price = (TextView) view.findViewById(R.id.tv_choosen_price);
            innerPrice = (TextView) view.findViewById(R.id.tv_choosen_inner);
            viewCount = (TextView) view.findViewById(R.id.tv_choosen_views);
            orderCount = (TextView) view.findViewById(R.id.tv_choosen_orders);
            removeBtn = (TextView) view.findViewById(R.id.remove);
        }
    }

    /**
     * Both callbacks receive the tapped view and the item's index in items.
     */
    public interface FavGoodsActionListener {
        void onItemClick(View view, int currentPosition);

        void onItemRemove(View view, int currentPosition);
    }
}
