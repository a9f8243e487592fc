package com.quavibex.xqzg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.fragment.BaseFragment;
import com.quavibex.xqzg.fragment.HomeCareerFragment;
import com.quavibex.xqzg.fragment.HomeDirectSelectFragment;
import com.quavibex.xqzg.fragment.HomeDiscoveryFragment;
import com.quavibex.xqzg.fragment.HomeTabFragment;
import com.quavibex.xqzg.fragment.HomeUserFragment;
import com.quavibex.xqzg.message.MessageListener;
import com.quavibex.xqzg.model.AppVersionBean;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.PrefsUtils;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.CustomDialog;

/**
 * 首页
 *
 */
public class HomeTabActivity extends BaseTabActivity implements View.OnClickListener, MessageListener {

    /**
     * Set by code outside this class; the back key removes this image from mainContent before any
     * exit handling.
     */
    public ImageView overlayImage;
    public boolean overlayShown = false;
    TextView unreadTotalText;
    CustomDialog updateDialog;
    /**
     * 当前Tab 0
     */
    private int currentIndex = 0;
    private View[] tabViews = null;
    private FragmentManager fragmentManager;
    private FrameLayout mainContent;
    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always shows it.
     */
    private long lastBackTime;
    /**
     * Tag of the last tab that was selected by a logged-in user; selecting the same tag again
     * refreshes the fragment instead of switching.
     */
    private String lastTabTag;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Reads the "index" extra (default 0) and switches to that tab. A tab index out of range is
     * passed on to the tab host unchanged.
     */
    private void handleIntent(Intent intent) {
        currentIndex = intent.getIntExtra("index", 0);

        if (mTabHost != null) {
            mTabHost.setCurrentTab(currentIndex);
        }
    }

    public View[] getTabViews() {
        return tabViews;
    }

    @Override
    public boolean onTabSelected(String tabTag) {
        boolean changed = false;
        if(mTabHost.findTabByTag(tabTag)!=null){
            // ensureLogin(false) is checked on every selection, so a logout takes effect at the
            // next tab tap.
            if(!AccountManager.getInstance().ensureLogin(false) && isUserTab(tabTag)){
                //如果是"我"这个Tab
                changed = true;
                Navigator.toLogin(this);
                //置为原位置
                currentIndex = getCurrentTabIndex();
            }
            else{
                // lastTabTag is not updated on the login branch, so a later tap on the same tab
                // after logging in still counts as a change.
                if(tabTag.equals(lastTabTag)){
                    refreshCurrentFragment();
                }
                lastTabTag = tabTag;
            }
        }
        return changed;
    }

