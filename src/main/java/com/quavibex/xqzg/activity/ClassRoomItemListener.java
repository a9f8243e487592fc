/*
 * Opens the action URL of a tapped class room menu item.
 */
package com.quavibex.xqzg.activity;

import android.text.TextUtils;
import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class ClassRoomItemListener implements OnItemClickListener{

    final ClassRoomActivity activity;

    ClassRoomItemListener(ClassRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // TextUtils.isEmpty is true for null and for "", so items without a URL do nothing when
        // tapped.
        if (!TextUtils.isEmpty(activity.menuItems.get(position).getActionUrl())) {
            Navigator.open(activity,activity.menuItems.get(position).getActionUrl());
        }
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
