/*
 * Sends web links and local images to WeChat chats or the timeline, starts a WeChat login, and
 * relays WeChat callbacks to the inherited listener tagged "weixin". Before each login or link
 * share, the instance puts itself in ShareListenerHolder.listener, so callbacks routed there reach
 * its own ShareListener methods, which forward flags 1 and 3 and store a login result with
 * setTitle. wxApi is created and registered in the constructor, and recreated lazily when it is
 * null. A separate method opens WeChat's timeline screen directly with several image URIs.
 */
package com.quavibex.xqzg.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.WNApplication;
import com.quavibex.xqzg.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class WeixinShare extends SharePlatform implements ShareListener {

  /**
   * 微信client相关
   */
  private IWXAPI wxApi;
  private SendAuth.Req authRequest;

  /**
   * Prefix for link-share transaction ids: generateTransaction turns it into "webpage" followed by
   * the current milliseconds.
   */
  private String shareType = "webpage";

  public WeixinShare(Context context) {
    super(context);
    if (this.context == null) {
      this.context = WNApplication.getInstance().getApplicationContext();
    }
    authRequest = new SendAuth.Req();
    wxApi = WXAPIFactory.createWXAPI(this.context, "YOUR_WEIXIN_APP_ID", true);
    wxApi.registerApp("YOUR_WEIXIN_APP_ID");
  }

  /**
   * Starts a WeChat login. If the app is missing, or any step throws, the listener gets no_weixin
   * with flag 1. Otherwise this instance becomes the callback target and an auth request with
   * scope snsapi_userinfo is sent.
   */
  @Override
  public void release() {
    try {
      if (authRequest == null) {
        authRequest = new SendAuth.Req();
      }
      if (wxApi == null) {
        if (context != null) {
          wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
        } else {
          if (listener != null) {
            listener.onShareSuccessWithData("weixin", 1, "context为null");
          }
          return;
        }
      }
      if (!wxApi.isWXAppInstalled()) {
        if (listener != null) {
          listener.onShareSuccessWithData("weixin", 1, context.getString(R.string.no_weixin));
        }
      } else {
        ShareListenerHolder.listener = this;
        authRequest.scope = "snsapi_userinfo";
        authRequest.state = "wechat_sdk_demo_test";
        wxApi.sendReq(authRequest);
      }
    } catch (Exception e) {
      if (listener != null) {
        listener.onShareSuccessWithData("weixin", 1, context.getString(R.string.no_weixin));
      }
    }
  }

  @Override
  public void share(ShareModel shareModel) {
    if (wxApi == null) {
      if (context != null) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
      } else {
        if (listener != null) {
          listener.onShareSuccessWithData("weixin", 1, "context为null");
        }
        return;
      }
    }
    // Registered before sending, so that the reply comes back here to be relabelled.
    ShareListenerHolder.listener = this;
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = shareModel.actionUrl;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = shareModel.title;
    msg.description = shareModel.text;
    msg.messageExt = shareModel.text;
    Bitmap thumb = null;
    try{
        // The thumbnail is a BitmapUtil download with 100 passed as the size, or else the
        // imageResId resource. bitmapToBytes then recycles it, so thumb must not be used after
        // that call.
        thumb = BitmapUtil.downloadScaledBitmap(shareModel.imageUrl, 100);
    }catch(Exception e){e.printStackTrace();}
    if(thumb == null){
        thumb = BitmapFactory.decodeResource(context.getResources(), shareModel.imageResId);
    }
    msg.thumbData = bitmapToBytes(thumb, true);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = generateTransaction(shareType);
    req.message = msg;

    if (shareModel.isTimeline) {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    } else {
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }
    wxApi.sendReq(req);
  }

  @Override
  public void shareWithImagePath(ShareModel shareModel, String imagePath) {
    if (wxApi == null) {
      if (context != null) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
      } else {
        if (listener != null) {
          listener.onShareSuccessWithData("weixin", 1, "context为null");
        }
        return;
      }
    }

    // Shares the file at imagePath as an image. Unlike the login and link paths, it does not set
    // ShareListenerHolder.listener, so its reply goes to whichever listener is registered there.
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
    WXImageObject imgObj = new WXImageObject(bitmap);

    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imgObj;

    // The 100x100 thumbnail is made before the source is recycled, because createScaledBitmap
    // reads from the source. It is encoded as JPEG at quality 90, while bitmapToBytes uses PNG.
    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
    bitmap.recycle();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      thumb.compress(Bitmap.CompressFormat.JPEG, 90, baos);
      baos.flush();
      baos.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    msg.thumbData = baos.toByteArray();

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = generateTransaction("img");
    req.message = msg;

    if (shareModel.isTimeline) {
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    } else {
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }
    wxApi.sendReq(req);
  }

  /**
   * A null type gives only the millisecond clock value. Otherwise the type is prepended, so "img"
   * becomes "img" followed by the current millis.
   */
  private String generateTransaction(String type) {
    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  /**
   * Encodes as PNG, where Android ignores the quality value, and recycles the bitmap when
   * paramBoolean is true, so callers passing true must not touch the bitmap afterwards. The bytes
   * are copied out before close, and a close failure is only printed.
   */
  public static byte[] bitmapToBytes(Bitmap paramBitmap, boolean paramBoolean) {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
    if (paramBoolean)
      paramBitmap.recycle();
    byte[] bytes = localByteArrayOutputStream.toByteArray();
    try {
      localByteArrayOutputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bytes;
  }

  /**
   * For flag 1 the transaction string carries the login result. An empty value is reported with
   * flag 2 and error_userinfo. Otherwise it is kept with setTitle before success is reported. Flag
   * 3 passes straight through, and any other flag is dropped.
   */
  @Override
  public void onShareSuccess(String transaction, int flag) {
    if (flag == 1) {
      if (TextUtils.isEmpty(transaction)) {
        if (listener != null) {
          listener.onShareSuccessWithData("weixin", 2, context.getString(R.string.error_userinfo));
        }
      } else {
        setTitle(transaction);
        if (listener != null) {
          listener.onShareSuccess("weixin", 1);
        }
      }
    } else if (flag == 3) {
      if (listener != null) {
        listener.onShareSuccess("weixin", 3);
      }
    }
  }

  /**
   * Only flags 1 and 3 are forwarded, relabelled as weixin, and the incoming transaction text is
   * discarded.
   */
  @Override
  public void onShareFailed(String transaction, int flag) {
    if (listener != null) {
      if (flag == 1) {
        listener.onShareFailed("weixin", 1);
      } else if (flag == 3) {
        listener.onShareFailed("weixin", 3);
      }
    }
  }

  /**
   * Relays data results the same way, passing extra through unchanged, again only for flags 1 and
   * 3.
   */
  @Override
  public void onShareSuccessWithData(String transaction, int flag, String extra) {
    if (listener != null) {
      if (flag == 1) {
        listener.onShareSuccessWithData("weixin", 1, extra);
      } else if (flag == 3) {
        listener.onShareSuccessWithData("weixin", 3, extra);
      }
    }
  }

  /**
   * Opens WeChat's ShareToTimeLineUI directly with ACTION_SEND_MULTIPLE and the URIs, putting desc
   * in the Kdescription extra, and does nothing when WeChat is not installed. The context argument
   * starts the activity, not the field.
   */
  public void shareMultipleToTimeline(ArrayList<Uri> uris, String desc, Context context){
    if(wxApi.isWXAppInstalled()) {
      Intent intent = new Intent();
      ComponentName comp = new ComponentName(
              "com.tencent.mm",
              "com.tencent.mm.ui.tools.ShareToTimeLineUI");
      intent.setComponent(comp);
      intent.setAction(Intent.ACTION_SEND_MULTIPLE);
      intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
      intent.setType("image/*");
      intent.putExtra("Kdescription", desc);
      context.startActivity(intent);
    }
  }

  /**
   * Uses the wxApi created in the constructor.
   */
  public boolean isWeixinInstalled(){
    return wxApi.isWXAppInstalled();
  }
}
