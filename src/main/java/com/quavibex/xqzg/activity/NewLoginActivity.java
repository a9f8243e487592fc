/*
 * Login screen offering WeChat login, phone login and phone registration, above a looping carousel
 * of guide images. The carousel adapter has five pages: the first and last repeat the real third
 * and first images. When scrolling stops on a repeated page, onPageScrollStateChanged jumps
 * without animation to the real page, and onPageSelected maps pages onto three indicator dots.
 * WeChat login goes through a SharePlatform whose onShareSuccess sends the returned fields to
 * UserEngine.memberOtherLogin. LoginCallback then stores the profile and requests the default
 * address, and only when that address arrives does it open the main screen and finish. The
 * callback is registered in onResume and unregistered in onDestroy.
 */
package com.quavibex.xqzg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.DefaultAddressManager;
import com.quavibex.xqzg.application.InitManager;
import com.quavibex.xqzg.application.RongImManager;
import com.quavibex.xqzg.model.UserInfo;
import com.quavibex.xqzg.model.UserProfile;
import com.quavibex.xqzg.network.engine.UserEngine;
import com.quavibex.xqzg.network.impl.UserCallback;
import com.quavibex.xqzg.network.resp.AddressResp;
import com.quavibex.xqzg.network.resp.GetUserResp;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.SharePlatform;
import com.quavibex.xqzg.share.SharePlatformFactory;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.DurationViewPager;
import com.quavibex.xqzg.widget.PageIndicator;
import com.quavibex.xqzg.widget.RatioImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ShareListener {

    private TextView notRegView;
    private TextView mobileLoginView;
    private TextView weixinLoginView;
    private TextView weixinLoginNewView;
    private TextView phoneLoginView;
    private TextView phoneRegView;

    private UserEngine userEngine;
    private LoginCallback loginCallback;
    private UserProfile userProfile;
    private SharePlatform shareHandler;
    /**
     * Set to "weixin" when onShareSuccess reports that type and to empty for any other type. While
     * it is still null or empty, onResume closes a leftover loading dialog.
     */
    private String platform;

    DurationViewPager guidePager;
    private PageIndicator pageIndicator;
    GuidePagerAdapter pagerAdapter;
    /**
     * When true and introImage is set, the back key removes introImage from rootLayout instead of
     * leaving the screen.
     */
    private boolean introShown = false;
    private FrameLayout rootLayout;
    //三个提示页面的资源图片
    private ArrayList<Integer> guideImages;
    /**
     * onDestroy removes its pending what=100 messages and then nulls it.
     */
    private Handler handler = new CarouselHandler(this);
    //按位置缓存的引导图片View
    android.support.v4.util.SparseArrayCompat<RatioImageView> imageCache = new android.support.v4.util.SparseArrayCompat<>();
    //顶部介绍布局
    private FrameLayout topIntroView;
    //介绍图片
    private ImageView introImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate calls the init hooks itself, in the order data, layout, views, list, listeners,
        // so views exist before the list and listeners use them.
        initData();
        initLayout();
        initView();
        initList();
        initListener();
    }

    @Override
    protected void initData() {
        userEngine = new UserEngine();
        loginCallback = new LoginCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userEngine.register(loginCallback);
        // Returning with the loading dialog still up and no platform login recorded closes it,
        // since onClick showed it as non-cancelable.
        if (getLoadingDialog().isShowing() && TextUtils.isEmpty(platform)) {
            getLoadingDialog().dismiss();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_login);
    }

    @Override
    protected void initView() {
        //根布局
        rootLayout = findView(R.id.root);
        //介绍图片所在的布局
        topIntroView = findView(R.id.top_intro_view);

        weixinLoginView = findView(R.id.weixin_login);
        //注册
        notRegView = findView(R.id.not_reg);
        //手机登录
        mobileLoginView = findView(R.id.mobile_num_login);

        guidePager = findView(R.id.goods_detail_pager);
        pageIndicator = findView(R.id.goods_detail_indicator);

        weixinLoginNewView = findView(R.id.weixin_login_new);
        phoneLoginView = findView(R.id.phone_num_login);
        phoneRegView = findView(R.id.phone_num_reg);
    }

    @Override
    protected void initList() {
        // Five entries: the three real images sit at indices 1 to 3, with a copy of the last at
        // index 0 and a copy of the first at index 4. That is why the indicator gets 3 dots and
        // the pager starts at item 1.
        guideImages = new ArrayList<>();
        guideImages.add(R.drawable.guide03);
        guideImages.add(R.drawable.guide01);
        guideImages.add(R.drawable.guide02);
        guideImages.add(R.drawable.guide03);
        guideImages.add(R.drawable.guide01);
        pagerAdapter = new GuidePagerAdapter();
        guidePager.setOnPageChangeListener(this);
        pageIndicator.setPageCount(3);
        guidePager.setAdapter(pagerAdapter);
        guidePager.setCurrentItem(1);
    }

    @Override
    protected void initListener() {
        phoneRegView.setOnClickListener(this);
        phoneLoginView.setOnClickListener(this);
        weixinLoginNewView.setOnClickListener(this);
        weixinLoginView.setOnClickListener(this);
        notRegView.setOnClickListener(this);
        mobileLoginView.setOnClickListener(this);
        // The long-press handler on the register link is attached only outside production.
        if (!EnvConfig.isProduction()) {
            notRegView.setOnLongClickListener(new OpenEnvironmentOnLongClick(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userEngine.unregister(loginCallback);
        // The null check is needed because the handler is set to null here and onDestroy may not
        // run again.
        if (handler != null) {
            handler.removeMessages(100);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_reg:
                DialogHelper.createGuideDialog(this).show();
                break;
            case R.id.weixin_login:
            case R.id.weixin_login_new:
                // The dialog can't be cancelled by the user. It closes from the share callbacks,
                // the login callbacks or onResume.
                getLoadingDialog().cancelable(false).show();
                // The "weixin" key matches the type that onShareSuccess checks before it sets
                // platform.
                shareHandler = SharePlatformFactory.createPlatform("weixin");
                if (shareHandler != null) {
                    shareHandler.setListener(this);
                    shareHandler.release();
                }
                break;
            case R.id.mobile_num_login:
            case R.id.phone_num_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.phone_num_reg:
                Navigator.startRegister(this, 0);
                break;
        }
    }

    @Override
    public void onShareSuccess(String type, int actionType) {
        // Any type other than "weixin" leaves platform empty, and that empty value is still sent
        // to memberOtherLogin.
        platform = "";
        if ("weixin".equals(type)) {
            platform = "weixin";
        }
        // The handler's title, target URL and text are passed, in that order, as the login fields.
        userEngine.memberOtherLogin(platform, shareHandler.getTitle(), shareHandler.getTargetUrl(), shareHandler.getText());
    }

    @Override
    public void onShareFailed(String type, int actionType) {
        if (getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
        ToastUtil.showRes(R.string.toast_platform_login_cancle);
    }

    @Override
    public void onShareSuccessWithData(String type, int actionType, String data) {
        // This path does not log in; it only closes the dialog and shows the returned data as a
        // toast.
        if (getLoadingDialog().isShowing())
            getLoadingDialog().dismiss();
        ToastUtil.showShort(data);
    }

    class GuidePagerAdapter extends PagerAdapter{

        private GuidePagerAdapter() {
        }

        @Override
        public int getCount() {
            return guideImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view is added back to the container; destroyItem removes the same instance
            // but keeps it cached.
            RatioImageView iv = imageCache.get(position);
            if(iv == null) {
                iv = new RatioImageView(NewLoginActivity.this);
                iv.setmRatio(1.0f);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageCache.put(position, iv);
            }
            // Height equals the screen width, which with the 1.0 ratio and center crop gives
            // square pages.
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtil.getScreenWidth(getActivity())));
            iv.setImageResource(guideImages.get(position));
            // Positions 0 and 3 (both guide03) share one background, and 1 and 4 (both guide01)
            // share another, so each copy looks identical to its real page.
            if(position == 0 || position == 3) {
                iv.setBackgroundColor(Color.rgb(253, 39, 44));
            }
            if(2 == position){
                iv.setBackgroundColor(Color.rgb(67,149,209));
            }
            if(position == 1 || position == 4) {
                iv.setBackgroundColor(Color.rgb(239,108,0));
            }
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View rv = imageCache.get(position);
            if(rv != null) {
                container.removeView(rv);
            }
        }
    }

    protected class LoginCallback extends UserCallback.Stub {
        @Override
        public void onLoginSuccess(GetUserResp responseData) {
            if (null != responseData) {
                // Code 0 is success. The profile is stored, the default address is requested, and
                // RongIM connects with the returned token.
                if (responseData.getCode() == 0) {
                    if (responseData.getData() != null) {
                        userProfile = responseData.getData();
                        //设置账户信息
                        AccountManager.getInstance().setProfile(responseData.getData());
                        //获取默认收货地址
                        userEngine.getDefaultAddress(responseData.getData().getMemberId());
                        //连接融云
                        RongImManager.getInstance().connect(responseData.getData().getRcToken());
                        InitManager.getInstance().initVersion();
                        InitManager.getInstance().initCauseMenu();
                    }
                } else if (responseData.getCode() == 9003) {
                    try {
                        //校验返回信息是否为JSON
                        new JSONObject(responseData.getMessage());
                        UserInfo info = new UserInfo();
                        info.fromJson(responseData.getMessage());
                        Intent it = new Intent(NewLoginActivity.this, BindPhoneActivity.class);
                        it.putExtra("userInfo", info);
                        startActivity(it);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs for every code, including after success while the address request is still
            // pending.
            getLoadingDialog().dismiss();
        }

        @Override
        public void onLoginFail(int errorCode, String message) {
            getLoadingDialog().dismiss();
            ToastUtil.showShort(message);
        }

        @Override
        public void getDefaultAddressSuccess(AddressResp responseData) {
            //设置默认的收货地址
            DefaultAddressManager.getInstance().setDefaultAddress(responseData.getData());
            //获取用户默认地址时，取消加载进度条
            getLoadingDialog().dismiss();
            //跳转页面
            Navigator.startMain(getActivity(), 0);
            // Finishing removes the login screen, so back from the main screen does not return
            // here.
            finish();
        }

        @Override
        public void getDefaultAddressFail(int errorCode, String message) {
            // The profile is already stored, but without an address the screen stays here with
            // only the dialog closed.
            getLoadingDialog().dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int count = pagerAdapter.getCount();
        // With a single page there is no copy to map, so the indicator is left alone.
        if(count == 1) {
            return;
        }
        // Copy pages map to their real counterparts: index 0 lights dot count-3 (2 for five items)
        // and the last index lights dot 0; otherwise dot position-1.
        if(position == 0 || position == count - 1) {
            if(position == 0) {
                pageIndicator.onPageSelected(count - 3);
            } else if(position == count - 1) {
                pageIndicator.onPageSelected(0);
            }
        } else {
            // With five pages, position 3 lights dot 2 and position 1 lights dot 0.
            pageIndicator.onPageSelected(position - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(state == ViewPager.SCROLL_STATE_DRAGGING) {
        } else if(state == ViewPager.SCROLL_STATE_IDLE) {
            // Only once scrolling is idle: index 0 (copy of guide03) jumps to count-2, which is 3,
            // and index count-1 jumps to 1. Because the copies match, the unanimated jump can't be
            // seen.
            int curIndex = guidePager.getCurrentItem();
            int count = pagerAdapter.getCount();
            if(curIndex == 0) {
                guidePager.setCurrentItem(count - 2, false);
            } else if(curIndex == count - 1) {
                guidePager.setCurrentItem(1, false);
            }
        }
    }

    final void checkPendingLogin() {
        if(handler.hasMessages(100)) {
            return;
        }
        if(pagerAdapter.getCount() != 3) {
        }
    }

    @Override
    public void onBackPressed() {
        // An intro image on screen is closed first; a second back press then leaves normally.
        if(introImage != null && introShown) {
            introShown = false;
            rootLayout.removeView(introImage);
            return;
        }
        super.onBackPressed();
    }

}
