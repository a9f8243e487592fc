/*
 * Replays share() with the owner's last ShareModel once a Weibo login has completed.
 */
package com.quavibex.xqzg.share;

class WeiboShareRetry implements Runnable {

  final WeiboShare owner;

  WeiboShareRetry(WeiboShare owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.share(owner.shareModel);
  }

}
