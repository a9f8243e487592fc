/*
 * Button action bound to a browser-page message dialog. Pressing it only dismisses that dialog and
 * makes no change to the activity's page or state.
 */
package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class BrowserDialogDismissListener implements DialogButtonListener
{
    final BaseBrowserActivity browserActivity;
    final MessageDialog dialog;
    
    BrowserDialogDismissListener(BaseBrowserActivity activity, MessageDialog d)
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
