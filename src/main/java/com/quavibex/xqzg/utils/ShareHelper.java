/*
 * Shares one goods item. shareGoods, called first, fills the static shareModel with title, text,
 * image and an action link chosen by shareType. The per-platform methods create a platform object
 * on the activity, register this helper as its listener and run ShareTask on a background thread.
 * downloadAndShareImages instead fetches the gallery into local storage and sends the action link
 * to UrlShortenTask, whose reply ShareHandler turns into a WeChat timeline post; copyLink uses the
 * same reply path for the clipboard. The context is cast to BaseActivity throughout.
 */
package com.quavibex.xqzg.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.activity.BaseActivity;
import com.quavibex.xqzg.application.AccountManager;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.model.ImageLoaderBean;
import com.quavibex.xqzg.model.SimpleGoodResp;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.share.ShareListener;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.share.SharePlatformFactory;
import com.quavibex.xqzg.share.WeixinShare;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * 分享工具
 */

public class ShareHelper implements ShareListener {
	/**
	 * 1 during image flows and 0 after copyLink; UrlShortenTask reads it to mark replies with arg1
	 * = 100, which sends ShareHandler into the poster branch.
	 */
	public static int imageMode;
	/**
	 * Static so ImageDownloadCallback can reach the action link; null until shareGoods runs with a
	 * logged-in account.
	 */
	static ShareModel shareModel;
	private ShareListener callback;

	/**
	 * Code and name reported to the callback on success, whatever the platform itself passed.
	 */
	private int platformCode;
	/**
	 * 1 selects the shop link, 3 the invitation link, and any other value the goods detail link.
	 */
	private int shareType;
	private String platformName;
	private SimpleGoodResp goods;
	Context context;

	/**
	 * Gallery paths, relative both to saveDir and to the image host.
	 */
	ArrayList<String> imageUrls;
	/**
	 * Local file URIs handed to the share; ShareHandler may swap the first one for a poster.
	 */
	ArrayList<Uri> imageUris;
	/**
	 * Only images delivered to ImageDownloadCallback; its size decides when a batch is done.
	 */
	ArrayList<ImageLoaderBean> downloadedImages;
	String goodsTitle;
	String saveDir;
	double price;
	int quantity;
	String shareText;
	boolean sendWithText;
	/**
	 * Parent directory of the gallery file the loop last handled.
	 */
	String currentFilePath;
	String firstImageUrl;
	ClipboardManager clipboard;

	public void setSendWithText(boolean sendWithText, String shareText) {
		this.sendWithText = sendWithText;
		this.shareText = shareText;
	}

	public void setShareType(boolean sendToMyShop) {
		if (sendToMyShop) {
			shareType = 1;
		} else {
			shareType = 2;
		}
	}

	public ShareHelper useMiniProgramMode() {
		shareType = 3;
		return this;
	}

	public void setCallback(ShareListener callback) {
		this.callback = callback;
	}

	/**
	 * Runs the request on a worker thread; the result arrives as a message on MeHandler.
	 */
	public static void shortenUrl(String url, Handler MeHandler) {
		Threads.execute(new UrlShortenTask(url, MeHandler));
	}

	public void shareGoods(SimpleGoodResp goodsResp) {

		// When the account is not logged in nothing is set, so shareModel keeps its previous
		// value.
		if (AccountManager.getInstance().ensureLogin(true)) {
			this.goods = goodsResp;

			shareModel = new ShareModel();
			// An empty title falls back to the goods name.
			shareModel.title = TextUtils.isEmpty(goodsResp.getTitle()) ? goodsResp.getGoodName() : goodsResp.getTitle();

			if (goodsResp.getGoodsDescription() != null) {
				shareModel.text = goodsResp.getGoodsDescription();
			} else {
				shareModel.text = "";
			}

			shareModel.imageUrl = "https://imgadapter.retail.example/" + goodsResp.getImgUrl();

			// shareType must be set before this call, because the link is fixed here.
			if (shareType == 1) {
				shareModel.actionUrl = EnvConfig.getMyShopUrl(AccountManager.getInstance().getFxPid());
			} else if (shareType == 3) {
				String wxUrl = EnvConfig.getInviteUrl(AccountManager.getInstance().getProfile().getInvitationCode(), PrefsUtils.getSettingString("key-member-role-new", "掌柜"), AccountManager.getInstance().getFxPid());
				shareModel.actionUrl = wxUrl;
			} else {
				shareModel.actionUrl = EnvConfig.getGoodsDetailUrl(goodsResp.getGoodsId(), AccountManager.getInstance().getInvitationCode(), AccountManager.getInstance().getFxPid());
			}
			shareModel.imageResId = R.mipmap.ic_launcher;

		}

	}

