/*
 * Shows one image per URL in imageUrls, loading each into a row_details item through ImageLoader.
 * The list passed in is kept by reference, so later changes to it appear once the caller notifies
 * the adapter.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

public class DetailImageAdapter extends RecyclerView.Adapter {
    private ArrayList<String> imageUrls; //详情图片
    private Context context;


    public DetailImageAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is a DetailImageHolder, because createDetailHolder builds only that type.
        bindDetail((DetailImageHolder) holder, position);
    }

    public DetailImageHolder createDetailHolder(ViewGroup parent, int viewType) {
        return new DetailImageHolder(LayoutInflater.from(context).inflate(R.layout.row_details, parent, false));
    }

    public void bindDetail(DetailImageHolder holder, int position) {
        // position indexes imageUrls directly; there is no header offset.
        ImageLoader.display(imageUrls.get(position), holder.image, context);
    }

    @Override
    public int getItemCount() {
        // imageUrls must be non-null; an empty list shows no rows.
        return imageUrls.size();
    }

    class DetailImageHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public DetailImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.details_img);
        }
    }
}
