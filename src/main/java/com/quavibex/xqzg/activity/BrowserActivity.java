/*
 * In-app browser that opens the URL from the key-url extra, accepting only http, https or file
 * schemes and closing otherwise. Pages on the app's own host are loaded with auth headers and a
 * memberId query parameter, and once they finish loading they are told to run their shareDesc
 * script. Share data reaches shareBean either from the page's JavaScript bridge or from a share
 * URI. handleFunction1 turns it into a ShareModel for the share dialog, whose listeners call the
 * shareTo methods. Each of those picks a SharePlatform and tags the model; doShare then reports
 * the share through GoodsEngine and queues the image work on a background thread.
 */
package com.quavibex.xqzg.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.model.BrowserShareBean;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.share.QqShare;
import com.quavibex.xqzg.share.ShareDialogFactory;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.share.SharePlatform;
import com.quavibex.xqzg.share.SharePlatformFactory;
import com.quavibex.xqzg.share.WeiboShare;
import com.quavibex.xqzg.share.WeixinShare;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.EmptyView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 全局通用WebView 通过设置key-url 打开指定链接网页
 */
public class BrowserActivity extends BaseBrowserActivity implements  ShareListener  {

    /**
     * Looked up from the layout by createWebView; onCreate attaches the share bridge to it.
     */
    private WebView webView;
    /**
     * Last URL passed to loadUrl, without the added memberId; handleFunction1 falls back to it
     * when the page gives no share URL.
     */
    private String currentUrl;

    //分享网页装配的类
    private BrowserShareBean shareBean;
    //分享网页
    private ShareModel shareModel;
    //分享平台
    SharePlatform shareChannel;
    Dialog shareDialog;
    /**
     * Read from the shopId extra, -1 when the extra is absent.
     */
    private int shopId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initList() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        JavaScriptObject javaScriptObject = new JavaScriptObject(this);
        // Page scripts reach this object under the name wn_share; shareObjectJson is its only
        // method exposed to them.
        webView.addJavascriptInterface(javaScriptObject, "wn_share");
        setCloseAndBackVisible(true, false);
        // onNewIntent goes through the same handler, so a reused instance switches to the new URL.
        handleIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void logPageStarted(WebView view, String url, Bitmap favicon) {
        super.logPageStarted(view, url, favicon);
    }

    @Override
    public void pageFinished(WebView view, String url) {
        super.pageFinished(view, url);
        // Only pages on the app's host are told to run their shareDesc function.
        if (isWn517Url(url)) {
            webView.loadUrl("javascript:shareDesc()");
        }
    }

