/*
 * Lists favourite goods in a RecyclerView, with an optional loading footer row after the last
 * item. getItemCount and getItemViewType both read the static showLoadingFooter flag, so the
 * footer is type 2 at index goods.size() and every other row is a goods cell. Each cell shows
 * likes, image, name and price, and greys out and shades goods that are off the shelf or sold out.
 * Taps and long presses on the cell and its shade layer go to one OnItemClickListener with the
 * holder's layout position.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;

import java.util.ArrayList;

/**
 * FavGoods-Recyclerview adapter
 */
public class FavGoodsGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<GetFavGoodsResp.DataEntity.ResultEntity> goods;

    /**
     * Static, so the flag is shared by every instance; setShowFooter on one adapter changes the
     * row count of all of them.
     */
    public static boolean showLoadingFooter = false;

    OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private Context context;

    public FavGoodsGridAdapter(Context context,
                            ArrayList<GetFavGoodsResp.DataEntity.ResultEntity> goods) {

        this.context = context;
        this.goods = goods;
    }

    /**
     * Only stored and returned by this adapter, never read in its own binding.
     */
    private boolean loadComplete;

    /** Shows or hides the loading footer row. */
    public void setShowFooter(boolean show) {
        // The refresh is needed because flipping the flag changes the item count by one.
        showLoadingFooter = show;
        notifyDataSetChanged();
    }

    /** True once the last page was loaded. */
    public boolean getLoadComplete() {
        return loadComplete;
    }

    public void setLoadComplete(boolean loadComplete) {
        this.loadComplete = loadComplete;
    }

    public ArrayList<GetFavGoodsResp.DataEntity.ResultEntity> getGoods() {
        return goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // view type 2 is the loading footer
        if (viewType == 2) {

            LoadingView view = new LoadingView(context);

            holder = new LoadingViewHolder(view);
        } else {

            holder = new GoodsViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.row_user_shop, parent, false));
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer row carries no goods data and is skipped here.
        if (getItemViewType(position) != 2
                || !showLoadingFooter) {
            // 初始化fans
            final GetFavGoodsResp.DataEntity.ResultEntity entity = goods.get(position);
            ((GoodsViewHolder) holder).shopNumberText.setText(entity.getCountFans() + "人喜欢");
            // The price is concatenated as returned, and the name falls back to getName when the
            // title is empty.
            ImageLoader.loadImage(entity.getOriginal(), ((GoodsViewHolder) holder).image, context);
            ((GoodsViewHolder) holder).nameText.setText(
                    TextUtils.isEmpty(entity.getTitle()) ? entity.getName() : entity.getTitle());
            ((GoodsViewHolder) holder).priceText.setText("￥" + entity.getPrice());
            // disabled=1  表示 商品被下架
            if (entity.getDisabled() == 1 || entity.getMarket_enable() == 0) {
                ((GoodsViewHolder) holder).shadeImage.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).shadeImage.setImageResource(R.drawable.shade_shelves);
                // Off-shelf or not market-enabled takes priority over sold out, so an item that is
                // both shows the off-shelf shade.
                grayOut(((GoodsViewHolder) holder).image);
            } else if (entity.getEnable_store() <= 0) {
                // 商品 售罄
                ((GoodsViewHolder) holder).shadeImage.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).shadeImage.setImageResource(R.drawable.sell_out_press);
                // Sold out means stock at or below zero.
                grayOut(((GoodsViewHolder) holder).image);
            } else {
                // 正常商品
                ((GoodsViewHolder) holder).shadeImage.setVisibility(View.GONE);
                // 图片恢复彩色
                ((GoodsViewHolder) holder).image.setColorFilter(null);
            }

            // All four listeners depend on clickListener, so none is attached while it is null.
            if (clickListener != null) {

                ((GoodsViewHolder) holder).itemView.
                        setOnClickListener(new FavGoodsRowClickListener(this, entity, holder));
                ((GoodsViewHolder) holder).shadeLayout.
                        setOnClickListener(new ShadeClickListener(this, entity, holder));
                ((GoodsViewHolder) holder).itemView.
                        setOnLongClickListener(new ItemLongClickListener(this, holder));
                ((GoodsViewHolder) holder).shadeLayout.
                        setOnLongClickListener(new ShadeLongClickListener(this, holder));
            }
        }
    }

    private void grayOut(ImageView img) {

        // Halves red, green and blue and keeps alpha. For example, a pixel of 200,100,50 becomes
        // 100,50,25. A recycled image keeps this filter until the normal branch clears it.
        ColorMatrix cm = new ColorMatrix(new float[]{
                0.5f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.5f, 0, 0,
                0, 0, 0, 1, 0
        });
        img.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    public int getItemViewType(int position) {
        // With three goods and the footer on, positions 0 to 2 are type 1 and position 3 is type
        // 2.
        return position == goods.size()
                && showLoadingFooter ? 2 : 1;
    }

    @Override
    public int getItemCount() {

        // With the footer on, an empty list still gives a count of 1, which holds only the footer.
        return showLoadingFooter ? goods.size() + 1 : goods.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView nameText;
        private TextView priceText;
        private TextView shopNumberText;  // 有多少人喜欢该商品
        private ImageView shadeImage;
        private FrameLayout shadeLayout;

        public GoodsViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_category);
            nameText = (TextView) itemView.findViewById(R.id.ification_name);
            priceText = (TextView) itemView.findViewById(R.id.ification_money);
            shopNumberText = (TextView) itemView.findViewById(R.id.shop_number);
            shadeImage = (ImageView) itemView.findViewById(R.id.shade_img);
            shadeLayout = (FrameLayout) itemView.findViewById(R.id.shade_fl);
        }
    }
}
