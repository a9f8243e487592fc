/*
 * Base for share platforms: subclasses implement share, shareWithImagePath and release, while this
 * class holds the context, title, listener and the text, link and image values.
 */
package com.quavibex.xqzg.share;

import android.content.Context;

/**
 * 二次封装分享平台
 */
public abstract class SharePlatform {
	protected Context context;
	protected String title;
	public ShareListener listener;
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setListener(ShareListener listener) {
		this.listener = listener;
	}



    //分享链接
    protected String targetUrl;

    //分享内容
    protected String text;

    //分享图片
    protected String imageUrl;

    public abstract void share(ShareModel shareModel);

    public abstract void shareWithImagePath(ShareModel shareModel,String path);

    public abstract void release();

    public SharePlatform(Context context) {
        this.context = context;
    }

    /**
     * The text, link and image getters return an empty string instead of null; imageUrl has no
     * setter here, so only subclasses assign it.
     */
    public String getText(){
        return text==null?"":text;
    }

    public String getTargetUrl(){
        return targetUrl==null?"":targetUrl;
    }

    public String getImageUrl(){
        return imageUrl==null?"":imageUrl;
    }

    public void setText(String content){
        this.text = content;
    }

    public void setTargetUrl(String targetUrl){
        this.targetUrl = targetUrl;
    }

}
