/*
 * Leaves the guide screen when its page at position 2 is tapped, going to the home screen and
 * finishing the guide. Other positions and long clicks do nothing.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class GuideFinishListener implements OnItemClickListener{
    private final GuideActivity activity;

    GuideFinishListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 2) {
            Navigator.toHome(activity);
            // Finishing removes the guide from the back stack, so Back does not return to it.
            activity.finish();
        }
    }
}
