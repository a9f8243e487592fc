package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.adapter.SystemMessageAdapter;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.utils.Navigator;

/**
 * When a system message is tapped, this reports a behaviour event with code 30 and the link, then
 * opens that link from the activity.
 */
class OpenMessageLinkListener implements SystemMessageAdapter.OnMessageClickListener {
    final SystemMessageActivity activity;

    OpenMessageLinkListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(String link) {
        BehaviorTracker.getInstance().report(activity.getActivity(),
                30, link, "0");
        Navigator.openLink(activity.getActivity(), link);
    }
}
