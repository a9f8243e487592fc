/*
 * Reacts to taps on the picker grid, where position 0 is the camera tile. If the device needs
 * runtime permissions and camera access is not granted, it asks for it with request code 2;
 * otherwise it opens the camera. Any other position opens an ImagePagerFragment over the current
 * folder's paths, starting at image position - 1 and given the tapped cell's screen location and
 * size, and then hides the action button.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.DeviceUtil;

class ImagePickerItemListener implements OnItemClickListener {
    final SelectImageActivity activity;
    ImagePickerItemListener(SelectImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(View v, int position) {

        if (position == 0) {
            if (DeviceUtil.needsRuntimePermissions() && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                activity.openCamera();
            }
        } else {
            int[] imageViewWH = new int[2];
            v.getLocationOnScreen(imageViewWH);
            ImagePagerFragment imgpagerFragment = ImagePagerFragment.newInstance(activity.getPaths(activity.currentFolder.images), position - 1, imageViewWH, v.getWidth(), v.getHeight());

            activity.showFragment(imgpagerFragment, R.id.container);
            /*hideBtn*/
            activity.actionButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
