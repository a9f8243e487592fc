/*
 * Builds grids and rows of image views or category icons inside one LinearLayout. The four list
 * setters each hand their list to a private builder that sets the orientation, clears the old
 * children and adds views sized from the screen width through DeviceUtil. Images load through
 * ImageLoader with a mode number per layout. The image builders also replace the
 * ImagePreviewDialog field with one over the shown URLs, and each view gets a click listener built
 * with this layout and the item's index or category.
 */
package com.quavibex.xqzg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.model.InitAppMenuBean;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.utils.EnvConfig;
import com.quavibex.xqzg.utils.ImageLoader;

import java.util.List;

public class ImageLayout extends LinearLayout {
    ImagePreviewDialog adapter;
    Context context;
    private int type = 2;

    public ImageLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setImgUrls(List<String> imgUrls) {
        addImageRow(imgUrls);
    }

    public void setRefundImgUrls(List<String> imgUrls) {
        addRefundImages(imgUrls);
    }

    public void setNotesImgUrls(List<String> imgUrls) {
        addNoteImages(imgUrls);
    }

    public void setCategorys(List<InitAppMenuBean> categorys) {
        addCategoryMenu(categorys);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lays out up to nine note images in rows of three, except that one image is drawn large and
     * four are drawn as a two-by-two grid. Null or empty input returns before removeAllViews, so
     * the earlier children stay.
     */
    private void addNoteImages(List<String> imgUrls) {
        if (imgUrls == null || imgUrls.size() == 0) {
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);

        this.removeAllViews();
        if (imgUrls.size() > 9) {
            imgUrls = imgUrls.subList(0, 9);
        }
        // The dialog is rebuilt on each call, so it covers exactly the capped list being shown.
        adapter = new ImagePreviewDialog(context, imgUrls, 0);
        int margin = DeviceUtil.dipToPx(context, 1.5f);
        // Rounds up, so 7 images give (7+2)/3 = 3 rows.
        int rows = (imgUrls.size() + 2) / 3;
        for (int r = 0; r < rows; r++) {
            LayoutParams params = null;
            LinearLayout oneRow = new LinearLayout(context);
            oneRow.setOrientation(LinearLayout.HORIZONTAL);
            if (imgUrls.size() == 1) {
                // The integer division runs before the doubling. On a 1080 px screen with a 4 px
                // margin and 60 px of padding, (1080-8-60)/3*2 = 337*2 = 674 px square.
                int imageWidth = (DeviceUtil.getScreenWidth(context) - margin * 2 - DeviceUtil.dipToPx(context, 20)) / 3 * 2;
                params = new LayoutParams(imageWidth,
                        imageWidth);
                params.bottomMargin = margin;
                params.rightMargin = margin;
                ImageView iv = new ImageView(context);
                iv.setId(r);

                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                oneRow.addView(iv, params);
                // The single image loads with mode 1, the four-image and general grids use modes 2
                // and 3, and the rows use mode 4.
                ImageLoader.loadImageWithMode(imgUrls.get(0), iv, context, 1);
                iv.setOnClickListener(new ImageLayoutFirstClickListener(this));
            } else if (imgUrls.size() == 4) {
                int imageWidth = (DeviceUtil.getScreenWidth(context) - margin * 4 - DeviceUtil.dipToPx(context, 20)) / 3;
                params = new LayoutParams(imageWidth,
                        imageWidth);
                params.rightMargin = margin;
                params.bottomMargin = margin;
                // For four images, rows is (4+2)/3 = 2, and c covers 0-1 and then 2-3, leaving the
                // third column empty.
                for (int c = r * 2; c < (r + 1) * 2; c++) {
                    ImageView iv = new ImageView(context);
                    iv.setId(r);

                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    oneRow.addView(iv, params);
                    ImageLoader.loadImageWithMode(imgUrls.get(c), iv, context,
                            2);
                    iv.setOnClickListener(new ImageItemClickListener(this, c));
                }
            } else {
                int imageWidth = (DeviceUtil.getScreenWidth(context) - margin * 6 - DeviceUtil.dipToPx(context, 20)) / 3;
                params = new LayoutParams(imageWidth,
                        imageWidth);
                params.topMargin = margin;
                params.rightMargin = margin;
                params.leftMargin = margin;
                params.bottomMargin = margin;
                for (int c = r * 3; c < (r + 1) * 3; c++) {
                    // The break ends a short last row, so with 5 images the second row holds
                    // images 3 and 4.
                    if (c > imgUrls.size() - 1) {
                        break;
                    }
                    ImageView iv = new ImageView(context);
                    iv.setId(c);

                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    oneRow.addView(iv, params);
                    ImageLoader.loadImageWithMode(imgUrls.get(c), iv, context,
                            3);
                    iv.setOnClickListener(new ImageItemTapListener(this, c));
                }
            }
            addView(oneRow);
        }

    }

    /**
     * Builds one horizontal row of at most four images. Unlike the note builder, it clears the
     * children before the null check, so empty input leaves the layout empty.
     */
    private void addImageRow(List<String> imgUrls) {
        LayoutParams params = null;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.removeAllViews();
        int margin = DeviceUtil.dipToPx(context, 1.5f);
        if (imgUrls != null && imgUrls.size() > 0) {
            if (imgUrls.size() > 4) {
                imgUrls = imgUrls.subList(0, 4);
            }
            // Cells are sized as quarter slots whatever the count. Two images on a 1080 px screen
            // with a 4 px margin and 60 px of padding give (1080-16-60)/4 = 251 px.
            int screenwidth = (DeviceUtil.getScreenWidth(context) - imgUrls.size() * 2 * margin - DeviceUtil.dipToPx(context, 20)) / 4;
            adapter = new ImagePreviewDialog(context, imgUrls, 0);
            for (int i = 0; i < imgUrls.size(); i++) {
                params = new LayoutParams(screenwidth, screenwidth);
                params.rightMargin = margin;
                params.leftMargin = margin;
                ImageView iv = new ImageView(context);
                iv.setId(i);

                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(iv, params);
                ImageLoader.loadImageWithMode(imgUrls.get(i), iv, context, 4);
                iv.setOnClickListener(new ImageItemSelectListener(this, i));
            }
        }

    }

    /**
     * Uses the same row layout as addImageRow but sets aside 50 dp of width instead of 20 dp, and
     * uses the tap listener.
     */
    private void addRefundImages(List<String> imgUrls) {
        LayoutParams params = null;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.removeAllViews();
        int margin = DeviceUtil.dipToPx(context, 1.5f);
        if (imgUrls != null && imgUrls.size() > 0) {
            if (imgUrls.size() > 4) {
                imgUrls = imgUrls.subList(0, 4);
            }
            int screenwidth = (DeviceUtil.getScreenWidth(context) - imgUrls.size() * 2 * margin - DeviceUtil.dipToPx(context, 50)) / 4;
            adapter = new ImagePreviewDialog(context, imgUrls, 0);
            for (int i = 0; i < imgUrls.size(); i++) {
                params = new LayoutParams(screenwidth, screenwidth);
                params.rightMargin = margin;
                params.leftMargin = margin;
                ImageView iv = new ImageView(context);
                iv.setId(i);

                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(iv, params);
                ImageLoader.loadImageWithMode(imgUrls.get(i), iv, context, 4);
                iv.setOnClickListener(new ImageItemTapListener(this, i));
            }
        }

    }

    /**
     * Lays out category icons four per row, with each cell a vertical stack of icon over label.
     * Null or empty input returns early and keeps the earlier children.
     */
    private void addCategoryMenu(List<InitAppMenuBean> categorys) {
        if (categorys == null || categorys.size() == 0) {
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
        int width = DeviceUtil.dipToPx(context, 30);
        int lineHeight = DeviceUtil.dipToPx(context, 10);
        // Rounds up, so 9 categories give 3 rows, the last holding one cell.
        int rows = (categorys.size() + 3) / 4;
        for (int row = 0; row < rows; row++) {
            LayoutParams params = null;
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // Zero width with weight 1 splits each row equally among its cells, so in a last row
            // with two cells each gets half the width.
            params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            for (int col = row * 4; col < (row + 1) * 4; col++) {
                if (col > categorys.size() - 1) {
                    break;
                }
                final InitAppMenuBean category = categorys.get(col);
                LinearLayout ll2 = new LinearLayout(context);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ImageView top = new ImageView(context);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, width);
                // The icon is 30 dp square, with half that above it and 5 dp below, which is half
                // the 10 dp line height.
                imageParams.topMargin = width / 2;
                imageParams.bottomMargin = lineHeight / 2;
                top.setLayoutParams(imageParams);

                TextView tv = new TextView(context);
                tv.setTextColor(context.getResources().getColor(R.color.colorC2));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setGravity(Gravity.CENTER);
                ll2.setGravity(Gravity.CENTER_HORIZONTAL);
                ll2.addView(top);
                ll2.addView(tv);
                ImageLoader.displayImage(EnvConfig.getImageUrl(category.getIconUrl()), top, context);
                tv.setText(category.getAmName());
                top.setId(col);
                ll.addView(ll2, params);
                // Clicks go to the whole icon-and-label cell and carry its category.
                ll2.setOnClickListener(new AppMenuClickListener(this, category));
            }

            addView(ll);
        }
    }

}
