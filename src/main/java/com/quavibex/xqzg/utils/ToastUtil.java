/*
 * Builds and shows a toast whose custom layout holds a message and an optional icon above it. The
 * static helpers reuse one shared ToastUtil, except makeWithRes and makeRes, which create a new
 * one. Each ToastUtil inflates its toast and view once in buildToast and then reuses them, so
 * values from an earlier call stay unless overwritten. A factory method sets message, icon and
 * duration, and showToast then builds and shows the toast in one step.
 */
package com.quavibex.xqzg.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.WNApplication;

public class ToastUtil {

    private Drawable icon = null;

    private CharSequence message = null;

    private int duration = Toast.LENGTH_SHORT;

    /**
     * Shared instance, created lazily by makeWithIcon without synchronization.
     */
    private static ToastUtil instance;

    private View toastView;

    private CustomToast toast;
    /**
     * Both are read from the application context when the object is constructed, so WNApplication
     * must already have its context.
     */
    private Resources resources = WNApplication.getAppContext().getResources();
    private LayoutInflater inflater = LayoutInflater.from(WNApplication.getAppContext());

    /**
     * Swallows any Throwable from show, so a failed display never reaches the caller.
     */
    static class CustomToast extends Toast {
        public CustomToast(Context context) {
            super(context);
        }

        @Override
        public void show() {
            try {
                super.show();
            } catch (Throwable t) {
            }
        }
    }

    public ToastUtil() {
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconRes(int resId) {
        setIcon(resources.getDrawable(resId));
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMessageRes(int resId) {
        setMessage(resources.getString(resId));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Maps a style to a drawable id: -1 gives 0, 2 gives the OK icon, and any other value gives
     * the alert icon.
     */
    public static int iconFor(int style) {
        int resId = R.drawable.common_alert_icon;
        switch (style) {
            case -1:
                resId = 0;
                break;
            case 2:
                // OK Style
                resId = R.drawable.common_ok_icon;
                break;
            default:
                // Alert Style
                break;
        }
        return resId;
    }

    public Toast buildToast(int anchorUp) {
        // The toast and its view are created on the first call only; later calls reuse and update
        // them.
        if ( toast == null ) {

            toast = new CustomToast(WNApplication.getAppContext());
            toastView = inflater.inflate(R.layout.toast_common_custom_foursquare, null);
        }
        TextView textView = (TextView) toastView
                .findViewById(R.id.toast_msg);

        // A null message or icon leaves whatever the reused view already shows.
        if ( message != null ) {
            textView.setText(message);
        }
        if ( icon != null ) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null,
                    null);
        }

        toast.setView(toastView);
        toast.setDuration(duration);

        return toast;
    }

    public static boolean isMx2Device() {
        return Build.BOARD.contains("mx2");
    }

    /**
     * 状态栏高度
     *
     * @return 高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            // If the system lookup throws, it falls back to 25 dp, rounded. For example, density
            // 2.0 gives (int)(50 + 0.5) = 50.
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            float density = resources.getDisplayMetrics().density;
            result = (int) (density * 25 + 0.5);
        }

        return result;
    }

    /**
     * 显示Toast
     */
    public Toast showToast() {
        Toast toast;
        // Only boards whose name contains the checked marker get the status bar height passed in;
        // all others get 0.
        if (isMx2Device()) {
            toast = buildToast(getStatusBarHeight());
            toast.show();
        } else {
            toast = buildToast(0);
            toast.show();
        }
        return toast;
    }

    /**
     * 创建带有图标的Toast
     */
    public static ToastUtil makeWithIcon(int style, CharSequence message, int duration) {
        if ( instance == null ) {
            instance = new ToastUtil();
        }

        // Styles 0 and -1 skip setIconRes, so an icon set earlier on the shared instance is kept.
        if ( style != 0 && style != -1 ) {
            instance.setIconRes(ToastUtil.iconFor(style));
        }

        instance.setMessage(message);
        instance.setDuration(duration);

        return instance;
    }

    /**
     * 创建带有图标的Toast
     */
    public static ToastUtil makeWithRes(int style, int messageId, int duration) {
        // Unlike makeWithIcon, this always builds a new ToastUtil, so no earlier icon or message
        // carries over.
        ToastUtil instance = new ToastUtil();
        if ( style != 0 && style != -1 ) {
            instance.setIconRes(ToastUtil.iconFor(style));
        }

        instance.setMessageRes(messageId);
        instance.setDuration(duration);
        return instance;
    }

    /**
     * 创建文本Toast
     */
    public static ToastUtil make(CharSequence message, int duration) {
        return makeWithIcon(0, message, duration);
    }

    /**
     * 创建文本Toast
     */
    public static ToastUtil makeShort(CharSequence message) {
        return makeWithIcon(0, message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短Toast
     */
    public static void showShort(CharSequence message) {
        makeShort(message).showToast();
    }

    /**
     * 显示短Toast
     */
    public static void showRes(int messageId) {
        makeShort(WNApplication.getAppContext().getString(messageId)).showToast();
    }

    /**
     * 创建文本Toast
     */
    public static ToastUtil makeRes(int messageId, int duration) {
        return makeWithRes(0, messageId, duration);
    }

}
