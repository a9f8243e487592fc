/*
 * Shows favorite or shared goods in a staggered grid. A type flag fixed at construction decides
 * how items are cast: 0 as favorite entries, 1 or 2 as share entries. View type 101 builds a goods
 * cell, 102 a full-width banner image sized from the screen, and any other type a full-width
 * loading row. getNormalViewType reports 101 for every item, and only type 101 rows are bound.
 * Cell clicks go through SelectGoodsClickListener with the bind-time position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.BaseBean;
import com.quavibex.xqzg.network.resp.GetFavGoodsResp;
import com.quavibex.xqzg.network.resp.GetShareGoodsResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.List;

public class SubSelectGoodsAdapter extends BaseRecyclerAdapter {
    /**
     * Package-visible so SelectGoodsClickListener can read it.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Elements must match the entry class that the type flag selects, or the cast in
     * bindGoodsHolder throws ClassCastException.
     */
    private List<? extends BaseBean> items;
    /**
     * A value other than 0, 1 or 2 leaves a cell's image and text unset; only the click listener
     * is attached.
     */
    private int type;

    public SubSelectGoodsAdapter(Context context, List<? extends BaseBean> items, int type) {
        super(context, null);
        this.type = type;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type never yields null here; it falls through to the loading holder.
        return viewType == 101 ? createGoodsHolder(parent) : viewType == 102?createHotImageHolder(parent) : createLoadingHolder(parent);
    }

    private RecyclerView.ViewHolder createHotImageHolder(ViewGroup parent){
        HotImageViewHolder hotHolder = new HotImageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_hot_img, parent, false));
        ViewGroup.LayoutParams params = hotHolder.hotImage.getLayoutParams();
        // Height is two fifths of the screen width, dividing by 5 first in int math: 1080 / 5 =
        // 216, times 2 = 432px. The context must be an Activity.
        params.height = DeviceUtil.getScreenSize((Activity)context)[0] / 5 * 2 ;
        params.width = DeviceUtil.getScreenSize((Activity)context)[0] ;
        hotHolder.hotImage.setLayoutParams(params);
        // Inflating with the parent gives the row params generated by the parent's layout manager,
        // which applyFullSpan then casts to staggered grid params.
        applyFullSpan(hotHolder);
        return hotHolder;
    }

    public LoadingViewHolder createLoadingHolder(ViewGroup parent) {
        LoadingView view = new LoadingView(context);
        LoadingViewHolder loadingHolder = new LoadingViewHolder(view);
        // Set directly because the loading view is built in code without a parent; full span makes
        // it cover all columns.
        StaggeredGridLayoutManager.LayoutParams param = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setFullSpan(true);
        view.setLayoutParams(param);



        return loadingHolder;
    }

    @Override
    public int getNormalItemCount() {
        return items.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 101;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows of other types keep the state they were created with; only goods cells receive
        // data.
        if (getItemViewType(position) == 101){
            bindGoodsHolder(position, (GoodsViewHolder) holder);
        }
    }

    /**
     * The itemView must already carry StaggeredGridLayoutManager params, or the cast throws
     * ClassCastException.
     */
    private void applyFullSpan(RecyclerView.ViewHolder holder) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);
    }

    private void bindGoodsHolder(int position, GoodsViewHolder holder) {
        // A null or empty list makes the bind a no-op, so no click listener is attached either.
        if (items == null || items.size() == 0) return;
        BaseBean bean = items.get(position);

        if (this.type == 0) {
            GetFavGoodsResp.DataEntity.ResultEntity item = (GetFavGoodsResp.DataEntity.ResultEntity) bean;
            ImageLoader.loadGoodsImage(item.getOriginal(), holder.goodsImage, context);
            holder.goodsDesc.setText(item.getTitle());
            holder.goodsPrice.setText("￥" + item.getPrice());
        } else if (this.type == 1 || this.type == 2) {
            GetShareGoodsResp.DataEntity.ShareEntity item = (GetShareGoodsResp.DataEntity.ShareEntity) bean;
            ImageLoader.loadGoodsImage(item.getOriginal(), holder.goodsImage, context);
            holder.goodsDesc.setText(item.getTitle());
            holder.goodsPrice.setText("￥" + item.getPrice());
        }

        // Set for any type flag, so a click is reported even when neither branch above matched.
        holder.sellLayout.setOnClickListener(new SelectGoodsClickListener(this, position));
    }

    private GoodsViewHolder createGoodsHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_select_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    class HotImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView hotImage;
        public HotImageViewHolder(View view){
            super(view);
            hotImage = (ImageView) view.findViewById(R.id.hot_img);
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout sellLayout;
        private ImageView goodsImage;
        private TextView goodsDesc;
        private TextView goodsPrice;

        public GoodsViewHolder(View view) {
            super(view);
            sellLayout = (RelativeLayout) view.findViewById(R.id.goods_sell);
            goodsImage = (ImageView) view.findViewById(R.id.goods_img);
            goodsDesc = (TextView) view.findViewById(R.id.goods_desc);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
        }
    }
}
