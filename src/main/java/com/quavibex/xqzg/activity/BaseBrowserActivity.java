/*
 * Hosts a web page in a WebView. setContentView creates the two client objects, asks the subclass
 * for the WebView, empty view and progress bar, sets the hardware acceleration flag on the window
 * and then configures the WebView. The inner WebViewClient and WebChromeClient pass each callback
 * to a public method of the activity, so subclasses change behaviour by overriding those methods
 * rather than the clients. The loadFailed flag links the error and finish callbacks: once an
 * offline or host lookup error sets it, later finished pages and titles leave the error layout and
 * hidden title alone. Back presses walk the WebView history before leaving the screen.
 */
package com.quavibex.xqzg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.BehaviorTracker;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.Logger;
import com.quavibex.xqzg.utils.Navigator;
import com.quavibex.xqzg.utils.NetworkStatus;
import com.quavibex.xqzg.widget.EmptyView;
import com.quavibex.xqzg.widget.dialog.DialogButtonListener;
import com.quavibex.xqzg.widget.dialog.MessageDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base screen for a WebView page. Subclasses supply the WebView, empty view and progress bar
 * through the create* methods, which setContentView calls. Links with the quavibex scheme are
 * routed to app screens and never loaded.
 */
public abstract class BaseBrowserActivity extends BaseToolBarActivity {

    private static final String TAG = "BaseBrowserActivity";

    /**
     * Manufacturer and model, joined by an underscore in the same way as in setContentView, of the
     * one device that does not get the hardware acceleration flag.
     */
    private static final String MODEL_M040 = "Meizu_M040";

    protected WebView webView;
    protected ProgressBar progressBar;
    protected EmptyView emptyView;

    protected BrowserWebClient webClient;
    protected BrowserChromeClient chromeClient;

    /**
     * Only showReceivedError sets this, and only when the network is down or the host lookup
     * failed. This class never sets it back to false, so from then on pageFinished and updateTitle
     * skip their work.
     */
    boolean loadFailed;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the activity's fields are cleared here; the WebView still holds the clients it was
        // given in configureWebView.
        if (chromeClient != null) {
            chromeClient = null;
        }

