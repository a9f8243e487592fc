/*
 * Runnable that asks the owner's engine for user info only when the owner's memberId is positive;
 * any exception is printed and swallowed rather than thrown out of run.
 */
package com.quavibex.xqzg.application;

class UserInfoRefreshTask implements Runnable {

    /** 要使用的闭包变量 */
    final AccountManager owner;

    UserInfoRefreshTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (owner.memberId > 0) {
                owner.engine.getUserInfo(owner.memberId);// 获取用户信息
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
