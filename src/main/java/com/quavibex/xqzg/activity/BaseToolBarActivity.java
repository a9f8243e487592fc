/*
 * Base for screens with the standard toolbar. setContentView wraps the layout with
 * ToolbarDelegate, makes its toolbar the action bar and fills it with a custom layout that holds
 * back, close, title, three function views and two search boxes. Subclasses configure the toolbar
 * through the get*Res hooks, which setupToolbar reads once, and through setters that show or hide
 * parts later. Most toolbar views share one click listener that leads to the handle* and on*
 * hooks. showBackToTopTitle and restoreTitle swap the title through savedTitle.
 */
package com.quavibex.xqzg.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.BaseFragment;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.widget.ActionNotification;

public abstract class BaseToolBarActivity extends BaseActivity implements
        ShareableContent {

    protected ImageView backButton;
    private ImageView closeButton;

    private TextView titleView;
    private ImageView funButton1;
    private TextView funButton2;
    private ActionNotification funButton3;
    private LinearLayout homeSearchLayout;
    private EditText homeSearchEdit;
    private LinearLayout searchLayout;
    EditText searchEdit;
    private ImageButton searchButton;
    ImageView clearSearchButton;
    public ToolbarDelegate headerHelper;
    private RelativeLayout toolbarLayout;
    private Toolbar toolbar;

    long lastTapTime;
    /**
     * Holds the title that showBackToTopTitle replaced. An empty or null value means there is
     * nothing to restore.
     */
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
        headerHelper = new ToolbarDelegate(this, layoutResID, false);
        toolbar = headerHelper.getToolbar();
        // This calls the View overload with the delegate's frame, so this int override is not
        // entered again.
        this.setContentView(headerHelper.getContentFrame());
        this.setSupportActionBar(toolbar);
        setupToolbar(toolbar);
    }

    public void setupToolbar(Toolbar toolbar) {
        //去除Toolbar左右的默认边距
        toolbar.setContentInsetsRelative(0, 0);

        toolbar.showOverflowMenu();

        //将Toolbar当作容器，填充自定义布局
        getLayoutInflater().inflate(R.layout.toolbar_custom, toolbar);

        toolbarLayout = (RelativeLayout) findView(R.id.toolbar_bg);
        backButton = (ImageView) findView(R.id.toolbar_back);
        closeButton = (ImageView) findView(R.id.toolbar_close);
        titleView = (TextView) findView(R.id.toolbar_title);
        funButton1 = (ImageView) findView(R.id.toolbar_fun1);
        funButton2 = (TextView) findView(R.id.toolbar_fun2);
        funButton3 = (ActionNotification) findView(R.id.toolbar_fun3);
        homeSearchLayout = (LinearLayout) findView(R.id.home_search_ll);
        homeSearchEdit = (EditText) findView(R.id.home_search);
        clearSearchButton = (ImageView) findView(R.id.home_search_clean);

        // Close, both search bars and the third function view start hidden.
        // setCloseAndBackVisible, setSearchMode or subclasses show them later.
        closeButton.setVisibility(View.GONE);

        searchLayout = (LinearLayout) findView(R.id.search);
        searchEdit = (EditText) findView(R.id.et_search);
        searchButton = (ImageButton) findView(R.id.btn_search);
        searchLayout.setVisibility(View.GONE);
        homeSearchLayout.setVisibility(View.GONE);

        funButton3.setVisibility(View.GONE);

        //设置标题
        if (getTitleRes() > 0) {
            // A positive resource id takes precedence over getDefaultTitle; the default of 0 means
            // no resource.
            titleView.setText(getString(getTitleRes()));
        } else {
            titleView.setText(getDefaultTitle());
        }

        if (getFun1IconRes() > 0) {
            funButton1.setImageResource(getFun1IconRes());
        }
        if (getFun2TextRes() > 0) {
            funButton2.setText(getFun2TextRes());
        }

        // Setting a background for funButton2 also makes it visible and gives it 10dp margins at
        // top, right and bottom, converted to pixels for this screen's density. The cast requires
        // its parent to be a RelativeLayout.
        if (getFun2BgRes() > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) funButton2
                    .getLayoutParams();
            layoutParams.setMargins(0,
                    DeviceUtil.dipToPx(this, 10.0F),
                    DeviceUtil.dipToPx(this, 10.0F),
                    DeviceUtil.dipToPx(this, 10.0F));
            funButton2.setLayoutParams(layoutParams);

            funButton2.setVisibility(View.VISIBLE);
            funButton2.setBackgroundResource(getFun2BgRes());
        }

        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        funButton1.setOnClickListener(clickListener);
        funButton2.setOnClickListener(clickListener);
        funButton3.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        clearSearchButton.setOnClickListener(clickListener);

        // Each search box reports edits through its own watcher, and each watcher holds this
        // activity.
        homeSearchEdit.addTextChangedListener(new HomeSearchTextWatcher(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // The long-press handler on the title is installed only in preview and staging
        // environments.
        if (EnvConfig.isPreview() || EnvConfig.isStaging()) {
            titleView.setOnLongClickListener(new EnvironmentLongClickListener(
                    this));
        }
        // This replaces clickListener on the title set above, so title taps go to
        // TitleDoubleTapListener.
        titleView.setOnClickListener(new TitleDoubleTapListener(
                this));
    }

    public void setCloseAndBackVisible(boolean backVisible,
                                       boolean closeVisible) {
        if (closeVisible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        if (backVisible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * Also makes the back button visible, even if setCloseAndBackVisible hid it.
     */
    public void setBackIcon(int iconResId) {
        backButton.setImageResource(iconResId);
        backButton.setVisibility(View.VISIBLE);
    }

    public void setFunctionsVisible(boolean fun1Visible, int fun1Icon,
                                    boolean fun2Visible, int fun2Text) {
        if (fun1Visible) {
            funButton1.setVisibility(View.VISIBLE);
        } else {
            funButton1.setVisibility(View.GONE);
        }

        if (fun2Visible) {
            funButton2.setVisibility(View.VISIBLE);
        } else {
            funButton2.setVisibility(View.GONE);
        }

        // Ids are applied only when positive, so 0 keeps the current icon or text while visibility
        // is still set.
        if (fun1Icon > 0) {
            funButton1.setImageResource(fun1Icon);
        }

        if (fun2Text > 0) {
            funButton2.setText(fun2Text);
        }
    }

    public TextView getFunText2View() {
        return funButton2;
    }

    public void setTitleResource(int titleResource) {
        titleView.setText(getString(titleResource));
    }

    /**
     * 设置搜索mode
     *
     * @param searchVisible 是否显示首页搜索框
     * @param state 决定搜索框提示文字
     */
    public void setSearchMode(boolean searchVisible, int state) {
        // Showing the home search hides the title, but hiding the search does not show the title
        // again; setTitleVisible does that.
        if (searchVisible) {
            homeSearchLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            homeSearchLayout.setVisibility(View.GONE);
        }

        // Any state other than 1 or 2, including 0, gets the third hint.
        if (state == 1) {
            homeSearchEdit.setHint("搜索你想要的美食");
        } else if (state == 2) {
            homeSearchEdit.setHint("搜索掌柜名称");
        } else {
            homeSearchEdit.setHint("搜索姓名/电话");
        }
    }

    public void setTitleVisible(boolean titleVisible, String title) {
        // INVISIBLE keeps the title's space in the toolbar. The text changes only when the title
        // is shown.
        if (!titleVisible) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    /**
     * Field initialisers run at construction, before onCreate, so this listener already exists
     * when setupToolbar attaches it.
     */
    View.OnClickListener clickListener = new ToolbarClickListener(this);

    @Override
    protected BaseFragment createFragment() {
        return null;
    }

    public void handleBack() {
        // As in the immersive base, createFragment is called twice, so it must return the same
        // fragment both times; with null the back press is handled normally.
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

    public void setSearchText(String text) {
        homeSearchEdit.setText(text);
    }

    public void onSearchReset() {
    }

    public void onSearch(String keyWord) {
    }

    public void onFun3Click() {
    }

    /**
     * Hooks for screens whose pages load in parts: a pull on the current page, its start, a
     * reload of the current page and a change in the shown data.
     */
    public void onRefresh() {
    }

    public void onRefreshStart() {
    }

    public void onRefreshEnd() {
    }

    public void refreshCurrentPage() {
    }

    public void onDataChanged() {
    }

    public void setStatusBarColor(int color) {
        // Has no effect below Lollipop, where the window has no status bar colour call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // Passing false does not remove the flag once it has been added.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public int getFun1IconRes() {
        return 0;
    }

    public int getFun2TextRes() {
        return 0;
    }

    public int getFun2BgRes() {
        return 0;
    }

    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getDefaultTitle() {
        return "";
    }

    public void setToolbarBackground(int resId) {
        toolbarLayout.setBackgroundResource(resId);
    }

    public void setTitleColor(int colorId) {
        titleView.setTextColor(this.getResources().getColor(R.color.colorC8));
    }

    public void onSearchTextChanged(String text) {
    }

    /**
     * 获取输入框搜索文本
     */
    public String getSearchText() {
        // Returns the trimmed home search text; input made only of whitespace gives an empty
        // string. For example, "  noodles " gives "noodles".
        return TextUtils.isEmpty(homeSearchEdit.getText().toString()
                .trim()) ? "" : homeSearchEdit.getText().toString().trim();
    }

    public void resetTitle() {
        restoreTitle();
    }

    /**
     * 标题显示"双击返回顶部"，并保存原标题
     */
    public void showBackToTopTitle() {
        // The current title is saved only when nothing is saved yet. Repeated calls therefore keep
        // the first title instead of saving the prompt text shown by the earlier call.
        if (TextUtils.isEmpty(savedTitle) && !"双击返回顶部".equals(savedTitle)) {
            savedTitle = titleView.getText().toString().trim();
        }
        titleView.setText("双击返回顶部");
    }

    public void restoreTitle() {
        // Clearing savedTitle afterwards lets the next showBackToTopTitle save a fresh title.
        if (!TextUtils.isEmpty(savedTitle)) {
            titleView.setText(savedTitle);
        }
        savedTitle = "";
    }

}
