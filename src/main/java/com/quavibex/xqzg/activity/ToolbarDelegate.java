package com.quavibex.xqzg.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavibex.xqzg.R;

/**
 * Builds an activity's root view: a FrameLayout holding the given content layout with a Toolbar
 * added on top of it. Unless overlay is set, the content is pushed down by the title_view_height
 * dimension so the bar does not cover it. setToolbarHidden later switches that margin and the
 * bar's visibility together. Callers place getContentFrame() in their window and use getToolbar()
 * for setup.
 */
public class ToolbarDelegate {
    //主题属性
    private static int[] THEME_ATTRS = new int[]{
            R.attr.windowActionBarOverlay,
            R.attr.actionBarSize
    };
    // UI控件
    private FrameLayout contentFrame;
    private Toolbar toolbar;
    private View contentView;
    // 辅助数据
    private Context context;
    private LayoutInflater inflater;
    private int titleHeight;//标题高度
    //状态数据
    private boolean overlay = false;//工具栏是否悬浮显示

    /**
     * 是否显示TitleBar
     */
    private boolean showToolbar = true;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param layoutId 内容视图布局ID
     * @param overlay  工具栏是否悬浮
     */
    public ToolbarDelegate(Context context, int layoutId, boolean overlay) {
        this.overlay = overlay;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Order matters: the frame must exist before content and toolbar are put in it. The
        // toolbar is added last so that, as the later FrameLayout child, it draws above the
        // content.
        inflateContent();
        addContentView(layoutId);
        inflateToolbar();
    }

    /**
     * 加载所有内容
     */
    private void inflateContent() {
        // Inflated with no parent, so the frame is not attached anywhere until a caller adds it.
        contentFrame = (FrameLayout) inflater.inflate(R.layout.toolbar_activity_content, null);
    }

    /**
     * 加载ToolBar的布局
     */
    private void inflateToolbar() {
        // Passing contentFrame as root attaches the bar to it and returns the frame itself, so the
        // lookup below searches the whole frame.
        View barView = inflater.inflate(R.layout.toolbar, contentFrame);
        toolbar = (Toolbar) barView.findViewById(R.id.id_tool_bar);
    }

    /**
     * 添加内容布局到contentFrame中
     *
     * @param layoutId 内容视图布局ID
     */
    private void addContentView(int layoutId) {
        //  添加视图
        contentView = inflater.inflate(layoutId, null);
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 获取系统自带的android:windowActionBarOverlay和android:actionBarSize属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(THEME_ATTRS);
        typedArray.getBoolean(0, false);
        // The top margin uses this dimension, e.g. 48px puts the content 48px below the top when
        // not overlaying.
        titleHeight = (int) context.getResources().getDimension(R.dimen.title_view_height);
        typedArray.recycle();

        if (!overlay) {
            //不悬浮 top margin为titleHeight
            ((FrameLayout.LayoutParams) params).topMargin = titleHeight;
        } else {
            //悬浮 top margin为0
            ((FrameLayout.LayoutParams) params).topMargin = 0;
        }
        contentFrame.addView(contentView, params);
    }

    /**
     * 显示隐藏toolbar
     *
     * @param hidden true 隐藏 false 显示
     */
    public void setToolbarHidden(boolean hidden) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        if (hidden) {
            layoutParams.topMargin = 0;
            toolbar.setVisibility(View.GONE);
        } else {
            // Showing the bar again restores the margin that addContentView chose, so overlay
            // content stays at 0.
            layoutParams.topMargin = overlay ? 0 : titleHeight;
            toolbar.setVisibility(View.VISIBLE);
        }
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * 获取内容父视图
     */
    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    /**
     * 获取ToolBar.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }


}
