/*
 * Shows a fixed contact page: the app version plus three reused list rows whose icons are hidden
 * and whose right-hand texts hold the contact values. Views are looked up in initView, filled in
 * initList and given click handlers in initListener, so the later two steps need the fields that
 * initView sets. The first row's value is handled by AboutTextClickListener and the second row's
 * value by AboutCopyListener, each built with this activity. The third row gets no click handler
 * here.
 */
package com.quavibex.xqzg.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.ToastUtil;

/**
 * 功能：---关于我们界面
 *
 * ==========================================
 */
public class AboutActivity extends BaseToolBarActivity {
    private RelativeLayout item1Layout, item2Layout, item3Layout;
    private TextView item1Title, item1Right, item2Title, item2Right, item3Title, item3Right;
    private ImageView item1Icon, item2Icon, item3Icon;
    private TextView appVersionText;
    private ImageView aboutRound;

    @Override
    public String getDefaultTitle() {
        return "关于我们";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        aboutRound = (ImageView) findViewById(R.id.about_round);
        // The three rows reuse one included layout, so each child view is found inside its own row
        // container; a lookup from the activity root would return the first row's views for all
        // three rows.
        item1Layout = (RelativeLayout) findViewById(R.id.include_item1);
        item2Layout = (RelativeLayout) findViewById(R.id.include_item2);
        item3Layout = (RelativeLayout) findViewById(R.id.include_item3);

        item1Title = (TextView) item1Layout.findViewById(R.id.tv_item);
        item1Right = (TextView) item1Layout.findViewById(R.id.tv_item_right);
        item1Icon = (ImageView) item1Layout.findViewById(R.id.img_item);

        item2Title = (TextView) item2Layout.findViewById(R.id.tv_item);
        item2Right = (TextView) item2Layout.findViewById(R.id.tv_item_right);
        item2Icon = (ImageView) item2Layout.findViewById(R.id.img_item);

        item3Title = (TextView) item3Layout.findViewById(R.id.tv_item);
        item3Right = (TextView) item3Layout.findViewById(R.id.tv_item_right);
        item3Icon = (ImageView) item3Layout.findViewById(R.id.img_item);

        appVersionText = (TextView) findView(R.id.app_version);
    }

    @Override
    protected void initList() {
        appVersionText.setText("版本：" + EnvConfig.getVersionName());
        item1Icon.setVisibility(View.GONE);
        item2Icon.setVisibility(View.GONE);
        item3Icon.setVisibility(View.GONE);
        item1Right.setVisibility(View.VISIBLE);
        item2Right.setVisibility(View.VISIBLE);
        item3Right.setVisibility(View.VISIBLE);
        item2Title.setVisibility(View.GONE);
        item1Title.setText("客服电话");
        item1Right.setText("0755-10000001");
        item2Right.setText("0755-10000002");
        item3Title.setText("微信公众号");
        item3Right.setText("demo_account");
    }

    @Override
    protected void initListener() {
        item1Right.setOnClickListener(new AboutTextClickListener(this));
        item2Right.setOnClickListener(new AboutCopyListener(this));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Dials only when the text is non-empty, starts with 0755 and contains a dash; any other text
     * is ignored with no message. Every dash is removed before the tel: URI is built, so 0755-1234
     * becomes 07551234. ACTION_DIAL opens the dialer with the number filled in and does not place
     * the call.
     */
    void callPhone(String number) {
        if (!TextUtils.isEmpty(number) && number.startsWith("0755") && number.contains("-")) {
            number = number.replaceAll("-", "");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Uses the text-only setText of ClipboardManager, replaces whatever the clipboard held, and
     * confirms with a short toast.
     */
    void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        ToastUtil.showShort("已复制到粘贴板");
    }
}