	// share images
	public void downloadAndShareImages(Context context, boolean shareToTimeline) {
		this.context = context;

		// On devices with runtime permissions the storage request is made and the method returns
		// while the state is -1 or 0, so the user must start again once access is granted.
		if (DeviceUtil.needsRuntimePermissions()) {
			BaseActivity act = (BaseActivity) this.context;
			act.requestStoragePermission("");

			if (act.getPermissionState() == -1 || act.getPermissionState() == 0) {
				return;
			}
		}

		// WeChat is required even when the images are only saved.
		if (!new WeixinShare(this.context).isWeixinInstalled()) {
			ToastUtil.showShort("请先下载微信");
			return;
		}

		// Timeline shares report success with code 101 before any image is fetched.
		if (shareToTimeline) {
			if (callback != null) {
				callback.onShareSuccess("九图", 101);
			}
		}

		// Rebuilds imageUrls, imageUris and downloadedImages from goods, so shareGoods must have
		// run.
		prepareShare();

		// Makes UrlShortenTask flag its reply for ShareHandler's poster branch.
		imageMode = 1;

		imageUris.clear();

		((BaseActivity)this.context).getLoadingDialog().cancelable(false).setMessage("正在拉取图片").show();

		saveDir = StorageUtil.getImageDir() + File.separator;
		File imgDir = new File(saveDir);
		// Stops if the directory neither exists nor can be created.
		if(!imgDir.isDirectory() && !imgDir.mkdirs()) {
			ToastUtil.showShort("没有检查到SD卡");
			((BaseActivity)this.context).getLoadingDialog().dismiss();
			return;
		}

		// With no gallery images there is nothing to download, so the link goes straight to
		// shortening.
		if (imageUrls.isEmpty()) {
			shortenUrl(shareModel.actionUrl, urlHandler);
		}

		for (int i = 0; i < imageUrls.size(); i++) {

			currentFilePath = "";

			String filePath = saveDir + imageUrls.get(i);
			// Gallery paths that resolve outside the image directory, such as ../x.jpg, are
			// skipped.
			if (!isInsideDir(imgDir, new File(filePath))) {
				continue;
			}
			// Keeps the directory part; a nested path like a/b.jpg needs a/ to exist before the
			// download writes there.
			currentFilePath = filePath.substring(0, filePath.lastIndexOf("/"));
			Log.e("TAG", currentFilePath);
			File dirPath = new File(currentFilePath);

			if (!dirPath.exists()) {
				// 创建目录
				dirPath.mkdirs();
			}

			// Images already on disk are reused; when all of them are present the batch finishes
			// here with no download.
			if (StorageUtil.fileExists(filePath)) {
				imageUris.add(Uri.fromFile(new File(filePath)));
				if (imageUris.size() == imageUrls.size()) {
					if (shareToTimeline) {
						shortenUrl(shareModel.actionUrl, urlHandler);
					} else {
						ToastUtil.showShort("图片已保存");
						((BaseActivity)this.context).getLoadingDialog().dismiss();
					}
					return;
				}
			} else {

				// Each missing image is fetched asynchronously with its index i, and
				// ImageDownloadCallback takes over completion.
				OkHttpClientManager.downloadAsyn("https://imgadapter.retail.example/" + imageUrls.get(i), currentFilePath, i, new ImageDownloadCallback(this, shareToTimeline, filePath));
			}
		}

	}

	public void shareImages(Context context) {
		downloadAndShareImages(context, true);
	}

	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			// The trailing separator stops a sibling such as /data/img2 from passing for the base
			// /data/img.
			return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void prepareShare() {

		imageUrls = new ArrayList<>();

		if (goods.getListGallery() != null) {
			imageUrls.addAll(goods.getListGallery());
		}

		// The description becomes the caption title and the like count becomes the poster
		// quantity.
		goodsTitle = goods.getGoodsDescription();
		price = goods.getPrice();
		quantity = goods.getLikeCount();

		imageUris = new ArrayList<>(imageUrls.size());
		downloadedImages = new ArrayList<>();
	}

	/**
	 * Built with the default Handler constructor, so it posts to the looper of the thread that
	 * creates this helper.
	 */
	Handler urlHandler = new ShareHandler(this);

