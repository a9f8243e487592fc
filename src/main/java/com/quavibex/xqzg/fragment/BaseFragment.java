/*
 * Base for the app's fragments: onCreate calls initData once, then onCreateView inflates the
 * layout only the first time and keeps it in contentView. On each onCreateView call it detaches
 * that view from any old parent and runs initView, onViewInflated, initListener and initAdapter in
 * that order before returning it. The host Activity saved in onAttach backs postOnUi and the
 * lazily created loading dialog. The remaining hooks, including the empty-view and Wi-Fi setting
 * callbacks, are defaults for subclasses to override.
 */
package com.quavibex.xqzg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavibex.xqzg.activity.ShareableContent;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.widget.EmptyView;
import com.quavibex.xqzg.widget.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment implements ShareableContent, EmptyView.EmptyClickListener {

    /**
     * Null until createContentView first runs; it is then reused for later onCreateView calls, and
     * findView searches inside it.
     */
    protected View contentView;
    private ViewGroup container;
    protected Activity activity;
    private LoadingDialog loadingDialog;
    protected int pageNumber = 1;
    protected boolean needsRefresh = false;

    public abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initAdapter();

    public abstract String getTagName();

    /************************************
     * 对应Activity的生命周期
     *******************************************/
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(getTagName(), "--> onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(getTagName(), "--> onStop");
    }

    /************************************
     * fragment独有的生命周期
     *******************************************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException; postOnUi
        // and getLoadingDialog depend on this field.
        activity = (Activity) context;
        Logger.debug(getTagName(), "--> onAttach");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initData may only prepare data and objects, never look
        // up views.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(getTagName(), "--> onCreateView");
        View view = createContentView(inflater);
        this.container = container;
        // A View can have only one parent, so the cached view is removed from the container it was
        // attached to before; otherwise the framework would fail when adding it again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Views are found first so listeners and adapters can use them; initAdapter runs last
        // because subclasses may start loading there.
        initView();
        onViewInflated(inflater);
        initListener();
        initAdapter();
        return view;
    }

    protected void onViewInflated(LayoutInflater inflater) {

    }

    /**
     * Unchecked cast typed by the assignment target, so a mismatched view type fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

    protected View createContentView(LayoutInflater inflater) {
        if (contentView == null) {
            // Inflated with no parent, so layout parameters declared on the layout's root element
            // are not applied.
            contentView = inflater.inflate(getLayoutId(), null);
        }
        return contentView;
    }

    public void postOnUi(Runnable runnable) {
        // Works only after onAttach, because activity is null before then.
        activity.runOnUiThread(runnable);
    }

    public LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(activity);
        }
        return loadingDialog;
    }

    @Override
    public String getDefaultTitle() {
        return "";
    }

    @Override
    public void onSettingClick() {
        // Opens the system Wi-Fi picker; startActivity throws ActivityNotFoundException if no
        // activity handles this action.
        Intent intent = new Intent();
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        intent.putExtra("extra_prefs_show_button_bar", true);
//设置连接框下方“下一步”按钮的显示文字
        intent.putExtra("extra_prefs_set_next_text", "完成");
//设置连接框下方“返回”按钮的显示文字
        intent.putExtra("extra_prefs_set_back_text", "返回");
//设置连接成功后是否关闭连接框
        intent.putExtra("wifi_enable_next_on_connect", true);
        startActivity(intent);
    }

    @Override
    public void onReconnectClick() {

    }

    public void onShowLoading() {

    }

    public void onHideLoading() {

    }

    public void onNetworkError() {

    }

    public void onEmpty() {

    }
}
