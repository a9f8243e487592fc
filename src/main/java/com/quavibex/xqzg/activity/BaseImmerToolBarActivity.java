/*
 * Base for screens whose toolbar background starts fully transparent and can be faded in.
 * setContentView wraps the layout in a ToolbarDelegate frame, makes the delegate's toolbar the
 * action bar, fills it with a custom view and sets alpha 0. onCreate runs the five init hooks in a
 * fixed order. Toolbar taps go through one shared listener to the handle* methods, which act on
 * the fragment from createFragment or fall back to a back press or finish.
 */
package com.quavibex.xqzg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.BaseFragment;
import com.quavibex.xqzg.widget.ClickLikeView;

public abstract class BaseImmerToolBarActivity extends BaseActivity implements ShareableContent {

    protected ImageView backButton;

    private TextView titleView;
    private ImageView funButton1;
    private ClickLikeView funButton2;

    private Toolbar toolbar;
    private ToolbarDelegate headerHelper;

    long lastTapTime;
    private String savedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initLayout();
        initView();
        initList();
        initListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The delegate receives the resource id and builds the frame. Its frame is then set
        // through the View overload of setContentView, not through this int one.
        headerHelper = new ToolbarDelegate(this, layoutResID, true);
        toolbar = headerHelper.getToolbar();
        this.setContentView(headerHelper.getContentFrame());
        this.setSupportActionBar(toolbar);
        setupToolbar(toolbar);
        // Starts at alpha 0, so the toolbar shows no background colour until setToolbarAlpha is
        // called with a higher value.
        setToolbarAlpha(0);
    }

    public void setupToolbar(Toolbar toolbar) {
        //去除Toolbar左右的默认边距
        toolbar.setContentInsetsRelative(0, 0);

        toolbar.showOverflowMenu();

        //将Toolbar当作容器，填充自定义布局
        getLayoutInflater().inflate(R.layout.toolbar_immer_custom, toolbar);

        // These lookups run after the custom layout is inflated into the toolbar, so each id must
        // exist in that layout.
        backButton = (ImageView) findView(R.id.toolbar_back);
        titleView = (TextView) findView(R.id.toolbar_title);
        funButton1 = (ImageView) findView(R.id.toolbar_fun1);
        funButton2 = (ClickLikeView) findView(R.id.toolbar_fun2);
        funButton2.setVisibility(View.GONE);

        //设置标题
        if (getTitleRes() > 0) {
            titleView.setText(getString(getTitleRes()));
        } else {
            titleView.setText(getDefaultTitle());
        }

        if (getTitleRes() > 0) {
            titleView.setText(getString(getTitleRes()));
        } else {
            titleView.setText(getDefaultTitle());
        }

        if (getFun1IconRes() > 0) {
            funButton1.setImageResource(getFun1IconRes());
        }

        backButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        funButton1.setOnClickListener(clickListener);
        funButton2.setOnClickListener(clickListener);

    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Keeps the red, green and blue of colorC8 and replaces its alpha, which ranges from 0 to 255.
     * For example, 0xFF336699 with alpha 128 gives red 0x33, green 0x66, blue 0x99 on a
     * half-transparent background.
     */
    public void setToolbarAlpha(int alpha) {
        int color = this.getResources().getColor(R.color.colorC8);
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        getToolbar().setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * One listener instance, holding this activity, is attached to all four toolbar views in
     * setupToolbar.
     */
    View.OnClickListener clickListener = new ImmerToolbarClickListener(this);

    @Override
    protected BaseFragment createFragment() {
        return null;
    }

    /**
     * createFragment is called once for the check and again for the call, so a subclass must
     * return the same fragment both times. The default here returns null, which leads to
     * onBackPressed.
     */
    public void handleBack() {
        if (createFragment() != null) {
            createFragment().onShowLoading();
        } else {
            onBackPressed();
        }
    }

    public void handleClose() {
        if (createFragment() != null) {
            createFragment().onHideLoading();
        } else {
            finish();
        }
    }

    public void handleFunction1() {
        if (createFragment() != null) {
            createFragment().onNetworkError();
        }
    }

    public void handleFunction2() {
        if (createFragment() != null) {
            createFragment().onEmpty();
        }
    }

    public int getFun1IconRes() {
        return 0;
    }

    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getDefaultTitle() {
        return "";
    }

    public void resetTitle() {
        restoreTitle();
    }

    /**
     * savedTitle is cleared in both cases, so a second call leaves the title unchanged.
     */
    public void restoreTitle() {
        if (!TextUtils.isEmpty(savedTitle)) {
            titleView.setText(savedTitle);
        }
        savedTitle = "";
    }

}
