/*
 * Shows comment images in a RecyclerView, followed by an add tile while fewer than four images are
 * present. getItemCount and getItemViewType together decide the layout. Type 1 is the add tile at
 * the index equal to the list size, and type 2 is an image row with a delete button. Taps on image
 * rows go to clickListener with the holder's layout position, and taps on the add tile go to
 * actionListener.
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
import com.quavibex.xqzg.model.CommentImageBean;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

/**
 * CommentImg Adapter
 */
public class CommentImageAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor, so the row count follows the caller's list on every
     * call, but RecyclerView only redraws after a notify call.
     */
    private ArrayList<CommentImageBean> images;

    OnItemClickListener clickListener;

    OnAddClickListener actionListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(OnAddClickListener actionListener) {
        this.actionListener = actionListener;
    }

    private Context context;

    public interface OnAddClickListener {
        void onAddClick();
    }

    public CommentImageAdapter(Context context,
                               ArrayList<CommentImageBean> images) {

        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == 1) {
            return new ImageViewHolder(LayoutInflater.from(context)
                                               .inflate(R.layout.row_img, parent, false));
        } else {
            return new CommentViewHolder(LayoutInflater.from(context)
                                                 .inflate(R.layout.row_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The add tile has no image data, so binding it only attaches a fresh listener.
        if (getItemViewType(position) == 1) {
            ((ImageViewHolder) holder).image.setOnClickListener(new AddClickListener(this));
        } else {

            bindComment((CommentViewHolder) holder, position);
        }
    }

    private void bindComment(CommentViewHolder holder, final int position) {

        ImageLoader.loadImage(images.get(position).getImagePath(), holder.image, context);
        // Delete and image taps both report through clickListener, so neither is attached while it
        // is null.
        if (clickListener != null) {
            holder.deleteButton.setOnClickListener(new CommentImageDeleteClickListener(this, holder));
            holder.image.setOnClickListener(new ImageClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {

        // Worked counts: 0 images give 1 row holding only the add tile, 3 images give 4 rows, and
        // 4 images give 4 rows with no add tile.
        if (images.isEmpty()) {
            return 1;
        } else if (images.size() < 4) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only at the slot just past the last image. With exactly four images that slot is
        // not counted, so every row is type 2.
        if (images.size() != 4 && position == images.size()) {
            return 1;
        } else {
            return 2;
        }
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView image, deleteButton;

        public CommentViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.comment_img);
            deleteButton = (ImageView) itemView.findViewById(R.id.comment_del);
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.comment_img);
        }
    }
}
