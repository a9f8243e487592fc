/*
 * Builds and shows a share dialog. It inflates one of two share layouts, wires the caller's click
 * listeners to the platform buttons, wraps the layout in a custom dialog with its buttons hidden,
 * centers the window and returns the dialog already showing. Callers handle dismissal themselves.
 */
package com.quavibex.xqzg.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.widget.CustomDialog;

public class ShareDialogFactory {
    public static Dialog createShareDialog(Context context,
                                           View.OnClickListener weixinListener,
                                           View.OnClickListener weixinGroupListener,
                                           View.OnClickListener qqListener,
                                           View.OnClickListener weiboListener,
                                           View.OnClickListener copyListener,
                                           boolean isNinePic,
                                           View.OnClickListener ninePicListener){
        LinearLayout shareLayout;
        // Only the nine-picture layout has its share_ninepic button wired; when isNinePic is
        // false, ninePicListener is ignored.
        if(isNinePic){
            // Inflated with a null parent, so the root's layout_ attributes are not applied.
            shareLayout = (LinearLayout)(LayoutInflater.from(context).inflate(R.layout.include_share_layout_nine, null));
            shareLayout.findViewById(R.id.share_ninepic).setOnClickListener(ninePicListener);
        } else {
            shareLayout = (LinearLayout)(LayoutInflater.from(context).inflate(R.layout.include_share_layout, null));
        }

        // Both layouts must contain all five ids, since a missing one makes findViewById return
        // null and the following setOnClickListener throw.
        View weixinbtn = shareLayout.findViewById(R.id.share_wechate);
        View weixinGroupbtn = shareLayout.findViewById(R.id.share_wechatef);
        View qqbtn = shareLayout.findViewById(R.id.share_qq);
        View weibobtn = shareLayout.findViewById(R.id.share_weibo);
        View copyBtn = shareLayout.findViewById(R.id.share_copy);

        weixinbtn.setOnClickListener(weixinListener);
        weixinGroupbtn.setOnClickListener(weixinGroupListener);
        qqbtn.setOnClickListener(qqListener);
        weibobtn.setOnClickListener(weiboListener);
        copyBtn.setOnClickListener(copyListener);


        // The OK and Cancel labels are passed with null listeners and then hidden, so only the
        // share buttons act on a tap.
        CustomDialog customDialog = DialogHelper.createCustomDialog(context, shareLayout, R.string.ok,
                R.string.cancel, null, null);

        customDialog.hideButtons();
        Window window = customDialog.getWindow();
        // The attributes are read and set back unchanged; only the gravity set in between alters
        // the window.
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        window.setAttributes(lp);

        customDialog.show();
        return customDialog;
    }
}
