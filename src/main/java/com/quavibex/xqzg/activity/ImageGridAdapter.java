package com.quavibex.xqzg.activity;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.CommentImageBean;
import com.quavibex.xqzg.utils.ImageLoader;
import com.quavibex.xqzg.widget.recycler.BaseRecyclerAdapter;
import com.quavibex.xqzg.widget.recycler.BaseViewHolder;

import java.util.List;

/**
 * Grid adapter for the images picked for a record, showing at most nine; while fewer than nine are
 * picked, one extra add tile of view type 2 sits after them. Counts, view types and items are all
 * read from activity.imageBeans. Each bind wires the add tile to the picker, and wires each image
 * to load from its local path and to delete itself.
 */
class ImageGridAdapter extends BaseRecyclerAdapter<CommentImageBean> {
    final AddRecordActivity activity;

    ImageGridAdapter(AddRecordActivity activity, int layoutId, List<CommentImageBean> items) {
        super(layoutId, items);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, int position, CommentImageBean item) {
        bindImageItem(helper, position, item);
    }

    @Override
    protected CommentImageBean getItem(int position) {
        return getImageItem(position);
    }

    protected void bindImageItem(final BaseViewHolder helper, final int position, final CommentImageBean imageItem) {
        RelativeLayout relativeLayout;
        StaggeredGridLayoutManager.LayoutParams lp;
        // The add tile has no image data; only its image view is wired, to open the picker.
        if (getItemViewType(position) == 2) {
            ImageView commentImg = helper.getView(R.id.comment_img);
            relativeLayout = helper.getView(R.id.row_rl);
            lp = (StaggeredGridLayoutManager.LayoutParams) relativeLayout
                    .getLayoutParams();
            commentImg.setOnClickListener(new AddImageClickListener(this));
        } else {
            ImageView commentImg = helper.getView(R.id.comment_img);
            ImageView commentDel = helper.getView(R.id.comment_del);
            relativeLayout = helper.getView(R.id.row_comment_rl);
            lp = (StaggeredGridLayoutManager.LayoutParams) relativeLayout
                    .getLayoutParams();
            ImageLoader.loadLocalImage(imageItem.getImagePath(), commentImg,
                    activity);
            commentImg.setOnClickListener(new ImageClickListener(this));
            // The delete listener captures this bind's position, which is why removal also
            // refreshes the rows after it.
            commentDel.setOnClickListener(new DeleteImageClickListener(this, position));
        }
    }

    protected CommentImageBean getImageItem(int position) {
        if (getItemViewType(position) == 2) {
            // The add tile gets a fresh empty bean so callers never index past the end of
            // imageBeans.
            return new CommentImageBean();
        }
        return activity.imageBeans.get(position);
    }

    @Override
    public int getItemCount() {
        // E.g. 3 images give 4 rows, the fourth being the add tile; 9 images give 9 rows and no
        // add tile.
        return (activity.imageBeans.size() < 9) ? (activity.imageBeans.size() + 1) : activity.imageBeans
                .size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 applies only to the index just past the last image, and only while fewer than
        // nine are picked.
        return (activity.imageBeans.size() < 9
                && (position == activity.imageBeans.size())) ? 2 : 1;
    }

    @Override
    protected int getLayoutResId(int itemViewType) {
        return itemViewType == 2 ? R.layout.row_add_record : R.layout.row_record_comment;
    }
}
