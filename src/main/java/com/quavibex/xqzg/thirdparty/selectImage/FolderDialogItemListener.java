/*
 * Handles a tap in the folder-choice dialog. The chosen folder becomes the activity's current
 * folder and its name fills the folder label. The grid adapter is pointed at that folder and
 * refreshed, and then the dialog closes.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

import android.app.AlertDialog;
import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;

class FolderDialogItemListener implements OnItemClickListener {
    final SelectImageActivity activity;

    final AlertDialog dialog;

    FolderDialogItemListener(SelectImageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View v, int position) {
        activity.imageGridAdapter.setFolder((ImageFolder) activity.folders.get(position));
        activity.folderNameView.setText(((ImageFolder) activity.folders.get(position)).getName());
        activity.currentFolder = (ImageFolder) activity.folders.get(position);
        activity.imageGridAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
