/*
 * Static factories that build the app's dialogs: a custom-body dialog, tip, invite and guide
 * prompts, a reason picker, a loading spinner, two message dialogs and a share sheet. Each factory
 * sets a layout or configures a dialog widget, looks up child views after setContentView, and
 * attaches small listener classes from this package for dismiss, confirm and selection. The reason
 * picker shares state through the static selectedReason: ReasonItemClickListener writes it and
 * ReasonSubmitListener reads it. None of the factories calls show, so callers display the returned
 * dialog themselves.
 */
package com.quavibex.xqzg.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.ShareBean;
import com.quavibex.xqzg.widget.CustomDialog;
import com.quavibex.xqzg.widget.dialog.LoadingDialog;
import com.quavibex.xqzg.widget.dialog.MessageDialog;
import com.quavibex.xqzg.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogHelper {
    /**
     * Reason chosen in the reason dialog, written by ReasonItemClickListener and read by
     * ReasonSubmitListener; the empty string means nothing is chosen yet, and submission is
     * refused in that state.
     */
    static String selectedReason = "";

    /**
     * Passing -1 as a string resource id leaves that button out; when both are -1 the bottom
     * button panel is hidden, otherwise it is made visible. Touches outside the dialog cancel it.
     */
    public static CustomDialog createCustomDialog(Context context, View dialogBody, int str_cancel, int str_confirm, DialogInterface.OnClickListener listener_cancel, DialogInterface.OnClickListener listener_confirm) {
        CustomDialog dialog = new CustomDialog(context, R.style.dialog_untran);
        // The layout must be set before the findViewById calls below, or the panel lookup returns
        // null.
        dialog.setContentView(R.layout.dialog_common_custom);
        dialog.setCustomView(dialogBody);
        if (str_cancel != -1) {
        	dialog.setNegativeButton(str_confirm, listener_cancel);
        }
        if (str_confirm != -1) {
            dialog.setPositiveButton(str_cancel, listener_confirm);
        }
        dialog.setCanceledOnTouchOutside(true);

        if (str_cancel == -1 && str_confirm == -1) {
            View panel = dialog.findViewById(R.id.dialog_buttomPanel);
            panel.setVisibility(View.GONE);
        } else {
            View panel = dialog.findViewById(R.id.dialog_buttomPanel);
            panel.setVisibility(View.VISIBLE);
        }

        return dialog;
    }

    /**
     * Receives the reason picked in createReasonDialog once the user submits a non-empty choice.
     */
    public interface ReasonCallback {
        void onReasonSelected(String reason);
    }

    /**
     * Invoked after the tip dialog has already been dismissed by ConfirmClickListener.
     */
    public interface ActionCallback {
        void onConfirm();
    }

    /**
     * Tapping the dismiss text closes the dialog; tapping the tip text itself closes it and then
     * calls callback, which may be null.
     */
    public static Dialog createTipDialog(Context context, ActionCallback callback) {
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(R.layout.dialog_receive_msg);
        dialog.setCanceledOnTouchOutside(true);


        TextView tipsTextView = (TextView) dialog.findViewById(R.id.tips5);
        String tipsString = context.getResources().getString(R.string.tips5_msg);
        // Highlight the last five characters of the tip
        SpannableString tipsSpannable = new SpannableString(tipsString);
        // The span starts at length minus 5, so tips5_msg must hold at least five characters or
        // setSpan throws.
        tipsSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorC8)), tipsString.length() - 5, tipsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTextView.setText(tipsSpannable);

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.dismiss);
        cancelTextView.setOnClickListener(new DialogDismissListener(dialog));

        tipsTextView.setOnClickListener(new ConfirmClickListener(dialog, callback));

        return dialog;
    }

    /**
     * Same structure as the tip dialog but with the tips2 string, and a tap on the tip text goes
     * to a GoHomeClickListener built from context instead of a callback; tips2 also needs at least
     * five characters.
     */
    public static Dialog createInviteDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(R.layout.dialog_invite_tip);
        dialog.setCanceledOnTouchOutside(true);
        TextView tipsTextView = (TextView) dialog.findViewById(R.id.tips2);
        String tipsString = context.getResources().getString(R.string.tips2);
        SpannableString tipsSpannable = new SpannableString(tipsString);
        tipsSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorC8)), tipsString.length() - 5, tipsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTextView.setText(tipsSpannable);

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.dismiss);
        cancelTextView.setOnClickListener(new DialogDismissListener(dialog));

        tipsTextView.setOnClickListener(new GoHomeClickListener(context));

        return dialog;
    }

    /**
     * Wired the same way as createInviteDialog; only the layout differs, dialog_guide instead of
     * dialog_invite_tip.
     */
    public static Dialog createGuideDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(R.layout.dialog_guide);
        dialog.setCanceledOnTouchOutside(true);
        TextView tipsTextView = (TextView) dialog.findViewById(R.id.tips2);
        String tipsString = context.getResources().getString(R.string.tips2);
        SpannableString tipsSpannable = new SpannableString(tipsString);
        tipsSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorC8)), tipsString.length() - 5, tipsString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTextView.setText(tipsSpannable);

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.dismiss);
        cancelTextView.setOnClickListener(new DialogDismissListener(dialog));

        tipsTextView.setOnClickListener(new GoHomeClickListener(context));

        return dialog;
    }

    /**
     * The list shows reasons through ReasonAdapter, and ReasonItemClickListener stores the tapped
     * entry in selectedReason; the confirm button passes it to callback and closes the dialog only
     * when it is non-empty.
     */
    public static Dialog createReasonDialog(Context context, List<String> reasons, ReasonCallback callback) {
        Dialog dialog = new Dialog(context, R.style.dialog_untran);
        dialog.setContentView(R.layout.dialog_choose_reason);

        // Multiplying before dividing keeps integer precision: a 1920 pixel screen gives 1920 * 4
        // / 7 = 1097, while 1920 / 7 * 4 would give 1096.
        int screenHeight = DeviceUtil.getScreenHeight(context) * 4 / 7;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = screenHeight;
        // Writing the attributes back through setAttributes applies the new height to the window.
        dialog.getWindow().setAttributes(lp);
        ListView listview = (ListView) dialog.findViewById(R.id.listView);

        TextView cancelTextView = (TextView) dialog.findViewById(R.id.dialog_buttom_button1);
        cancelTextView.setOnClickListener(new DialogDismissListener(dialog));

        TextView oknTextView = (TextView) dialog.findViewById(R.id.dialog_buttom_button2);
        oknTextView.setOnClickListener(new ReasonSubmitListener(callback, dialog));
        dialog.setCanceledOnTouchOutside(true);

        listview.setAdapter(new ReasonAdapter(reasons, context));
        listview.setOnItemClickListener(new ReasonItemClickListener(reasons));

        return dialog;
    }

    /**
     * Builds a LoadingDialog with an animated icon, a fixed message, a 0.3 dim behind it and no
     * title; touches outside it do not close it.
     */
    public static LoadingDialog createLoadingDialog(Context context) {
        LoadingDialog mLoadingProgressBarDialog = new LoadingDialog(context);
        AnimationDrawable animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_loading_progress);
        mLoadingProgressBarDialog.setCanceledOnTouchOutside(false);

        mLoadingProgressBarDialog
                .setIconVisible(true)
                .setAnimation(animationDrawable)
                .setMessage("加载中...")
                .setPanelBackground(R.drawable.tips_popup_win_bg)
                .setMessageColor(Color.parseColor("#dbdbdb"))
                .setMessageTextSize(13.0f)
                .setTitleVisible(false)
                .setDimAmount(0.3f);

        return mLoadingProgressBarDialog;
    }

    /**
     * Message dialog with a visible title of size 16 and centred content; the two strings become
     * the left and right button labels in that order.
     */
    public static MessageDialog createSelectDialog(Context context, String title, String msgText, String textLeft, String textRight) {
        MessageDialog mLoadingProgressBarDialog = new MessageDialog(context);
        mLoadingProgressBarDialog
                .content(msgText)
                .titleVisible(true)
                .contentGravity(Gravity.CENTER)
                .title(title)
                .titleSize(16.0f)
                .buttonTexts(new String[]{textLeft, textRight});

        return mLoadingProgressBarDialog;
    }

    /**
     * Like createSelectDialog but with the title hidden.
     */
    public static MessageDialog createConfirmDialog(Context context, String msgText, String dialogBtnLeft, String dialogBtRight) {
        MessageDialog mLoadingProgressBarDialog = new MessageDialog(context);
        mLoadingProgressBarDialog
                .content(msgText)
                .titleVisible(false)
                .contentGravity(Gravity.CENTER);
        mLoadingProgressBarDialog
                .buttonTexts(new String[]{dialogBtnLeft, dialogBtRight});

        return mLoadingProgressBarDialog;
    }

    /**
     * Shorthand for createShareDialogWithOptions with b set to true.
     */
    public static ShareDialog createShareDialog(Context context, ArrayList<ShareBean> shareList) {
    	return createShareDialogWithOptions(context, shareList, true);
    }

    /**
     * A non-empty shareList is passed to ShareDialog unchanged; a null or empty one is replaced by
     * a default list built from resources.
     */
    public static ShareDialog createShareDialogWithOptions(Context context, ArrayList<ShareBean> shareList, boolean b) {
    
        if (shareList == null || shareList.isEmpty()) {
        	int[] ids = null;
        	String[] texts = null;
        	if (b) {
	    		// With b true there are six icons, icon_ninepic_selector first; otherwise there
	    		// are five. Icon i is paired with text i, so the string array must have at least
	    		// as many entries, in the same order.
	    		ids = new int[]{R.drawable.icon_ninepic_selector, R.drawable.icon_wxshar_selector, R.drawable.icon_wxshar_friends_selector, R.drawable.icon_sinashar_selector, R.drawable.icon_qqshar_selector, R.drawable.icon_copy_selector};
                shareList = new ArrayList<ShareBean>();
                shareList.clear();
	            texts = context.getResources().getStringArray(R.array.share_nine);
        	} else {
        		ids = new int[]{R.drawable.icon_wxshar_selector, R.drawable.icon_wxshar_friends_selector, R.drawable.icon_sinashar_selector, R.drawable.icon_qqshar_selector, R.drawable.icon_copy_selector};
        		shareList = new ArrayList<ShareBean>();
                shareList.clear();
	            texts = context.getResources().getStringArray(R.array.nonine_share_nine);
        	}
            List<String> textList = Arrays.asList(texts);
            for (int i = 0; i < ids.length; i++) {
                ShareBean shareBean = new ShareBean(ids[i], textList.get(i));
                shareList.add(shareBean);
            }
        } 
        return new ShareDialog(context, shareList);
    }
}
