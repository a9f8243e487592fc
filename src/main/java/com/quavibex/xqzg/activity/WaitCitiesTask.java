package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.application.WNApplication;

/**
 * Calls loadRegionData repeatedly until cityNames has entries, then sends message 3028 to the
 * app's cache store.
 */
class WaitCitiesTask implements Runnable {
    final AddressActvitiy activity;

    WaitCitiesTask(AddressActvitiy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.cityNames.isEmpty()) {
            activity.loadRegionData();
        }
        WNApplication.cacheStore.sendEmptyMessage(3028);
    }
}
