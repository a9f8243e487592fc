/*
 * Shows a list of image URLs full-screen in a swipeable pager, with a "current/total" counter, a
 * save button and tap-to-dismiss. The helper classes in this package share its package-visible
 * fields. The page-change listener writes position and pageText, the pager adapter reads imageUrls
 * and context, and the save task reads position to pick the image to save.
 */
package com.quavibex.xqzg.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.application.Threads;
import com.quavibex.xqzg.thirdparty.phoneview.ReboundViewPager;
import com.quavibex.xqzg.utils.DeviceUtil;

import java.util.List;

public class ImagePreviewDialog extends Dialog {

    Context context;

    List<String> imageUrls;
    int position;
    TextView pageText;

    private ReboundViewPager viewPager;
    private RelativeLayout mainContent;
    private Button saveButton;

    public ImagePreviewDialog(Context context, List<String> imageUrls, int position) {
        // The chained constructor runs before the fields are assigned. initView must run after
        // them because bindListeners reads imageUrls and position.
        this(context, R.style.BottomSheet);
        this.context = context;
        this.imageUrls = imageUrls;
        this.position = position;
        initView();
    }

    public ImagePreviewDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initView() {
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.pop_viewpager, null);

        viewPager = (ReboundViewPager) viewLayout.findViewById(R.id.viewpager);
        pageText = (TextView) viewLayout.findViewById(R.id.text);
        saveButton = (Button) viewLayout.findViewById(R.id.save);
        mainContent = (RelativeLayout) viewLayout.findViewById(R.id.main_content);

        // Both the width and the height of the pager's layout params are set to
        // DeviceUtil.screenWidth, which makes a square. That same params object is then set on the
        // inflated root.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = DeviceUtil.screenWidth;
        layoutParams.height = DeviceUtil.screenWidth;
        viewLayout.setLayoutParams(layoutParams);

        bindListeners();
        setContentView(viewLayout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
    }

    /**
     * Wires the dismiss and save clicks and sets the counter. It then attaches the adapter and the
     * page listener before moving to position, because setCurrentItem needs the adapter's pages.
     */
    private void bindListeners() {
        mainContent.setOnClickListener(new DismissClickListener(this));
        // The integer addition happens before the concatenation, so position 0 with three URLs
        // shows "1/3".
        pageText.setText(position + 1 + "/" + imageUrls.size());

        saveButton.setOnClickListener(new SaveClickListener(this));

        ((ViewPager)viewPager.getOverscrollView()).setAdapter(new ImagePagerAdapter(this));
        ((ViewPager)viewPager.getOverscrollView()).addOnPageChangeListener(new PreviewPageChangeListener(this));
        ((ViewPager)viewPager.getOverscrollView()).setCurrentItem(position);
    }

    /**
     * Reuses the dialog for another index. The position, counter and pager are all updated before
     * show, so the dialog opens on that image; p must be a valid index into imageUrls.
     */
    public void showAt(int p) {
        this.position = p;
        pageText.setText(this.position + 1 + "/" + imageUrls.size());
        ((ViewPager)viewPager.getOverscrollView()).setCurrentItem(this.position);
        show();
    }

    public void saveCurrentImage() {
        // Only hands a new SaveImageTask to Threads.postToFile. The task reads position when it
        // runs, not when the button was pressed.
        Threads.postToFile(new SaveImageTask(this));
    }

}
