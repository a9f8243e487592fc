/*
 * Base screen that wraps a subclass's layout in a pull-to-refresh container under a custom
 * toolbar. setContentView builds the view tree and the toolbar, and onCreate runs the init steps
 * and wires up PullRefreshActivityHandler. That handler checks getScrollableContent before a pull
 * and calls onRefresh at most once per 10 seconds; subclasses call refreshComplete when loading
 * ends. All toolbar clicks go through one ToolbarClickListener, which dispatches by view id to the
 * click hooks, to onSearch, and to a title double-tap that restores a title replaced by
 * showBackToTopHint.
 */
package com.quavibex.xqzg.activity.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.activity.ShareableContent;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.widget.ActionNotification;
import com.quavibex.xqzg.widget.pulltorefreshview.PtrClassicFrameLayout;

public abstract class BasePullToRefreshActivity extends BaseActivity implements ShareableContent {

    private Toolbar toolbar;
    private RelativeLayout toolbarBackground;
    private TextView titleView;
    protected ImageView backButton;
    protected ImageView closeButton;
    private TextView fun2Text;
    protected ImageView fun1Button;
    private ActionNotification notificationView;
    /**
     * When false (the initial value), setContentView pushes the content down by title_view_height
     * so the toolbar does not cover it.
     */
    private boolean titleHidden = false;
    /**
     * Decides whether setContentView wraps the layout in the refresh container. refreshLayout and
     * the refresh setup in onCreate exist only when this is true.
     */
    private boolean pullEnabled = true;
    /**
     * Title text captured by showBackToTopHint and put back by restoreTitle; empty means nothing
     * is saved.
     */
    private String savedTitle;
    
    private LayoutInflater layoutInflater;
    private FrameLayout content;
    private View plainContentView;

    public abstract void onRefresh();

    public abstract View getScrollableContent();

    /**
     * Package-visible so the handler and the posted tasks in this package can reach it. It stays
     * null unless setContentView took the pull-enabled branch.
     */
    PtrClassicFrameLayout refreshLayout;
    private FrameLayout contentContainer;
    private TextView noDataView;
    /**
     * Time in ms of the last refresh that actually ran. PullRefreshActivityHandler compares
     * against it to allow one onRefresh per 10 s, and the initial 0 lets the first pull through.
     */
    long lastRefreshTime = 0;
    /**
     * Time in ms of the last recorded title tap, used by ToolbarClickListener to spot a second tap
     * within 2 s.
     */
    long lastTitleClickTime = 0;
    
