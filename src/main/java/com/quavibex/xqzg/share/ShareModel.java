/*
 * Public-field description of one share; imageResId defaults to the launcher icon and isTimeline
 * to false.
 */
package com.quavibex.xqzg.share;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.BaseBean;

public class ShareModel extends BaseBean {
	public String text;
	public String title;
	public String imageUrl;
	public String actionUrl;
	public String shareName;
	public String channelid;
	public int imageResId = R.mipmap.ic_launcher;
	public boolean isTimeline = false;
}
