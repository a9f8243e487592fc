/*
 * Button action that closes the message dialog passed in at construction and leaves the browser
 * activity's state untouched.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class BrowserDialogCancelListener implements DialogButtonListener {
    final BaseBrowserActivity browserActivity;
    final MessageDialog dialog;
    
    BrowserDialogCancelListener(BaseBrowserActivity activity, MessageDialog d)
    {
    	browserActivity = activity;
    	dialog = d;
    }
    
	@Override
	public void perform()
    {
    	dialog.dismiss();
    }
}
