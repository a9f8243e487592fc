/*
 * Feeds a RecyclerView with SimpleGoodResp goods. Each row comes from the row_homepage layout and
 * shows an image, a description and a price, and taps go through GoodsClickListener to the
 * OnItemClickListener given to setListener. The base adapter asks getNormalItemCount,
 * getNormalViewType, onCreateNormalViewHolder and onBindNormalViewHolder for rows;
 * getNormalViewType answers 101 for every position, so every row built here is a goods row. The
 * list passed to the constructor is kept by reference, so changes to it show on the next count or
 * bind. Full-span hot-image and loading holders sized for a StaggeredGridLayoutManager can also be
 * created.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class GoodsAdapter2 extends BaseRecyclerAdapter {

    /**
     * Package-visible so GoodsClickListener can read it when a tap happens; while it is null, taps
     * do nothing.
     */
    OnItemClickListener listener;
    private List<SimpleGoodResp> goods;
    private boolean loading = false;
    /**
     * Starts false, so canLoadMore answers false until setHasMore(true) is called.
     */
    private boolean hasMore = false;

    public GoodsAdapter2(Context context, List<SimpleGoodResp> goods) {
        // Passes null as the header view to the base adapter.
        super(context, null);
        this.goods = goods;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * hasMore is what canLoadMore answers; the loading field is only stored here.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Type 101 builds a goods row and 102 a full-span hot image row; any other value falls
        // through to a loading row.
        if (viewType == 101) {
            return createGoodsViewHolder(parent);
        } else if (viewType == 102) {
            return createHotViewHolder(parent);
        } else {
            return createLoadingViewHolder(parent);
        }
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only goods rows are bound here; other holder types keep what their create method set up.
        switch (getItemViewType(position)) {
            case 101:
                bindGoods(position, (GoodsViewHolder) holder);
                break;
        }
    }

    @Override
    public int getNormalItemCount() {
        // Reads the list given to the constructor, so a null list throws NullPointerException
        // here.
        return goods.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 101;
    }

    private RecyclerView.ViewHolder createHotViewHolder(ViewGroup parent) {
        HotViewHolder hotViewHolder = new HotViewHolder(LayoutInflater.from(context).inflate(R.layout.row_hot_img, parent, false));
        ViewGroup.LayoutParams params = hotViewHolder.hotImage.getLayoutParams();
        // The cast means the adapter's context must be an Activity. The image is as wide as the
        // first screen dimension and two fifths of it tall, dividing first: 1080 gives 1080 / 5 =
        // 216, times 2 = 432.
        params.height = DeviceUtil.getScreenSize((Activity) context)[0] / 5 * 2;
        params.width = DeviceUtil.getScreenSize((Activity) context)[0];
        hotViewHolder.hotImage.setLayoutParams(params);
        // Makes the hot image row span every column of the staggered grid.
        setFullSpan(hotViewHolder);

        return hotViewHolder;
    }

    private void bindGoods(final int position, final GoodsViewHolder holder) {

        // Returns early on a null or empty list; otherwise position must be within the list's
        // range.
        if (goods == null || goods.size() == 0) {
            return;
        }

        SimpleGoodResp good = goods.get(position);
        ImageLoader.displayGoodsImage(good.getBanner(), holder.goodsImage, context);
        holder.descView.setText(good.getGoodsDescription());
        // The price is concatenated between a yuan sign and a /元 suffix.
        holder.priceView.setText("￥" + good.getPrice() + "/元");

        // A new listener is made on each bind and keeps this bind's position, which is the
        // position the click later reports.
        holder.sellLayout.setOnClickListener(new GoodsClickListener(this, position));
    }

    private GoodsViewHolder createGoodsViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_homepage, parent, false);

        View goodImage = view.findViewById(R.id.goods_img);

        ViewGroup.LayoutParams params = goodImage.getLayoutParams();

        // Multiplies before dividing so less is lost to integer division: a 1080 pixel wide screen
        // gives 1080 * 28 = 30240, then / 72 = 420 pixels.
        params.height = DeviceUtil.getScreenWidth(context) * 28 / 72;
        goodImage.setLayoutParams(params);

        return new GoodsViewHolder(view);
    }

    public LoadingViewHolder createLoadingViewHolder(ViewGroup parent) {
        LoadingView loadingView = new LoadingView(context);
        LoadingViewHolder viewHolder = new LoadingViewHolder(loadingView);

        // A view built from its constructor has no layout params yet, so fresh staggered-grid
        // params are made here.
        StaggeredGridLayoutManager.LayoutParams layoutParams = new
                StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);//这样就可以让loadingView占一行的位置
        loadingView.setLayoutParams(layoutParams);

        return viewHolder;
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        // The cast needs the item's params to be StaggeredGridLayoutManager.LayoutParams, which
        // holds when the list uses a staggered grid; any other type throws ClassCastException.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        params.setFullSpan(true);

        // Setting the params again makes the view request a new layout with the full-span flag
        // applied.
        holder.itemView.setLayoutParams(params);
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        private ImageView hotImage;

        public HotViewHolder(View itemView) {
            super(itemView);
            hotImage = (ImageView) itemView.findViewById(R.id.hot_img);
        }
    }

    /**
     * Looks up the goods row's views once per created row, so binding does no findViewById calls.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout sellLayout;
        private ImageView goodsImage;
        private TextView descView;
        private TextView priceView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            sellLayout = (LinearLayout) itemView.findViewById(R.id.goods_sell);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
            descView = (TextView) itemView.findViewById(R.id.goods_desc);
            priceView = (TextView) itemView.findViewById(R.id.goods_price);
        }
    }
}
