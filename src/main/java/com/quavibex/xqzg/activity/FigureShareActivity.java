/*
 * Lets the user pick how to share a set of pictures plus a link, titled for Weibo when the
 * intent's type is 1 and for Moments otherwise. readIntent copies the extras into fields before
 * the layout is set. The views are then bound, and the loading dialog is built so click handling
 * can use it directly. The close view finishes; the card view returns the type and share model to
 * the caller as RESULT_OK. The nine view gathers local picture files, downloading any that are
 * missing, and asks for a shortened link once all are present; short-link results reach the
 * handler field as messages.
 */
package com.quavibex.xqzg.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.network.engine.GoodsEngine;
import com.quavibex.xqzg.network.impl.GoodsCallback;
import com.quavibex.xqzg.network.okhttp.OkHttpClientManager;
import com.quavibex.xqzg.network.resp.GetShortUrl;
import com.quavibex.xqzg.share.ShareModel;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.DialogHelper;
import com.quavibex.xqzg.utils.StorageUtil;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ShareHelper;
import com.quavibex.xqzg.utils.ToastUtil;
import com.quavibex.xqzg.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class FigureShareActivity extends Activity implements View.OnClickListener{
	
	private ImageView closeView;
	private LinearLayout nineLayout;
	private LinearLayout cardLayout;
	private TextView titleView;
	/**
	 * Read from INTENT_FLAG_TYPE; -1 when the extra is absent, which initTitle treats like any
	 * value other than 1.
	 */
	int shareType;
	ShareModel shareModel;
	//屏幕宽
	private int screenWidth;
	//屏幕高
	private int screenHeight;
	/**
	 * File URIs of the pictures found on storage for the current nine-picture share; cleared at
	 * the start of each such click.
	 */
	ArrayList<Uri> pictureUris;
	ArrayList<String> selectedPictures;
	
	private ArrayList<Uri> uriList;
	String shareContent;
	
	private GoodsEngine goodsEngine;
	
	private ShortUrlCallback shortUrlCallback;
	
	double goodPrice;
	int goodLink;
	
	LoadingDialog loadingDialog;
	
	String savePath;
	
	/**
	 * Stays -1 unless the intent carries good_id.
	 */
	private int goodId = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntent();		
		setContentView(R.layout.activity_figure_share);
		bindViews();
		bindListeners();
		initTitle();
	}
	
    /**
     * @功能描述 : 初始化意图
     */
    protected void readIntent() {
    	Intent intent = getIntent();
    	// The engine and its callback are created here, before onResume registers the callback; it
    	// stays registered only until onPause.
    	goodsEngine = new GoodsEngine();
    	shortUrlCallback = new ShortUrlCallback();
    	shareType = intent.getIntExtra("INTENT_FLAG_TYPE", -1);
    	selectedPictures = intent.getStringArrayListExtra("intent_selected_picture");
    	shareContent = intent.getStringExtra("share_content");
    	goodId = intent.getIntExtra("good_id", -1);
    	goodPrice = intent.getDoubleExtra("good_price", 0);
    	goodLink = intent.getIntExtra("good_link", 0);
    	shareModel = (ShareModel) intent.getSerializableExtra("INTENT_FLAG_OBJ");
    	pictureUris = new ArrayList<>();
    	uriList = new ArrayList<Uri>();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	goodsEngine.register(shortUrlCallback);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	goodsEngine.unregister(shortUrlCallback);
    }
    
    /**
     * @功能描述 : 初始化控件
     */
    protected void bindViews() {
    	closeView = (ImageView) findViewById(R.id.iv_figure_share_close);
    	nineLayout = (LinearLayout) findViewById(R.id.ll_figure_share_nine);
    	cardLayout = (LinearLayout) findViewById(R.id.ll_figure_share_card);
    	titleView = (TextView) findViewById(R.id.title_name);
    }
    
    /**
     * @功能描述 : 初始化标题
     */
    protected void initTitle() {
    	screenWidth = DeviceUtil.getScreenSize(this)[0];
    	screenHeight = DeviceUtil.getScreenSize(this)[1];
    	if (shareType == 1) {
    		titleView.setText("分享到新浪微博");
    	} else {
    		titleView.setText("分享到朋友圈");
    	}
    	// Called for its side effect: it builds loadingDialog now, so onClick can call setMessage
    	// and show on the field without a null check.
    	getLoadingDialog();
    }
    
    /**
     *屏幕显示Dialog网络数据加载
     */
    public LoadingDialog getLoadingDialog() {  
        if (loadingDialog == null) {  
        	loadingDialog = DialogHelper.createLoadingDialog(this);
        }  
        return loadingDialog;  
    }
    
    /**
     * @功能描述 :初始化监听事件
     */
    protected void bindListeners() {
    	closeView.setOnClickListener(this);
    	nineLayout.setOnClickListener(this);
    	cardLayout.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_figure_share_close:
			finish();
			break;
		case R.id.ll_figure_share_nine:
			pictureUris.clear();
			loadingDialog.setMessage("正在拉取图片");
			loadingDialog.show();
			// Each selected picture is looked up under this directory; if it is not a directory
			// and cannot be created, the share stops with a toast.
			savePath = StorageUtil.getStorageDir();
			File file = new File(savePath);
			if(!file.isDirectory()&&!file.mkdirs()){
				ToastUtil.showShort("没有检查到SD卡");
				break;
			}else{
				int index;
				for(String url:selectedPictures){
					// index is the position of the last slash, so url.substring(index) keeps that
					// slash: "a/b.jpg" gives "/b.jpg" and a file path of savePath + "/b.jpg" +
					// suffix. A url with no slash is used whole, with no separator added.
					if(url.lastIndexOf("/")==-1){
						index=0;
					}else{
						index = url.lastIndexOf("/");
					}
					if(StorageUtil.fileExists(savePath + url.substring(index) + EnvConfig.getCoverImageSuffix())){
						pictureUris.add(Uri.fromFile(new File(savePath + url.substring(index) + EnvConfig.getCoverImageSuffix())));
						// The long link is shortened and the loop left only when every selected
						// picture has been found on storage; otherwise a found picture just skips
						// the download below.
						if (pictureUris.size() != selectedPictures.size()) {
							continue;
						} else {
							ShareHelper.shortenUrl(shareModel.actionUrl, handler);
							break;
						}
					}
					// A picture missing from storage is fetched from the image host using the full
					// url, not the trimmed name, and written under savePath.
					OkHttpClientManager.downloadAsyn(	"http://images.example/"	+ url + EnvConfig.getCoverImageSuffix(),
														savePath,new DownloadCallback(this));
				}
			}
			break;
		case R.id.ll_figure_share_card:
			Intent i = new Intent();
			// The caller receives the share type and model and decides what to do with them.
			i.putExtra("INTENT_FLAG_JUMP_TYPE", shareType);
			i.putExtra("INTENT_FLAG_OBJ", shareModel);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}
	
	/**
	 * Finishes without setting a result, so the caller sees the platform default, RESULT_CANCELED.
	 */
	public void Othershare(View v){
		finish();
	}
	
	Handler handler = new ShortLinkShareHandler(this);
	
	private String shortUrl = "";
	
	class ShortUrlCallback extends GoodsCallback.Stub {
		@Override
		public void onShortUrlSuccess(GetShortUrl tmp) {
			super.onShortUrlSuccess(tmp);
			Message message = new Message();
			// The handler receives the short URL as message.obj under code 3014; shortUrl also
			// keeps the latest value on the activity.
			message.what = 3014;
			shortUrl = tmp.getShortUrl();
			message.obj = shortUrl;
			handler.sendMessage(message);
		}
		
		@Override
		public void onShortUrlFail(int retCode, String error) {
			super.onShortUrlFail(retCode, error);
			// The long link is shared instead, as the handler does for 3015.
			handler.obtainMessage(3015, shareModel.actionUrl).sendToTarget();
		}
	}

}
