/*
 * Shows the settings screen as a vertical list of strings from the item_setting array resource,
 * and maps each tapped row position to a screen, a server check or a logout sequence. The two
 * network engines and their callbacks are created in initData, registered in onResume and
 * unregistered in onDestroy, so results only reach this screen while the callbacks are registered.
 * Tapping the pay-password row sends a check for the current member: success opens the
 * pay-password screen, and failure shows a one-button prompt that leads to setting one. The update
 * row compares the app-wide cached version bean with the installed version code, then shows either
 * an update dialog or a toast.
 */
package com.quavibex.xqzg.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.adapter.TextListAdapter;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.AppVersionBean;
import com.quavibex.xqzg.network.engine.SystemEngine;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.SystemCallback;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.BaseResp;
import com.quavibex.xqzg.network.resp.GetInitResp;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.CustomDialog;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设置页面
 */
public class SettingActivity extends BaseToolBarActivity implements OnItemClickListener {


    /**
     * Holds the update dialog built in showUpdateDialog; it is replaced each time that method
     * finds a newer build.
     */
    private CustomDialog dialog;

    private TextListAdapter adapter;
    private RecyclerView recyclerView;

    private SystemEngine systemEngine;
    private UserEngine userEngine;

    /**
     * Receives init results from systemEngine; on success it stores the server timestamp in the
     * settings prefs.
     */
    private InitCallback systemCallback;
    /**
     * Receives logout and pay-password check results from userEngine.
     */
    private PayPwdCallback userCallback;

    @Override
    public String getDefaultTitle() {
        return "系统设置";
    }

    @Override
    protected void initView() {
        findRecyclerView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both engines must already exist here, so initData has to have run before the first
        // onResume.
        userEngine.register(userCallback);

        systemEngine.register(systemCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(userCallback);

        systemEngine.unregister(systemCallback);
    }

    @Override
    protected void initData() {
        // Engines and callbacks are created here rather than at declaration, and onResume and
        // onDestroy dereference them.
        systemEngine = new SystemEngine();
        systemCallback = new InitCallback();

        userEngine = new UserEngine();
        userCallback = new PayPwdCallback();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<String> items = new ArrayList<String>();
        // Rows come from the item_setting string array, so its order must match the position cases
        // in onItemClick.
        items.addAll(Arrays.asList(getResources().getStringArray(R.array.item_setting)));
        adapter = new TextListAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    private void findRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions index into item_setting, so reordering that array changes which action each
        // row runs; a position above 6 does nothing.
        switch (position) {
            case 0:
                Navigator.openLogin(getActivity(), false);
                break;

            case 1:
                Navigator.openInstructions(this, 2);
                break;

            case 2:
                // No navigation happens here; the result arrives later in PayPwdCallback.
                userEngine.checkPayPwd(AccountManager.getInstance().getMemberId());
                break;
            case 3: {
                showUpdateDialog();
            }
            break;
            case 4:
                Navigator.openFeedback(this);
                break;

            case 5:
                Navigator.openAboutUs(this);
                break;
            // Logout ends the IM session, closes every open activity, clears the stored account,
            // reopens the main screen, notifies the server, and finally drops three notification
            // entries by fixed key.
            case 6:
                RongImManager.getInstance().logout2();
                WNApplication.getInstance().finishAllActivities();
                AccountManager.getInstance().clear();
                Navigator.openMain(getActivity());
                userEngine.logout();
                RongImManager.getInstance().removeNotificationBean("1020");
                RongImManager.getInstance().removeNotificationBean("1000");
                RongImManager.getInstance().removeNotificationBean("1010");
                break;
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }

    private class InitCallback extends SystemCallback.Stub {

        @Override
        public void onInitSuccess(GetInitResp getInitResp) {
            // The timestamp is saved only when the response carries data; a null data body leaves
            // the stored value as it was.
            if (getInitResp.getData() != null) {
                PrefsUtils.putSettingLong("setting-inittimestamp", getInitResp.getData().getTimestamp());
            }
        }

        @Override
        public void onInitFail(int errorCode, String errorMessageId) {
            // Any init failure shows the same "already latest version" text as the no-update case.
            ToastUtil.showShort("当前已经是最新版本!");
        }

    }


    /**
     * Uses the version bean cached on WNApplication, not a fresh request. Example: a buildId of 42
     * against an installed version code of 41 shows the dialog, while 41 against 41, or a null
     * bean, only shows the toast.
     */
    private void showUpdateDialog() {
        AppVersionBean bean = WNApplication.appVersion;
        if (bean != null && bean.getBuildId() > EnvConfig.getVersionCode()) {
            // The RelativeLayout is passed as the inflate parent so layout params resolve with
            // attachToRoot false; the view is then added to it by hand.
            RelativeLayout rootview = new RelativeLayout(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.dialog_update, rootview, false);
            rootview.addView(view);
            TextView version = (TextView) view.findViewById(R.id.download_version);
            version.setText("检测到新版本:" + "\n" + bean.getAppVersion());
            version.setClickable(false);
            TextView desc = (TextView) view.findViewById(R.id.download_desc);
            desc.setText(bean.getAppDescription());
            // The update listener gets this activity and the same bean whose version and
            // description fill the dialog.
            dialog = DialogHelper.createCustomDialog(this, rootview, R.string.updates_now, R.string.updates_cancel, dialogClickListener, new VersionUpdateListener(this, bean));
            dialog.show();
        } else {
            ToastUtil.showShort("当前已经是最新版本!");
        }
    }

    /**
     * As a field initializer this runs at construction, so the listener exists before
     * showUpdateDialog can be reached.
     */
    DialogInterface.OnClickListener dialogClickListener = new SettingDialogDismissListener(this);


    protected class PayPwdCallback extends UserCallback.Stub {
        final SettingActivity activity = SettingActivity.this;

        @Override
        public void onLogoutSuccess(BaseResp baseResp) {

        }

        @Override
        public void onLogoutFail(int errorCode, String errorMsg) {

        }

        @Override
        public void onCheckPayPwdSuccess(BaseResp baseResp) {
            Navigator.openPayPassword(getActivity());

        }

        @Override
        public void onCheckPayPwdFail(int errorCode, String errorMsg) {
            // The loading dialog is hidden before the prompt appears, so the two dialogs do not
            // stack.
            getLoadingDialog().dismiss();
            MessageDialog setPasswordDialog = new MessageDialog(SettingActivity.this)
                    .buttonCount(1);
            setPasswordDialog.content("您还未设置支付密码，请先设置支付密码！")
                    .titleVisible(false)
                    .style(0)
                    .contentGravity(Gravity.CENTER)
                    .contentTextSize(14f)
                    .buttonTexts(new String[]{"前往设置"})
                    .buttonBackgrounds(new int[]{R.drawable.btn_normal_selector});
            // The single button's listener receives this callback and the prompt dialog itself.
            setPasswordDialog.setButtonListeners(new DialogButtonListener[]{new SettingSetPayPasswordListener(this, setPasswordDialog)});
            setPasswordDialog.show();
        }
    }

}
