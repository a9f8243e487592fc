package com.quavibex.xqzg.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.Navigator;

/**
 * Click handler for the trailing add tile of ImageGridAdapter: it opens the image picker for the
 * slots left out of nine, asking first for storage write permission on devices that need runtime
 * permissions.
 */
class AddImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    AddImageClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (DeviceUtil.needsRuntimePermissions()) {
            if (adapter.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                    .PERMISSION_GRANTED) {
                // When permission is missing, only the request is sent here, with code 4097; this
                // listener does not open the picker in that case.
                adapter.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        4097);
            } else {
                // The count is what is left of nine, e.g. 3 chosen images leave room for 6 more.
                Navigator.startImagePicker(adapter.activity, 9 - adapter.activity.imageBeans.size(), 256);
            }
            return;
        }
        Navigator.startImagePicker(adapter.activity, 9 - adapter.activity.imageBeans.size(), 256);
    }
}
