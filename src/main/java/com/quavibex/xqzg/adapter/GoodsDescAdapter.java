/*
 * Feeds an AdapterView with goods description rows, each with an optional image and optional text
 * from a SimpleGoodDesc. getView reuses row views through a tag holder. It sizes each image to the
 * full screen width, with a height that keeps the source aspect ratio, and hides the image or text
 * when its data is missing. The first time the last row is fetched with an image, a NotifyRunnable
 * for this adapter is posted to the main handler for one second later. The context must be an
 * Activity.
 */
package com.quavibex.xqzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.model.SimpleGoodDesc;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.ArrayList;

public class GoodsDescAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SimpleGoodDesc> descs;
    private int screenWidth;
    /**
     * Set once the delayed task is posted and never cleared in this class, so the task is posted
     * at most once per adapter.
     */
    private boolean scrollTriggered = false;

    public GoodsDescAdapter(Context context, ArrayList<SimpleGoodDesc> descs) {
        this.context = context;
        this.descs = descs;
        // Read once here and used for every row's image width.
        screenWidth = DeviceUtil.getScreenSize((Activity) context)[0];
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if (descs == null) {
            this.descs = new ArrayList<SimpleGoodDesc>();
        }
    }

    @Override
    public int getCount() {
        return descs.size();
    }

    @Override
    public Object getItem(int position) {
        return descs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SimpleGoodDesc desc = descs.get(position);
        GoodsDescHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_goods_detail_desc, null);
            holder = new GoodsDescHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.goods_detail_desc_iv);
            holder.text = (TextView) convertView.findViewById(R.id.goods_detail_desc_tv);
            convertView.setTag(holder);
        } else {
            holder = (GoodsDescHolder) convertView.getTag();
        }
        // just calculate the height when image size not zero
        if (desc.getImgHeight() != 0 && desc.getImgWidth() != 0) {
            holder.image.setVisibility(View.VISIBLE);
            // The height scales the source height by screenWidth / imgWidth in integer math. For
            // example, a 400 x 600 image on a 1080-pixel screen gets 600 * 1080 / 400 = 1620.
            ImageLoader.display(desc.getGoodsDescImg(), holder.image, context, screenWidth, desc.getImgHeight() * screenWidth / desc.getImgWidth());

            // post a delayed task once when the last item view is fetched
            if (position == getCount() - 1) {
                if (!scrollTriggered) {
                    scrollTriggered = true;
                    Threads.getMainHandler().postDelayed(new NotifyRunnable(GoodsDescAdapter.this), 1000);
                }
            }
        } else {
            holder.image.setVisibility(View.GONE);
        }
        String goodsDesc = desc.getGoodsDesc();
        // Null and empty strings both hide the text view.
        if (goodsDesc != null && !"".equals(goodsDesc)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(desc.getGoodsDesc());
        } else {
            holder.text.setVisibility(View.GONE);
        }
        return convertView;
    }

    class GoodsDescHolder {
        ImageView image;
        TextView text;
    }
}
