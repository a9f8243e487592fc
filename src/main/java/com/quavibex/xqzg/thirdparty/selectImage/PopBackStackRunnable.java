/*
 * Pops the top fragment from the activity's back stack when run, and does nothing if the stack is
 * empty.
 */
package com.quavibex.xqzg.thirdparty.selectImage;

class PopBackStackRunnable implements Runnable {
    final SelectImageActivity activity;
    PopBackStackRunnable(SelectImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