        if (webClient != null) {
            webClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The WebView's onResume is found and called by reflection, and lookup or invocation
            // failures are printed and ignored, so the activity still resumes. webView must
            // already be set by setContentView, because a null here throws NullPointerException,
            // which is not caught.
            Class webViewClass = webView.getClass();
            Method resumeMethod = webViewClass.getMethod("onResume");
            resumeMethod.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Same reflective call as in onResume, for onPause, with failures printed and ignored.
            Class webViewClass = webView.getClass();
            Method pauseMethod = webViewClass.getMethod("onPause");
            pauseMethod.invoke(webView, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(int layResId) {
        // The subclass layout is inflated first so that its views exist when the create* methods
        // below run.
        super.setContentView(layResId);

        webClient = new BrowserWebClient();
        chromeClient = new BrowserChromeClient();

        webView = createWebView();
        emptyView = createEmptyView();
        progressBar = createProgressBar();

        // This runs before the null check below. A null empty view therefore fails at this call,
        // while a null WebView is reported by the explicit RuntimeException.
        emptyView.setOnClickListener(new BrowserReloadListener(this));

        if (webView == null) {
            throw new RuntimeException("webview is null.");
        }

        // For example, manufacturer Foo and model Bar give Foo_Bar, the format that MODEL_M040 is
        // compared in.
        final String model = Build.MANUFACTURER + "_" + Build.MODEL;
        // 除 Meizu_M040 外开启硬件加速
        try {
            // The flag is set only on API 11 and above. Any exception while setting it is logged
            // and setup goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && !MODEL_M040.equals(model)) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            Logger.error(TAG, "FLAG_HARDWARE_ACCELERATED>>>", e);
        }

        // Runs last because it installs webClient and chromeClient, which must already exist.
        configureWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void configureWebView() {
        // Clears the cache, disk files included, each time a screen is set up, so pages start
        // without cached resources.
        webView.clearCache(true);
        webView.requestFocus();
        webView.requestFocusFromTouch();

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.setOnCreateContextMenuListener(null);
        webView.setDownloadListener(new DownloadHandler(this));

        WebSettings settings = webView.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // 不保存密码和表单数据
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setGeolocationEnabled(true);

        // 是否允许JS自动打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 允许访问 content URL
        settings.setAllowContentAccess(true);

        // 启用文件系统
        settings.setAllowFileAccess(true);
        // 设置是否允许加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置默认编码样式
        settings.setDefaultTextEncodingName("UTF-8");

        // 设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否支持缩放
        settings.setSupportZoom(true);
        // 设置数据库缓存路径
        settings.setDatabaseEnabled(true);
        // The database and app cache paths are private app directories named storage and cache;
        // getDir creates them if they are absent.
        settings.setDatabasePath(getApplicationContext()
                .getDir("storage", Context.MODE_PRIVATE).getPath());
        // 开启Application Caches功能
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath());

        // Attached after all settings. Every client callback reaches the activity's overridable
        // methods through these two instances.
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one page of WebView history, and the activity handles back normally
        // only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Passes page lifecycle and error callbacks on to the activity's overridable methods and takes
     * over links that use the app's custom scheme.
     */
    protected class BrowserWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view,
                final String url) {
            // Every quavibex URL is consumed (true) even when its host matches no branch, so it is
            // never loaded. Other URLs go to handleUrlLoading, whose default of false lets the
            // WebView load them.
            Uri uri = Uri.parse(url);
            if ("quavibex".equals(uri.getScheme())) {
                if (uri.getHost().equals("xqzg")) {
                    // goods_id must be a decimal integer. A missing or non-numeric value is
                    // logged and the link is ignored.
                    final String goodsId = uri.getQueryParameter("goods_id");
                    try {
                        Navigator.openGoodsDetail(BaseBrowserActivity.this,
                                Integer.valueOf(goodsId));
                        // The report is sent only after navigation succeeds, with -2 and the goods
                        // id string exactly as it appears in the link.
                        BehaviorTracker.getInstance().report(getActivity(),
                                -2, "\u5546\u54c1\u8be6\u60c5", goodsId);
                    } catch (NumberFormatException e) {
                        Logger.error(TAG, "goods_id>>>", e);
                    }
                } else if (uri.getHost().equals("wnStore")) {
                    // store_id follows the same rule as goods_id: it is parsed as a decimal int,
                    // and a missing or non-numeric value is logged without opening a store.
                    final String storeId = uri.getQueryParameter("store_id");
                    try {
                        Navigator.openStore(BaseBrowserActivity.this,
                                Integer.valueOf(storeId));
                    } catch (NumberFormatException e) {
                        Logger.error(TAG, "store_id>>>", e);
                    }
                } else if (uri.getHost().equals("wnAssistant")) {
                    String qq = uri.getQueryParameter("qq");
                    // A missing qq parameter becomes an empty string, so openAssistant never
                    // receives null.
                    qq = null == qq ? "" : qq;
                    Navigator.openAssistant(getActivity(), qq);
                } else if (uri.getHost().equals("closewebview")) {
                    getActivity().finish();
                } else if (uri.getHost().equals("wnShare")) {
                    handleShareUri(uri);
                }
                return true;
            }

            return handleUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            logPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            pageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String des,
                                    String url) {
            // showReceivedError decides whether the failure marks the whole load as failed and
            // swaps the WebView for the empty view.
            super.onReceivedError(webView, errorCode, des, url);
            showReceivedError(webView, errorCode, des, url);
        }

        @Override
        public void onReceivedSslError(WebView webView,
                SslErrorHandler sslErrorHandler, SslError sslError) {
            // handleSslError cancels the handler by default, so pages with certificate errors do
            // not load unless a subclass overrides it.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);

            handleSslError(webView, sslErrorHandler, sslError);
        }

    }

    /**
     * Passes progress, title and JavaScript alert callbacks on to the activity's overridable
     * methods.
     */
    protected class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

            updateProgress(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            Logger.debug(TAG, "--->onReceivedTitle");
            super.onReceivedTitle(webView, title);

            updateTitle(webView, title);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                JsResult result) {
            Logger.debug(TAG, "--->onJsAlert");
            // When showJsAlert returns true, the WebView treats the alert as handled and shows no
            // dialog of its own.
            return showJsAlert(webView, url, message, result);
        }

    }

