/*
 * Handles taps inside a home row's horizontal special-topic list. The constructor's position is
 * the row in the adapter's items, while onItemClick's position indexes that row's special result
 * list.
 */
package com.quavibex.xqzg.adapter;

import android.view.View;

import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.utils.Navigator;

class SpecialTopicClickListener implements OnItemClickListener {
    final HomeListAdapter owner;
    final int position;

    SpecialTopicClickListener(HomeListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The entry is looked up in owner.items when the tap happens. A null URL means the tap is
        // ignored; otherwise the trimmed URL is reported with the topic id and then opened.
        if (owner.items.get(this.position).getSpecialResultList().get(position).getUrl() != null) {
            String targetUrl = owner.items.get(this.position).getSpecialResultList().get(position).getUrl().toString()
                    .trim();
            BehaviorTracker.getInstance().report(BaseActivity.currentActivity, 5, targetUrl, "" + owner.items.get(this
                    .position).getSpecialResultList().get(position).getTopicId());
            Navigator.openUrl(BaseActivity.currentActivity, owner.items.get(this.position).getSpecialResultList().get
                    (position).getUrl().toString().trim());
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
