/*
 * Runnable that, when run, calls onDelayedInit on the TestUserApiActivity it was given.
 */
package com.quavibex.xqzg.test;

class DelayedInitTask implements Runnable {

    final TestUserApiActivity activity;

    DelayedInitTask(TestUserApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDelayedInit();
    }
}
