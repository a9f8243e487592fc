/*
 * A SwipeRefreshLayout that creates a SwipeMenuRecyclerView, fills itself with it and connects two
 * helpers. RefreshListener forwards the refresh gesture, and ScrollListener tracks visible
 * positions and load-more. The package-visible fields hold the scroll state, visible positions,
 * layout manager kind and adapter that ScrollListener writes and reads. Callers set the adapter
 * and layout manager through this view, which passes them to the inner list, and receive events
 * through one OnSwipeRecyclerListener.
 */
package com.quavibex.xqzg.widget.wnswiperecylerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;

/**
 * RecyclerView用来操作下拉刷新控件SwipeRefreshLayout
 */
public class SwipeRecyclerView extends SwipeRefreshLayout {
    /**
     * 回调接口
     */
    public interface OnSwipeRecyclerListener {
        void onRefresh();
        /**
         * Called whenever scrolling stops with the last row visible, including while an earlier
         * load is still running.
         */
        void onLoadMore();
        void onScrolled(View recyclerView, int dx, int dy);
        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    /**
     * 当前滚动状态
     */
     int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    private Context context;
    /**
     * 当前第一个View位置
     */
     int firstVisiblePosition;

    /**
     * 当前最后一个View位置
     */
     int lastVisiblePosition;
    /**
     * 当前第一个Views位置
     */
     int[] firstVisiblePositions;

    /**
     * 当前最后一个Views位置
     */
     int[] lastVisiblePositions;

    /**
     * recyclerview布局类型
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;


    /**
     * 枚举布局类型：线性/网格/错列网格
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * 匹配下拉刷新的子View
     */
    private SwipeMenuRecyclerView recyclerView;

     /**
      * Assigned by ScrollListener from the list's adapter when a load-more check runs, not by
      * setAdapter.
      */
     BaseRecyclerAdapter adapter;
    /**
     * 回调接口引用
     */
     OnSwipeRecyclerListener listener;

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.context = context;
        //初始化recyclerView
        recyclerView = new SwipeMenuRecyclerView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        addView(recyclerView, params);
        //设置下拉刷新控件在动画过程中的进度条的颜色
        this.setColorSchemeColors(context.getResources().getColor(R.color.colorC8));
        // Both listeners read the callback field at event time, so setOnSwipeRecyclerListener may
        // be called any time after construction.
        this.setOnRefreshListener(new RefreshListener(SwipeRecyclerView.this));

        //设置recyclerview的滚动监听事件
        recyclerView.addOnScrollListener(new ScrollListener(SwipeRecyclerView.this));
    }

    /**
     * 设置adapter
     *
     * @param adapter
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        // Only BaseRecyclerAdapter subclasses are accepted, matching the cast ScrollListener makes
        // when loading more.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置布局管理器
     *
     * @param manager
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        // A manager other than linear, grid or staggered grid makes the first scroll callback
        // throw.
        recyclerView.setLayoutManager(manager);
    }

    public SwipeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // 供滚动监听调用私有的findMax
    static int findMaxPosition(SwipeRecyclerView view, int[] positions) {
        return view.findMax(positions);
    }

    /**
     * 查询最后一个可见Item的位置
     *
     * @param lastVisiblePositions
     */
    private int findMax(int[] lastVisiblePositions) {
        // Starts from the first element, so the array must hold at least one, or
        // ArrayIndexOutOfBoundsException is thrown; findMin below works the same way.
        int max = lastVisiblePositions[0];
        for (int value : lastVisiblePositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 查询第一个可见Item的位置
     *
     * @param firstVisiblePositions
     */
    final int findMin(int[] firstVisiblePositions) {
        int min = firstVisiblePositions[0];
        for (int value : firstVisiblePositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnSwipeRecyclerListener(OnSwipeRecyclerListener listener) {
        this.listener = listener;
    }

    //获取内部滚动控件的引用
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
