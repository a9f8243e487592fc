/*
 * Shows menu entries in a RecyclerView, one image per row loaded from the entry's URL. Each holder
 * inflates its own row layout. Each bind loads the image and attaches a click listener built from
 * this adapter and the row's position at bind time. itemListener is set separately through
 * setItemListener.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.CauseMenuBaseResp;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

public class CauseMenuAdapter extends RecyclerView.Adapter {
    OnItemClickListener itemListener;
    /**
     * The caller's list is kept as-is, so it must be non-null, and changes to it only appear after
     * a notify call.
     */
    private ArrayList<CauseMenuBaseResp.DataEntity> menuItems;
    private Context context;

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public CauseMenuAdapter(Context context,ArrayList<CauseMenuBaseResp.DataEntity> menuItems){
        this.context=context;
        this.menuItems=menuItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach leaves adding the row to RecyclerView, which requires it.
        return new CauseMenuViewHolder(LayoutInflater.from(context).inflate(R.layout.row_classroom,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(position,(CauseMenuViewHolder)holder);
    }

    private void bindItem(int position, CauseMenuViewHolder holder) {
        ImageLoader.displayImage(menuItems.get(position).getImgUrl(),holder.classImage,context);
        // The position is fixed when the row is bound, so the listener keeps that index until the
        // row is bound again.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows nothing.
        return menuItems.size();
    }

    class CauseMenuViewHolder extends RecyclerView.ViewHolder {
        private ImageView classImage;

        public CauseMenuViewHolder(View view) {
            super(view);
            classImage = (ImageView) view.findViewById(R.id.class_img);
        }
    }
}
