/*
 * Retry click handler for a failed browser page: it clears the activity's load-failed flag and
 * then reloads the web view.
 */
package com.quavibex.xqzg.activity;

import android.view.View;

class BrowserReloadListener implements View.OnClickListener
{
  final BaseBrowserActivity browserActivity;
	  
  BrowserReloadListener(BaseBrowserActivity activity)
  {
	  browserActivity = activity;
  }

  @Override
  public void onClick(View v) {
      // The flag is cleared before the reload so the new load starts from a non-failed state.
      browserActivity.loadFailed = false;
      browserActivity.webView.reload();
  }
}