	/**
	 * The platform object is stored on the activity, and this helper is its listener so results
	 * are relayed through onShareSuccess.
	 */
	public void shareToWeChat(Context context) {
        this.context = context;

		((BaseActivity) context).shareHelper = SharePlatformFactory.createPlatform("weixin", context);
		if (((BaseActivity) context).shareHelper != null) {
			((BaseActivity) context).shareHelper.setListener(this);
		}

		platformCode = 102;
		platformName = "微信";
		shareModel.isTimeline = false;

		sendShare(shareModel);
	}

	public final static boolean isQqInstalled(Context context) {

		PackageManager pm = context.getPackageManager();
		boolean isQqInstalled = false;
		try {
			// getApplicationInfo throws NameNotFoundException when the package is absent, which is
			// how absence is detected.
			pm.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
			isQqInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isQqInstalled = false;
		}

		return isQqInstalled;
	}

	public void shareToQq(Context context) {

	    this.context = context;

	    if (!isQqInstalled(context)){
			ToastUtil.showShort("请先下载QQ");
			return;
		}

		((BaseActivity)context).shareHelper = SharePlatformFactory.createPlatform("QQ", context);
		if(((BaseActivity)context).shareHelper != null) {
			((BaseActivity)context).shareHelper.setListener(this);
		}

		platformCode = 104;
		platformName = "qq";

		sendShare(shareModel);
	}

	public void shareToQzone(Context context) {
		this.context = context;
		if (!isQqInstalled(context)){
			ToastUtil.showShort("请先下载QQ");
			return;
		}


		((BaseActivity)context).shareHelper = SharePlatformFactory.createPlatform("QQ", context);
		if(((BaseActivity)context).shareHelper != null) {
			((BaseActivity)context).shareHelper.setListener(this);
		}
		// The timeline flag is what separates a Qzone share from a QQ chat share; both use the QQ
		// platform.
		shareModel.isTimeline = true;
		platformCode = 104;
		platformName = "qqzone";

		sendShare(shareModel);
	}

	public void shareToMoments(Context context) {
	    this.context = context;

		((BaseActivity)context).shareHelper = SharePlatformFactory.createPlatform("weixin", context);
		if(((BaseActivity)context).shareHelper != null) {
			((BaseActivity)context).shareHelper.setListener(this);
		}

		platformCode = 103;
		platformName = "朋友圈";
		shareModel.isTimeline = true;

		sendShare(shareModel);
	}


	public void shareToWeibo(Context context) {
		this.context = context;
		((BaseActivity) context).shareHelper = SharePlatformFactory.createPlatform("weibo",
				context);
		if (((BaseActivity) context).shareHelper != null) {
			((BaseActivity) context).shareHelper.setListener(this);
		}
		platformCode = 105;
		platformName = "微博";

		sendShare(shareModel);
	}


	/**
	 * Shows a non-cancelable dialog, then runs ShareTask off the UI thread; ShareTask closes the
	 * dialog when done.
	 */
	public void sendShare(ShareModel model){
		((BaseActivity)context).getLoadingDialog().cancelable(false).setMessage("加载中...").show();
		Threads.execute(new ShareTask(this, model));
	}

	public void copyLink(Context context) {
		platformCode = 106;
		platformName = "复制";
		this.context = context;
		clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		((BaseActivity)context).getLoadingDialog().cancelable(false).setMessage("加载中...").show();
		// Mode 0 sends the shortened link to ShareHandler's clipboard branch.
		imageMode = 0;
		shortenUrl(shareModel.actionUrl, urlHandler);
		// Success is reported as soon as shortening starts, before the link reaches the clipboard.
		if (callback != null) {
			callback.onShareSuccess(platformName, platformCode);
		}
	}

	@Override
	public void onShareSuccess(String platform, int platformCode) {
		if (callback != null) {
			// Reports the name and code stored by the last share call, not the arguments.
			callback.onShareSuccess(platformName, this.platformCode);
		}
	}

	@Override
	public void onShareFailed(String msg, int platformCode) {
		if (callback != null) {
			callback.onShareFailed(msg, platformCode);
		}
	}

	@Override
	public void onShareSuccessWithData(String platform, int platformCode, String data) {
		if (callback != null) {
			callback.onShareSuccessWithData(platform, platformCode, data);
		}
	}

	/**
	 * Sorts downloaded images before ImageDownloadCallback builds their URIs.
	 */
	public Comparator imageComparator = new ImageBeanComparator(this);
}
