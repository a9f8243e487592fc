package com.quavibex.xqzg.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * Puts the text on the system clipboard and tells the user.
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; a paste gets the text alone. The previous clip is
        // replaced.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showShort("已复制到剪贴板");
    }
}
