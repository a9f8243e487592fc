/*
 * Shows material posts in a staggered grid. Each post gets its text, a time label, an image layout
 * and a share control whose click is forwarded with the holder's layout position. The item list is
 * the caller's and is kept without copying. View type 1 is a material row and type 2 a full-width
 * loading row; getNormalViewType reports type 1 for every item.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.ResultEntityResp;
import com.quavibex.xqzg.utils.DateUtils;
import com.quavibex.xqzg.widget.ImageLayout;
import com.quavibex.xqzg.widget.LoadingView;
import com.quavibex.xqzg.widget.LoadingViewHolder;
import com.quavibex.xqzg.widget.wnswiperecylerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class MaterialAdapter extends BaseRecyclerAdapter {
    /**
     * Package-visible so MaterialClickListener can read it when a click happens.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private ArrayList<ResultEntityResp> items;

    public MaterialAdapter(Context context, ArrayList<ResultEntityResp> items) {
        // No empty view is given to the base adapter.
        super(context, null);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 inflates a row with no parent, so the row root's own layout params are not
        // applied; type 2 builds the loading row in code.
        switch (viewType) {
            case 1:
                viewHolder = new MaterialViewHolder(LinearLayout.inflate(context, R.layout.row_material, null));
                break;
            case 2:
                viewHolder = createLoadingHolder(parent);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on getItemViewType, the type the base adapter reports for the position.
        switch (getItemViewType(position)) {
            case 1:
                bindMaterial((MaterialViewHolder)holder,items.get(position));
                break;
            case 2:
                applyFullSpan(position,(LoadingViewHolder)holder);
                break;
        }
    }

    @Override
    public int getNormalItemCount() {
        return items.size();
    }

    @Override
    public int getNormalViewType(int position) {
        return 1;
    }

    /**
     * Casts the holder's existing params, so the item view must already carry
     * StaggeredGridLayoutManager params; full span makes the row cover every column.
     */
    private void applyFullSpan(int position,LoadingViewHolder holder){
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(true);
        holder.itemView.setLayoutParams(layoutParams);
    }

    public LoadingViewHolder createLoadingHolder(ViewGroup parent) {
        LoadingView view = new LoadingView(context);
        LoadingViewHolder loadingHolder = new LoadingViewHolder(view);
        // Params are set here because the loading view is built in code with no parent; full span
        // stretches it across every column.
        StaggeredGridLayoutManager.LayoutParams param = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setFullSpan(true);
        view.setLayoutParams(param);
        return loadingHolder;
    }

    private void bindMaterial(MaterialViewHolder holder,ResultEntityResp material){
        holder.titleText.setText(material.getContent());
        // A create time of -1 shows a fixed label instead of a date. Any other value is treated as
        // seconds and scaled to the milliseconds the formatter takes, so 1500000000 becomes
        // 1500000000000.
        holder.timeText.setText(material.getCreateTime() == -1L?"商品详情图":DateUtils.formatRelativeDay(material.getCreateTime() * 1000L));
        holder.imageLayout.setNotesImgUrls(material.getImageList());
        // The same -1 check omits the share count. Otherwise the count goes on a second line in
        // parentheses, so 5 gives "( 5 )".
        holder.shareText.setText(material.getCreateTime() == -1L?" 发朋友圈":" 发朋友圈\n( " +material.getStoreNotesShareTotal() +" " + ")");
        // A new listener is made on each bind; it reads the holder's position when clicked.
        holder.shareText.setOnClickListener(new MaterialClickListener(this,holder));
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private ImageLayout imageLayout;
        private TextView timeText;
        private TextView shareText;
        public MaterialViewHolder(View view){
            super(view);
            titleText = (TextView) view.findViewById(R.id.material_tv);
            imageLayout = (ImageLayout) view.findViewById(R.id.material_rv);
            timeText = (TextView) view.findViewById(R.id.material_time);
            shareText = (TextView) view.findViewById(R.id.material_share);
        }
    }
}
