/*
 * Feeds a RecyclerView grid where cell 0 is a fixed camera tile and each later cell n shows image
 * n-1 of the current folder. Selection lives in the shared selectedItems list and is compared by
 * path through SelectImageActivity.getPaths, so the context must be that activity. Checkbox taps
 * go through ImageSelectClickListener, and image taps go through ImageItemClickListener to the
 * listener given to setItemClickListener. setFolder swaps the folder and redraws every cell.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private ImageFolder folder;
    ArrayList<ImageItem> selectedItems;
    /**
     * Layout position of the last tapped image, written by ImageItemClickListener just before it
     * calls itemClickListener.
     */
    int clickedPosition;

    com.quavibex.xqzg.fragment.listener.OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        return createItem(viewParent, viewType);
    }


    public void setItemClickListener(com.quavibex.xqzg.fragment.listener.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ImageGridAdapter(Context context, ImageFolder folder, ArrayList<ImageItem> selectedItems) {
        this.context = context;
        this.folder = folder;
        this.selectedItems = selectedItems;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the camera tile: a folder of 5 images gives 6 cells, and an empty
        // folder still gives 1.
        return folder.images.size() + 1;
    }

    public void bindItem(final ImageViewHolder inputHolder, int id) {
        if (id == 0) {
            try {
                // Decoding the camera drawable can run out of memory; the error is printed and
                // binding goes on.
                inputHolder.imageView.setImageResource(R.drawable.pickphotos_to_camera_normal);
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            }

            // Holders are recycled, so the dim filter and checkbox left by an earlier image cell
            // must be cleared here.
            inputHolder.imageView.setColorFilter(null);
            inputHolder.checkBox.setVisibility(View.INVISIBLE);

        } else {
            if (!DeviceUtil.hasStyledCheckbox()) {
                inputHolder.checkBox.setButtonDrawable(R.drawable.btn_checkbox_selector);
            }
            // Shift past the camera tile: cell 3 shows folder image 2.
            final int index = id - 1;
            inputHolder.checkBox.setVisibility(View.VISIBLE);
            final ImageItem image = folder.images.get(index);
            // Records the folder index on the item so getPositionOf can later map a path back to
            // it.
            image.setPosition(index);
            ImageLoader.displayThumbnail("file://" + image.getPath(), inputHolder.imageView, context);
            // Matched by path, not by object, because selectedItems holds separate ImageItem
            // copies built from paths.
            if (((SelectImageActivity) context).getPaths(selectedItems).contains(image.getPath())) {
                inputHolder.imageView.setColorFilter(Color.parseColor("#77000000"));
                inputHolder.checkBox.setChecked(true);
            } else {
                inputHolder.imageView.setColorFilter(null);
                inputHolder.checkBox.setChecked(false);
            }
            ((SelectImageActivity) context).refreshSelection(selectedItems);
            // A new listener is made on each bind so it captures this cell's holder and image.
            inputHolder.checkBox.setOnClickListener(new ImageSelectClickListener(this, inputHolder, image));

        }
        if (itemClickListener != null) {
            inputHolder.imageView.setOnClickListener(new ImageItemClickListener(this, inputHolder));
        }
    }

    public ImageViewHolder createItem(ViewGroup viewParent, int viewType) {
        ImageViewHolder holder = null;
        View itemView = null;
        itemView = LayoutInflater.from(context).inflate(R.layout.row_item_picture, viewParent, false);
        holder = new ImageViewHolder(itemView);
        return holder;
    }

    public ArrayList<ImageItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Adding a path that is already selected does nothing and skips the redraw.
     */
    public void addSelected(String path) {
        if (!((SelectImageActivity) context).getPaths(selectedItems).contains(path)) {
            selectedItems.add(new ImageItem(path));
            notifyDataSetChanged();
        }
    }

    public void removeSelected(String path) {
        if (((SelectImageActivity) context).getPaths(selectedItems).contains(path)) {
            selectedItems.remove(((SelectImageActivity) context).findSelected(path));
            notifyDataSetChanged();
        }
    }

    public int getPositionOf(String path) {
        Iterator<ImageItem> iter = folder.images.iterator();
        while (iter.hasNext()) {
            ImageItem item = iter.next();
            if (path.contains(item.getPath())) {
                return item.getPosition();
            }
        }
        return -1;
    }

    public void setFolder(ImageFolder folder) {
        this.folder = folder;
        notifyDataSetChanged();
    }

}
