package com.quavibex.xqzg.thirdparty.selectImage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quavibex.xqzg.R;

/**
 * One cell of the picture grid: the thumbnail and its selection box.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    ImageView imageView;
    /**
     * Looked up once here, so binding a cell doesn't search the view tree again.
     */
    CheckBox checkBox;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.iv_picture);
        checkBox = (CheckBox) itemView.findViewById(R.id.cb_picture);
    }
}
