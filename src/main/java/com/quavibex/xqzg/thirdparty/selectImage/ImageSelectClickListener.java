/*
 * Toggles one image's selection when its grid checkbox is tapped, enforcing
 * SelectImageActivity.maxSelectCount. The checkbox has already flipped when onClick runs, so
 * isChecked() true means the user is adding; if the list is already at the limit, the tick is
 * undone and a toast names the limit. Otherwise the item is removed or added by path, the check
 * and dim filter follow, and the activity is told to refresh.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.graphics.Color;
import android.view.View;

import com.quavibex.xqzg.utils.ToastUtil;

class ImageSelectClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    final ImageViewHolder holder;

    final ImageItem item;
    ImageSelectClickListener(ImageGridAdapter adapter, ImageViewHolder holder, ImageItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // Example: with maxSelectCount 9 and 9 selected, 9 + 1 > 9 blocks a tenth.
        if (holder.checkBox.isChecked() && adapter.selectedItems.size() + 1 > SelectImageActivity.maxSelectCount) {
            ToastUtil.showShort("最多选择"+ SelectImageActivity.maxSelectCount + "张");
            holder.checkBox.setChecked(false);
        } else {
            if (((SelectImageActivity)adapter.context).getPaths(adapter.selectedItems).contains(item.getPath())) {
                adapter.selectedItems.remove(((SelectImageActivity)adapter.context).findSelected(item.getPath()));
                holder.checkBox.setChecked(false);
                holder.imageView.setColorFilter(null);
            } else {
                adapter.selectedItems.add(new ImageItem(item.getPath()));
                holder.checkBox.setChecked(true);
                holder.imageView.setColorFilter(Color.parseColor("#77000000"));
            }
            ((SelectImageActivity)adapter.context).refreshSelection(adapter.selectedItems);
            holder.checkBox.setSelected(adapter.selectedItems.contains(item.getPath()));

            ((SelectImageActivity)adapter.context).onSelectionChanged();

        }
    }
}