    private LinearLayout searchLayout;
    /**
     * Package-visible so ToolbarClickListener can read the query when the search button is
     * pressed.
     */
    EditText searchEditText;
    private ImageButton searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // refreshLayout is only set inside setContentView, so that method must have run before
        // initPullToRefresh here, or the configuration calls dereference null.
        super.onCreate(savedInstanceState);
        initData();
        initLayout();
        initView();
        if (pullEnabled)
        {
        	initPullToRefresh();
        }
        initList();
        initListener();
    }

    /**
     * Does not call the superclass version. It adds the inflated layout to android.R.id.content
     * itself, then inflates the toolbar into the same frame, so the toolbar is drawn above the
     * content. Each call adds another layout and toolbar instead of replacing the old ones.
     */
    @Override
    public void setContentView(int layoutResID) {
    	layoutInflater = LayoutInflater.from(this);

        content = (FrameLayout) findViewById(android.R.id.content);
        FrameLayout.LayoutParams layoutParams = null;
        if (pullEnabled)
        {
	        View baseLayout = layoutInflater.inflate(R.layout.base_layout, null);
	        refreshLayout = (PtrClassicFrameLayout) baseLayout.findViewById(R.id.pull_to_refresh_layout);
	        contentContainer = (FrameLayout) baseLayout.findViewById(R.id.content_view);
	        noDataView = (TextView)baseLayout.findViewById(R.id.no_data_view);
	        
	    	// Attaching to contentContainer places the page's own views inside the refresh
	    	// widget's content area.
	    	layoutInflater.inflate(layoutResID, contentContainer);
	    	
	        layoutParams = new FrameLayout.LayoutParams(
	                ViewGroup.LayoutParams.MATCH_PARENT,
	                ViewGroup.LayoutParams.MATCH_PARENT);
	        if (titleHidden) {
	            layoutParams.topMargin = 0;
	        } else {
	            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.title_view_height);
	        }
	
	        content.addView(baseLayout, layoutParams);
        }
        else
        {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
	        plainContentView = layoutInflater.inflate(layoutResID, null);
	        if (titleHidden) {
	            layoutParams.topMargin = 0;
	        } else {
	            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.title_view_height);
	        }
	        content.addView(plainContentView, layoutParams);
        }
        // Inflating with content as the root attaches the toolbar and returns content itself,
        // which is why the toolbar is then looked up by id inside it.
        View viewToolbar = layoutInflater.inflate(R.layout.toolbar, content);
        toolbar = (Toolbar) viewToolbar.findViewById(R.id.id_tool_bar);
        setSupportActionBar(toolbar);
        initToolbar(toolbar);
    }

    /**
     * Initializes the Pull to Refresh widget.
     */
    private void initPullToRefresh() {
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // The handler decides through PtrContentChecker whether a pull may start, and it throttles
        // calls to onRefresh.
        refreshLayout.setPtrHandler(new PullRefreshActivityHandler(this));
    }

    /**
     * Initializes the toolbar with buttons and title.
     */
    private void initToolbar(Toolbar toolbar) 
    {
        toolbar.setContentInsetsRelative(0, 0);
        toolbar.showOverflowMenu();
        
        // The custom controls are inflated into the toolbar first, so the id lookups below can
        // find them.
        getLayoutInflater().inflate(R.layout.toolbar_custom, toolbar);
        toolbarBackground = (RelativeLayout)findView(R.id.toolbar_bg);
        
        backButton = (ImageView) findView(R.id.toolbar_back);
        closeButton = (ImageView) findView(R.id.toolbar_close);
        titleView = (TextView) findView(R.id.toolbar_title);
        fun1Button = (ImageView) findView(R.id.toolbar_fun1);
        fun2Text = (TextView) findView(R.id.toolbar_fun2);
        notificationView = (ActionNotification) findView(R.id.toolbar_fun3);
        searchLayout = (LinearLayout) findView(R.id.search);
        // The close button, search bar and notification view start hidden; subclasses show them as
        // needed.
        closeButton.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        searchEditText = (EditText) findView(R.id.et_search);
        searchButton = (ImageButton) findView(R.id.btn_search);
        
        notificationView.setVisibility(View.GONE); // hide this by default

        // Every toolbar control shares the one listener, which tells the controls apart by view
        // id.
        backButton.setOnClickListener(toolbarClickListener);
        closeButton.setOnClickListener(toolbarClickListener);
        titleView.setOnClickListener(toolbarClickListener);
        fun1Button.setOnClickListener(toolbarClickListener);
        fun2Text.setOnClickListener(toolbarClickListener);
        notificationView.setOnClickListener(toolbarClickListener);
        searchButton.setOnClickListener(toolbarClickListener);
        
        // A positive resource from getTitleRes is applied first, then a non-empty getDefaultTitle
        // overrides it. With getTitleRes at its default of 0, only getDefaultTitle can set the
        // text.
        if (getTitleRes() > 0) {
            titleView.setText(getTitleRes());
        }
        if (!TextUtils.isEmpty(getDefaultTitle())) {
            titleView.setText(getDefaultTitle());
        }
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        // The long press that opens the environment screen is registered only when
        // EnvConfig.isPreview is true.
        if (EnvConfig.isPreview()) {
            titleView.setOnLongClickListener(new EnvironmentLongClickListener(this));
        }
    }

    /**
     * Back button click handler for the toolbar
     */
    public void onBackClick() {
        // A non-null ToolbarHandler returned by a subclass takes over; otherwise the normal back
        // behaviour runs.
        if (getToolbarHandler() != null) {
            getToolbarHandler().handleBack();
        } else {
            onBackPressed();
        }

    }

    /**
     * Close button click handler for the toolbar
     */
    public void onCloseClick() {
        // Without a handler, the close button finishes the activity.
        if (getToolbarHandler() != null) {
            getToolbarHandler().handleClose();
        } else {
            finish();
        }

    }

    /**
     * Fun1 button click handler for the toolbar
     */
    public void onFun1Click() {
        // Fun1 and fun2 clicks do nothing unless a subclass returns a handler.
        if (getToolbarHandler() != null) {
            getToolbarHandler().handleFun1();
        }
    }

    /**
     * Fun2 button click handler for the toolbar
     */
    public void onFun2Click() {
        if (getToolbarHandler() != null) {
            getToolbarHandler().handleFun2();
        }
    }
    
    /**
     * Empty hook for the toolbar_fun3 control; subclasses override it.
     */
    public void onFun3Click() {
    }


    /**
     * 0 means no title resource, because initToolbar only applies values above 0.
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * The default null keeps the built-in back and close behaviour and makes fun1 and fun2 do
     * nothing.
     */
    public ToolbarHandler getToolbarHandler() {
        return null;
    }

    /**
     * Visibility and content are set independently. A resource id of 0 or less keeps the current
     * image or text, so callers can toggle visibility alone.
     */
    public void setFunctionButtons(boolean showFun1, int fun1ResId, boolean showFun2, int fun2StringRes) {
        if (showFun1) {
            fun1Button.setVisibility(View.VISIBLE);
        } else {
            fun1Button.setVisibility(View.GONE);
        }
        if (showFun2) {
            fun2Text.setVisibility(View.VISIBLE);
        } else {
            fun2Text.setVisibility(View.GONE);
        }

        if (fun1ResId > 0) {
            fun1Button.setImageResource(fun1ResId);
        }
        if (fun2StringRes > 0) {
            fun2Text.setText(fun2StringRes);
        }
    }

    public TextView getFun2Text() {
        return fun2Text;
    }

    public void setToolbarBackground(int resId) {
        toolbarBackground.setBackgroundResource(resId);
    }
    
    public void setTitleTextColor(int color) {
    	titleView.setTextColor(color);
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener already exists
     * when initToolbar registers it.
     */
    View.OnClickListener toolbarClickListener = new ToolbarClickListener(this);

    /**
     * Receives the trimmed search text when the search button is pressed; it does nothing by
     * default.
     */
    public void onSearch(String keyWord) {
    }
    
    @Override
    public void setTitle(int titleId) {
    	titleView.setText(titleId);
    }

    public void setTitleText(String title) {
    	titleView.setText(title);
    }
    
    @Override
    public void setTitleColor(int color) {
    	titleView.setTextColor(color);
    }

    /**
     * Posts the start with a 100 ms delay instead of running it immediately. refreshLayout must
     * exist, which requires pull to be enabled.
     */
    public void autoRefreshDelayed() {
    	refreshLayout.postDelayed(new AutoRefreshTask(this), 100);
    }

    public void refreshComplete() {
    	refreshLayout.refreshComplete();
    }

    public void setRefreshEnabled(boolean enabled) {
    	refreshLayout.setEnabled(enabled);
    }

    /**
     * Called by ToolbarClickListener on a second title tap within 2 s.
     */
    public void onTitleDoubleTap()
    {
    	restoreTitle();
    }
    
    public void showBackToTopHint()
    {
    	// The current title is captured only when nothing is saved yet, so repeated calls keep the
    	// original title rather than saving the hint text itself.
    	if (TextUtils.isEmpty(savedTitle) && "双击返回顶部".equals(savedTitle) == false)
    	{
    		savedTitle = titleView.getText().toString().trim();
    	}
    	titleView.setText("双击返回顶部");
    }
    
    public void restoreTitle()
    {
    	// The saved title is cleared afterwards so the next showBackToTopHint captures the title
    	// afresh.
    	if (TextUtils.isEmpty(savedTitle) == false)
    	{
    		titleView.setText(savedTitle);
    	}
    	savedTitle = "";
    }
}
