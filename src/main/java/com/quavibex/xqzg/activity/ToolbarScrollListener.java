package com.quavibex.xqzg.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.utils.DeviceUtil;
import com.quavibex.xqzg.widget.SpanLayoutManager;

/**
 * Scroll listener for the member's team page that fades the toolbar in as the list scrolls, and
 * loads the next page when a downward scroll stops at the last item. Past the threshold, the
 * toolbar is fully opaque, shows the nickname and uses the white back icon.
 */
class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    final SuperUserManagerActivity activity;
    final int threshold;
    /**
     * Direction of the latest scroll step, read when scrolling stops so that more items load only
     * after moving down.
     */
    boolean scrolledDown = false;

    ToolbarScrollListener(SuperUserManagerActivity activity, int threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scollYDistance = activity.updateFunctionVisibility();
        Log.e("TAG", "scollYDistance == " + scollYDistance);
        if (dy > 0) {
            scrolledDown = true;
        } else {
            scrolledDown = false;
        }
        int alpha;
        if (scollYDistance <= threshold) {
            // Alpha grows with distance measured against the first value of getScreenSize, e.g.
            // 108 over 1080 gives 50; negative results become 0.
            alpha = (int) ((float) scollYDistance / DeviceUtil.getScreenSize(activity)[0] * 500);
            Log.e("TAG", "alpha == " + alpha);
            if (alpha <= 0) alpha = 0;
            activity.setTitle("");
            ImageView back = (ImageView) activity.findViewById(R.id.toolbar_back);
            back.setImageResource(R.drawable.icon_wn_back);
        } else {
            alpha = 255;
            activity.setTitle(activity.nickName);
            ImageView back = (ImageView) activity.findViewById(R.id.toolbar_back);
            back.setImageResource(R.drawable.icon_wn_back_white);
        }
        activity.setToolbarAlpha(alpha);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        SpanLayoutManager layoutManager = (SpanLayoutManager) recyclerView.getLayoutManager();

        // Reads the first slot of a two-slot array as the last fully visible item.
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPositions(new int[2])[0];
        int totalItemCount = layoutManager.getItemCount();
        // dy>0表示向下滑动
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == (totalItemCount - 1) && scrolledDown) {
            if (activity.hasMore) {
                // pageNo is raised before the request, so the request asks for the new page.
                activity.pageNo = activity.pageNo + 1;
                activity.managerOrderEngine.getManagerTeam(activity.memberId, activity.agent, activity.pageNo);
            }
        }
    }
}
