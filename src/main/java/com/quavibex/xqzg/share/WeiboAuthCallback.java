/*
 * Receives the outcome of WeiboShare's sendRequest. A completed bundle is parsed into a token and
 * saved to WeiboTokenStore, and success is then reported with flag 3. Exceptions pass on their
 * message, and a cancel reports failure. Only the store is updated, not owner.authToken.
 */
package com.quavibex.xqzg.share;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {

  final WeiboShare owner;

  WeiboAuthCallback(WeiboShare owner) {
    this.owner = owner;
  }

  @Override
  public void onWeiboException(WeiboException e) {
    if (owner.listener != null) {
      owner.listener.onShareSuccessWithData("weibo", 3, e.getMessage());
    }
  }

  @Override
  public void onComplete(Bundle bundle) {
    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
    WeiboTokenStore.saveToken(owner.context, newToken);
    if (owner.listener != null) {
      owner.listener.onShareSuccess("weibo", 3);
    }
  }

  @Override
  public void onCancel() {
    if (owner.listener != null) {
      owner.listener.onShareFailed("weibo", 3);
    }
  }
}