    /**
     * Returns true when the navigation is handled here. tel links open the dialer, and every other
     * URL except about:blank is reloaded through loadUrl so headers and memberId are applied.
     * about:blank is left to the WebView (false) on Honeycomb and later.
     */
    @Override
    public boolean handleUrlLoading(WebView view, String url) {

        boolean consumed = true;
        Logger.debug("BrowserActivity", "shouldOverrideUrlLoading, url: " + url);
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {

            }
        } else if (!url.equals("about:blank;") && !url.equals("about:blank")) {
            loadUrl(url);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                consumed = false;
            } else {
                consumed = true;
            }
        }
        return consumed;
    }

    private void handleIntent(Intent intent) {
        String url = intent.getStringExtra("key-url");
        shopId = intent.getIntExtra("shopId",-1);
        boolean checkServer = intent.getBooleanExtra("check_server", false);
        setFunctionsVisible(false, R.drawable.icon_wn_share, false, 0);
        if (checkServer) {
            setCloseAndBackVisible(false, false);
        }
        // Null, empty or non-web URLs close the screen before anything loads; for example, a
        // mailto link has scheme mailto and is rejected.
        if (!isWebUrl(url)) {
            finish();
            return;
        }
        loadUrl(url);
    }

    private void loadUrl(String url) {
        // The headers are built on every call but sent only with pages on the app's host; a null
        // access token becomes an empty string.
        Map<String, String> map = new HashMap();
        String accessToken = AccountManager.getInstance().getAccessToken();
        map.put("X-AccessToken", accessToken == null ? "" : accessToken);
        map.put("WN-Guid", EnvConfig.getAppKey());
        map.put("WUA", EnvConfig.getDeviceInfo() + AccountManager.getInstance().getMemberId());

        // The agreement page gets its own title and a single-column layout.
        if (url.equals(EnvConfig.getProtoPageUrl())) {
            setTitle(R.string.agreement_hint);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        if (isWn517Url(url)) {
            // Appends memberId with & when a query already exists, otherwise with ?. For example,
            // with member id 7, page?x=1 becomes page?x=1&memberId=7 and page becomes
            // page?memberId=7.
            String fullUrl = url + (url.contains("?") ? "&" : "?") + "memberId=" + AccountManager.getInstance().getMemberId();
            webView.loadUrl(fullUrl, map);
        } else {
            webView.loadUrl(url);
        }
        currentUrl = url;
    }


    private boolean isWn517Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The host is lower-cased so the match ignores case. It accepts the bare domain or any
        // host ending in a dot plus the domain, so a look-alike host with extra letters glued
        // before the name fails.
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("wn517.com") || host.endsWith(".wn517.com");
    }

    private boolean isWebUrl(String url) {
        boolean flag = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url.toString().trim());
            String scheme = uri.getScheme();
            // file URLs count as web URLs too, so local pages can be opened.
            if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
                flag = true;
            }
        }

        return flag;
    }

    @Override
    protected WebView createWebView() {
        // Looked up once and cached, so later calls return the same view; the two methods below
        // work the same way.
        if (webView == null) {
            webView = (WebView) findViewById(R.id.browser_web);
        }
        return webView;
    }

    @Override
    protected ProgressBar createProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.browser_progress);
        }
        return progressBar;
    }

    @Override
    protected EmptyView createEmptyView() {
        if (emptyView == null) {
            emptyView = (EmptyView) findViewById(R.id.list_empty_root);
        }
        return emptyView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dismisses the loading dialog that doShare showed, for example when the user comes back
        // from a share app.
        getLoadingDialog().dismiss();
    }


    /**
     * Bridge object exposed to page scripts. WebView calls its methods off the UI thread, so
     * dialog work is posted with runOnUiThread.
     */
    public class JavaScriptObject implements Serializable {
        Context mContxt;
        final BrowserActivity browserActivity = BrowserActivity.this;

        public JavaScriptObject(Context mContxt) {
            this.mContxt = mContxt;
        }

        /**
         * 供页面js调用，传入分享信息的json
         */
        @JavascriptInterface
        public void shareObjectJson(String bean) {
            // The runnable is only queued here and runs later on the UI thread, while shareBean is
            // assigned on this thread by the parse below.
            runOnUiThread(new ShowShareRunnable(this));

            Gson gson = new Gson();
            Type type = new TypeToken<BrowserShareBean>() {
            }.getType();
            // Gson maps the page's JSON onto BrowserShareBean, and the result replaces any earlier
            // share data.
            shareBean = gson.fromJson(bean, type);
        }
    }

    /**
     * 获取浏览器传递的参数，设置分享的相关内容
     * 如果获取参数为空，调用WebView(依赖)方法，获取当前页面的标题
     */
    @Override
    protected void handleShareUri(Uri uri) {
        final String sharetype = uri.getQueryParameter("sharetype");
        // Builds a fresh bean from query parameters; a missing parameter leaves its field null,
        // and handleFunction1 treats null as absent.
        shareBean = new BrowserShareBean();
        shareBean.setDescription(uri.getQueryParameter("description"));
        shareBean.setMainImages(uri.getQueryParameter("mainImages"));
        shareBean.setShareTitle(uri.getQueryParameter("shareTitle"));
        shareBean.setShareUrl(uri.getQueryParameter("shareUrl"));
        handleFunction1();
    }

    /**
     * 分享当前页面
     */
    @Override
    public void handleFunction1() {
        // Sharing is refused while neither a share title nor the page title is known; if shareBean
        // is null but a page title exists, nothing happens.
        if ((shareBean == null || TextUtils.isEmpty(shareBean.getShareTitle())) && TextUtils.isEmpty(getTitleText())) {
            ToastUtil.showShort("页面还在加载中，请稍后分享");
        } else {
            if (shareBean != null) {
                String url;
                shareModel = new ShareModel();
                // A null share title falls back to the page title, but an empty one is kept.
                shareModel.title = shareBean.getShareTitle() == null ?
                        getTitleText() : shareBean.getShareTitle();
                shareModel.text = shareBean.getDescription();
                shareModel.imageUrl = shareBean.getMainImages();
                if (shareBean.getShareUrl() != null) {
                    url = shareBean.getShareUrl();
                } else {
                    url = currentUrl;
                }
                // fxpid is appended the same way memberId is in loadUrl: with & if the URL already
                // has a query, otherwise with ?.
                if (url.contains("?")) {
                    url += "&fxpid=" + AccountManager.getInstance().getFxPid();
                } else {
                    url += "?fxpid=" + AccountManager.getInstance().getFxPid();
                }
                shareModel.actionUrl = url;
                shareModel.imageResId = R.mipmap.ic_launcher;
                showShareDialog(shareModel);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the last chosen platform, and only when it is the Weibo or QQ share;
        // any other platform gets nothing.
        if (shareChannel != null) {
            if (shareChannel instanceof WeiboShare) {
                WeiboShare weiBo = (WeiboShare) shareChannel;
                if (weiBo != null && weiBo.getSsoHandler() != null) {
                    weiBo.getSsoHandler().a(requestCode, resultCode, data);
                }
            } else if (shareChannel instanceof QqShare) {
                QqShare qq = (QqShare) shareChannel;
                qq.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void showShareDialog(final ShareModel model) {
        shareDialog = ShareDialogFactory.createShareDialog(this,
                new BrowserWeixinShareListener(this,model),
                new BrowserWeixinTimelineShareListener(this,model),
                new BrowserQqShareListener(this,model),
                new BrowserWeiboShareListener(this,model),
                new CopyLinkListener(this,model),
                false, null);
    }

    final void shareToQq(ShareModel model,Context context) {
        shareChannel = SharePlatformFactory.createPlatform("QQ", context);
        if (shareChannel != null) {
            shareChannel.setListener(this);
        }
        // Each shareTo method tags the model with its own channel id and display name, which
        // doShare passes on to shareGoods.
        model.channelid = "104";
        model.shareName = "QQ";
        doShare(model);
    }

    final void shareToWeixin(ShareModel model,Context context) {
        // The install check comes first; when it fails the user sees only a toast, and the share
        // dialog stays open because doShare is not reached.
        boolean wxInstalled = new WeixinShare(this).isWeixinInstalled();
        if (!wxInstalled) {
            ToastUtil.showShort("请先下载微信");
        } else {
            shareChannel = SharePlatformFactory.createPlatform("weixin",context);
            if (shareChannel != null) {
                shareChannel.setListener(this);
            }
            model.channelid = "102";
            model.shareName = "微信";
            model.isTimeline = false;
            doShare(model);
        }
    }

    /**
     * Same as shareToWeixin, except that isTimeline is true and the channel is 103.
     */
    final void shareToWeixinTimeline(ShareModel model,Context context) {
        boolean wxInstalled = new WeixinShare(this).isWeixinInstalled();
        if (!wxInstalled) {
            ToastUtil.showShort("请先下载微信");
        } else {
            shareChannel = SharePlatformFactory.createPlatform("weixin",context);
            if (shareChannel != null) {
                shareChannel.setListener(this);
            }
            model.channelid = "103";
            model.shareName = "朋友圈";
            model.isTimeline = true;
            doShare(model);
        }
    }

    final void shareToWeibo(ShareModel model,Context context) {

        shareChannel = SharePlatformFactory.createPlatform("weibo",context);
        if (shareChannel != null) {
            shareChannel.setListener(this);
        }
        model.channelid = "105";
        model.shareName = "微博";
        doShare(model);
    }


    private void doShare(ShareModel model) {
        // shareDialog must already exist from showShareDialog. The dialog is closed and the
        // loading dialog shown before the report is sent and the image runnable is queued on
        // Threads.
        shareDialog.dismiss();
        getLoadingDialog().show();
        GoodsEngine engine = new GoodsEngine();
        engine.shareGoods(AccountManager.getInstance().getMemberId(), 0, model.title, model.channelid, model.shareName, model.actionUrl);
        Threads.execute(new ShareImageRunnable(this,model));
    }

    @Override
    public void onShareSuccess(String shareName, int channelId) {

    }

    @Override
    public void onShareFailed(String shareName, int channelId) {

    }

    @Override
    public void onShareSuccessWithData(String shareName, int channelId, String response) {

    }
}
