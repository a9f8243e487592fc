/*
 * A RecyclerView scroll listener that fires the abstract onLoadMore when the list comes to rest
 * with its last item on screen. onScrolled keeps lastVisiblePosition up to date from the layout
 * manager. onScrollStateChanged reads that stored value when the scroll state changes, so the two
 * callbacks share state and the check only sees positions from the latest scroll movement.
 * Subclasses supply onLoadMore.
 */
package com.quavibex.xqzg.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class OnRcvScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 当前LayoutManager类型
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;

    /**
     * 最后一个可见的item的位置
     */
    private int lastVisiblePosition;

    /**
     * 每一列最后一个可见的item的位置
     */
    private int[] lastVisiblePositions;

    /**
     * 当前滑动状态
     */
    private int scrollState;
    private String tag = getClass().getSimpleName();

    public OnRcvScrollListener() {
        scrollState = 0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The manager kind is worked out on the first scroll and cached; later calls reuse it and
        // cast the current manager to match, and any other manager type throws here.
        if (layoutManagerType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // The array is sized once from the span count and then refilled in place on each
                // scroll, with one entry per span.
                if (lastVisiblePositions == null) {
                    lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                // With spans, the last visible item is the largest per-span position; for example,
                // spans reporting 17 and 19 give 19.
                lastVisiblePosition = findMaxPosition(lastVisiblePositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // Requires laid-out children, an idle scroll, and a last visible position at or past the
        // final index: with 20 items, position 19 triggers loading and 18 does not. It fires again
        // each time scrolling settles at the end, so repeated calls are possible.
        if (childCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1) {
            onLoadMore();
        }
    }

    /**
     * 取数组中的最大值
     */
    private int findMaxPosition(int[] lastVisiblePositions) {
        // Starts from the first entry, so the array must hold at least one element.
        int max = lastVisiblePositions[0];
        for (int value : lastVisiblePositions) {
            max = value > max ? value : max;
        }
        return max;
    }

    public abstract void onLoadMore();

    public enum LAYOUT_MANAGER_TYPE {
        LINEAR, GRID, STAGGERED_GRID
    }
}