    /**
     * Receives the whole custom-scheme URI whose host is wnShare. The URL counts as consumed
     * whatever this method does.
     */
    protected abstract void handleShareUri(Uri uri);

    /**
     * Called from setContentView after the layout is inflated. Returning null stops setup with a
     * RuntimeException.
     */
    protected abstract WebView createWebView();

    /**
     * Must not return null, because setContentView sets a click listener on the result right away.
     */
    protected abstract EmptyView createEmptyView();

    /**
     * The result is used by updateProgress and pageFinished without a null check.
     */
    protected abstract ProgressBar createProgressBar();

    /**
     * Default false: the WebView loads any non-quavibex URL itself.
     */
    public boolean handleUrlLoading(WebView webView, String url) {
        return false;
    }

    public void logPageStarted(WebView webView, String url, Bitmap favicon) {
        Logger.debug(TAG, "onPageStarted, url: " + url);
    }

    /**
     * After a successful load this shows the page with its title and hides the empty view and
     * progress bar. After a failed load it leaves in place the layout set by showReceivedError.
     */
    public void pageFinished(WebView webView, String url) {
        Logger.debug(TAG, "onPageFinished, url: " + url);

        if (!loadFailed) {
            updateTitle(webView, webView.getTitle());
            this.webView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only offline or ERROR_HOST_LOOKUP failures set loadFailed and hide the title. Other errors
     * still show the empty view, but because loadFailed stays false, a later pageFinished can show
     * the WebView again.
     */
    public void showReceivedError(WebView webView, int errorCode, String des, String url) {
        Logger.debug(TAG, "--->onReceivedError");
        if (!NetworkStatus.isAvailable() || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
            loadFailed = true;
            setTitleVisible(false, "");
        }

        this.webView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void handleSslError(WebView webView,
            SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.debug(TAG, "--->onReceivedSslError");
        // Cancelling refuses the connection for this certificate error, so the page does not load.
        sslErrorHandler.cancel();
    }

    /**
     * Below 100 the bar shows the percentage, for example 40 sets the bar to 40. At 100 or more
     * the bar is hidden and the WebView is made visible.
     */
    public void updateProgress(WebView webView, int newProgress) {
        Logger.debug(TAG, "--->onProgressChanged");
        if (newProgress < 100) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored while loadFailed is set, so a title that arrives after a failed load does not bring
     * the title view back.
     */
    public void updateTitle(WebView webView, String title) {
        if (!loadFailed) {
            setTitleVisible(true, title);
        }
    }

    /**
     * Shows the alert text in a two-button confirm dialog and cancels the JsResult at once, so the
     * page's script goes on without waiting for the user. Returning true stops the WebView from
     * showing its own dialog.
     */
    public boolean showJsAlert(WebView webView, String url, String message,
            final JsResult result) {
        MessageDialog dlg = DialogHelper.createConfirmDialog(this, message,
                getString(R.string.update_no), getString(R.string.ok));
        dlg.setButtonListeners(new DialogButtonListener[] {
                new BrowserDialogDismissListener(this, dlg),
                new BrowserDialogCancelListener(this, dlg) });
        dlg.show();
        result.cancel();
        return true;
    }

}
