/*
 * Runnable that shows the unread total on the home tab badge, shows "99+" above 99 and hides the
 * badge at zero or less.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class BadgeUpdateRunnable implements Runnable{
    private final HomeTabActivity activity;
    private final int count;

    BadgeUpdateRunnable(HomeTabActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {

        if (activity.unreadTotalText != null) {
            activity.unreadTotalText.setVisibility(View.VISIBLE);
            // The text is written first and then overridden, so 150 shows "99+", and 0 or -3 ends
            // hidden even though the text was set.
            activity.unreadTotalText.setText(count + "");
            if (count > 99) {
                activity.unreadTotalText.setText("99+");
            }
            if (count <= 0) {
                activity.unreadTotalText.setVisibility(View.GONE);
            }
        }
    }
}