    private boolean isUserTab(String tabTag){
        return HomeUserFragment.class.getName().equals(tabTag);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onResume(){
        super.onResume();

        // The fragment is handed to a runnable 500 ms after resume, not at once; the runnable
        // receives this activity as well.
        BaseFragment bf = createFragment();
        if(bf!=null){
            Threads.getMainHandler().postDelayed(new FragmentHiddenRunnable(this, bf), 500);
        }

        // The update dialog is offered on every resume while this setting is true;
        // showUpdateDialog itself decides whether anything is shown.
        boolean showUpdate = PrefsUtils.getSettingBoolean("INTENT_FLAG_TYPE",false);
        if (showUpdate){
            showUpdateDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }

    DialogInterface.OnClickListener updateLaterListener = new DialogDismissListener(this);
    DialogInterface.OnClickListener updateNowListener = new OpenUrlDialogListener(this);

    /**
     * 弹出升级dialog
     */
    private void showUpdateDialog(){
        AppVersionBean bean = WNApplication.appVersion;
        // No dialog without version data, or when the server asks neither to show it nor to force
        // it.
        if (bean == null || (bean.getShowDialog() == 0 && bean.getIsforce() == 0)){
            return;
        }
        // Only a newer build than the installed versionCode triggers the dialog.
        if(bean.getBuildId()>EnvConfig.getVersionCode()) {
            RelativeLayout parentRelativeLayout = new RelativeLayout(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update,parentRelativeLayout,false);
            parentRelativeLayout.addView(dialogView);
            TextView downloadVersion = (TextView) dialogView.findViewById(R.id.download_version); // 版本号
            downloadVersion.setText("检测到新版本:\n" + bean.getAppVersion());
            downloadVersion.setClickable(false);
            TextView downloadDesc = (TextView) dialogView.findViewById(R.id.download_desc); // 更新说明
            downloadDesc.setText(bean.getAppDescription());
            DialogInterface.OnClickListener laterListener = null;


            // Only a non-forced update gets a "later" listener; for a forced update it stays
            // null. The stored flag records whether the update is forced.
            if (bean.getIsforce() == 0) { //非强制更新
                laterListener = updateLaterListener;
                PrefsUtils.putSettingBoolean("key-need-update-2", false);

            }else if(bean.getIsforce() == 1){ //强制更新
                PrefsUtils.putSettingBoolean("key-need-update-2", true);
            }

            // At most one dialog per activity instance; later resumes reuse the existing one and
            // do not show it again.
            if(updateDialog == null){
                updateDialog = DialogHelper.createCustomDialog(HomeTabActivity.this, parentRelativeLayout, R.string.updates_now, R.string.updates_cancel, laterListener, updateNowListener);

                // Not cancelable, so back or an outside tap cannot dismiss it; only the two
                // buttons close it.
                updateDialog.setCancelable(false);
                updateDialog.show();
            }
        }
    }

    @Override
    protected void initLayout() {
        super.setContentView(R.layout.activity_home_tab);
    }

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }

    @Override
    protected void initView() {
        mainContent = (FrameLayout) findViewById(R.id.main_content);
    }

    @Override
    protected void initListener() {
        // 3026 carries the unread count in arg1; 3032 triggers onRefreshTab. Both are dispatched
        // in onMessage.
        WNApplication.appConfig.register(3026, this);
        //配置修改了
        WNApplication.appConfig.register(3032,this);

        String rongToken = AccountManager.getInstance().getRongToken();
        // The delayed registration and the initial tab from the "index" extra happen only when
        // logged in; otherwise the first tab stays.
        if(AccountManager.getInstance().ensureLogin(false)) {
            Threads.getMainHandler().postDelayed(new ConnectImRunnable(this, rongToken), 300);

            currentIndex = getIntent().getIntExtra("index", 0);

            if (mTabHost != null) {
                mTabHost.setCurrentTab(currentIndex);
            }
        }
    }

    @Override
    protected void initList() {
        createTabs();
        // Tab order here must match tabViews: index 3 holds the unread badge, and isUserTab
        // compares against the HomeUserFragment class name.
        addTab(HomeDirectSelectFragment.class, tabViews[0]);
        addTab(HomeDiscoveryFragment.class, tabViews[1]);
        addTab(HomeCareerFragment.class, tabViews[2]);
        addTab(HomeUserFragment.class, tabViews[3]);

    }

    public void onRefreshTab() {

    }


    /**
     * 首页的四个Tab布局
     */
    private View createTabView(int index, int textId, int iconid, int layoutId) {

        View view = super.getLayoutInflater().inflate(layoutId, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.tab_item_image);
        TextView titleView = (TextView) view.findViewById(R.id.tab_item_name);

        if (iconView != null) {
            iconView.setBackgroundResource(iconid);
        }

        if (titleView != null) {
            titleView.setText(textId);
        }

        // Only the last tab's layout is expected to contain the unread badge view.
        if(index == 3){
            unreadTotalText = (TextView) view.findViewById(R.id.unread_total);
        }
        return view;
    }

    private void createTabs() {

        tabViews = new View[]{
                createTabView(0,R.string.index,R.drawable.tab_item_home_selector,R.layout.tab_item_normal),
                createTabView(1,R.string.found,R.drawable.tab_item_diary_selector,R.layout.tab_item_normal),
                createTabView(2, R.string.tab_career, R.drawable.tab_item_career_selector, R.layout.tab_item_redhot),
                createTabView(3, R.string.tab_profile, R.drawable.tab_item_profile_selector, R.layout.tab_item_redhot)
        };
    }

    /**
     * Can be called from any thread; the badge view is updated on the main handler.
     */
    public synchronized void updateUnread(int newAmount){
        Threads.getMainHandler().post(new BadgeUpdateRunnable(this, newAmount));
    }

    @Override
    protected  void onActivityResult(int requestCode , int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        // 564 is treated as a return from login: once logged in, the tab held in currentIndex is
        // reselected.
        if(resultCode == 564) {
            if (AccountManager.getInstance().ensureLogin(false)){
                mTabHost.setCurrentTab(currentIndex);
            }
        }
        if(fragmentManager==null)
            fragmentManager = getSupportFragmentManager();

        //将事件分配到当前的Fragment
        fragmentManager.findFragmentByTag(mTabHost.getCurrentTabTag()).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onMessage(Message message) {
          switch(message.what){
              case 3026:
                   updateUnread(message.arg1);
                   break;
              case 3032:
                  onRefreshTab();
                  break;
              default:
                 break;
          }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press while the overlay is showing only removes the overlay.
            if(overlayShown && overlayImage!=null){
                mainContent.removeView(overlayImage);
                overlayShown = false;
                return true;
            }

            long now = System.currentTimeMillis();
            long deltaTime = now - lastBackTime;
            // Two back presses within 2000 ms exit; e.g. presses at t=0 and t=1500 exit, while t=0
            // and t=2500 show the toast again.
            if(deltaTime>2000){
                ToastUtil.showShort("再按一次退出乡亲直供");
                lastBackTime = now;
                return true;
            }
            else{
                // Disconnects the IM connection before finishing, so it does not outlive the home
                // screen.
                RongImManager.getInstance().disconnect2();
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void refreshCurrentFragment(){
        if(fragmentManager==null){
            fragmentManager = getSupportFragmentManager();
        }

        // The cast needs every tab fragment to be a HomeTabFragment; a missing fragment is
        // skipped.
        HomeTabFragment htf = (HomeTabFragment)fragmentManager.findFragmentByTag(mTabHost.getCurrentTabTag());
        if(htf!=null){
            htf.refresh();
        }
    }

    @Override
    public void onSessionExpired(){

    }


}
