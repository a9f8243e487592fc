/*
 * When run, makes the owner's current Tencent instance share the prepared bundle to Qzone from the
 * owner's context, reporting through a new QqShareListener.
 */
package com.quavibex.xqzg.share;

import android.app.Activity;
import android.os.Bundle;

class QzoneShareTask implements Runnable {

  final QqShare owner;
  final Bundle bundle;

  QzoneShareTask(QqShare owner, Bundle bundle) {
    this.owner = owner;
    this.bundle = bundle;
  }

  @Override
  public void run() {
    owner.tencent.shareToQzone((Activity) owner.context, bundle, owner.new QqShareListener());
  }
}
