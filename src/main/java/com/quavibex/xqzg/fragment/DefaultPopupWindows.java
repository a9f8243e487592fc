/*
 * A fresh popup is built from pop_default on each show, with only the chosen button and cancel
 * visible; the popup itself handles every tap, dismissing first and passing any non-cancel tap on.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quavibex.xqzg.R;

/**
 * Bottom popup of action buttons (e.g. delete); show(id, listener) shows only the button with that
 * id and hands a tap on it to the listener.
 */
public class DefaultPopupWindows implements View.OnClickListener {

    private final Activity activity;
    private PopupWindow popupWindow;
    private OnPopupWindowsClickListener listener;

    public DefaultPopupWindows(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call replaces the listener and popupWindow fields; a popup from an earlier call is not
     * dismissed here.
     */
    public void show(int buttonId, OnPopupWindowsClickListener listener) {
        this.listener = listener;
        LinearLayout content = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.pop_default, null);
        for (int i = 0; i < content.getChildCount(); i++) {
            View button = content.getChildAt(i);
            // Every child gets this object as click listener, hidden ones too; cancel stays
            // visible beside the chosen button so the user can back out.
            button.setVisibility(button.getId() == buttonId || button.getId() == R.id.pop_btn_cancel ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
        }
        popupWindow = new PopupWindow(content, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The transparent background goes with outside-touchable so a touch outside the popup can
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // Cancel only closes the popup; other buttons reach the listener with the view and its id.
        if (v.getId() != R.id.pop_btn_cancel && listener != null) {
            listener.onClick(v, v.getId());
        }
    }

    public interface OnPopupWindowsClickListener {
        void onClick(View anchor, int checkId);
    }
}
