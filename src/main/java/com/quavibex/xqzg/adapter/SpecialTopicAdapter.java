/*
 * Shows topic images in a RecyclerView, sized from the screen width, and reports image taps
 * through HotImageClickListener. onCreateViewHolder stores the screen width and the last inflated
 * view in fields, and onBindViewHolder reads both for sizing. A holder must therefore be created
 * before any bind.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.HomeSpecialtopicResp;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

public class SpecialTopicAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so HotImageClickListener can read it when a click happens.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private Context context;
    private ArrayList<HomeSpecialtopicResp.DataEntity> data;
    private int screenWidth;
    private View view;

    public SpecialTopicAdapter(Context context, ArrayList<HomeSpecialtopicResp.DataEntity> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be an Activity, or this cast throws ClassCastException.
        screenWidth = DeviceUtil.getScreenSize((Activity) context)[0];
        view = LayoutInflater.from(context).inflate(R.layout.include_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ((ImageViewHolder) holder).imageView.setOnClickListener(new HotImageClickListener(this,holder));


        View topicImage =view.findViewById(R.id.home_hot_id);
        ViewGroup.LayoutParams params = topicImage.getLayoutParams() ;
        // Side length = (screen width − 20dp in px) / 3.5, truncated to int. On a 1080px screen
        // where 20dp is 60px, (1080 − 60) / 3.5 = 291.4, which gives 291px.
        params.height = params.width = (int)((screenWidth - DeviceUtil.dipToPx(context, 20.0F)) / 3.5);
        topicImage.setLayoutParams(params) ;


        // The url comes from the caller's list at this position, read directly without a copy.
        ImageLoader.loadTopicImage(data.get(position).getImage(), ((ImageViewHolder) holder).imageView, context);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.home_hot_id);
        }
    }

}
