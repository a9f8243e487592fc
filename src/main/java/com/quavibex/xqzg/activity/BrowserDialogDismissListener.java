package com.quavibex.xqzg.activity;

import com.quavibex.xqzg.widget.dialog.BaseDialog;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

class BrowserDialogDismissListener implements BaseDialog.DialogButtonListener
{
    final BaseBrowserActivity browserActivity;
    final MessageDialog dialog;
    
    BrowserDialogDismissListener(BaseBrowserActivity activity, MessageDialog d)
    {
    	browserActivity = activity;
    	dialog = d;
    }
    
    /**
     * Only closes the dialog; the activity is left unchanged.
     */
    @Override
    public void onButtonClick()
    {
        dialog.dismiss();
    }
}
