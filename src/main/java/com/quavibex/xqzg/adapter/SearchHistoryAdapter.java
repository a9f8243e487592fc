/*
 * Shows the search screen list: stored history entries, optionally preceded by two header rows (a
 * hot-search title and a flow of hot-word tags). getItemViewType maps each adapter position to one
 * of five row kinds, onCreateViewHolder inflates the matching layout and onBindViewHolder fills
 * it, converting the position back to a history index when headers are present. Taps on titles,
 * swipe-menu buttons, clean rows and hot-word tags all reach the single OnItemClickListener
 * through small listener classes that carry the index fixed at bind time.
 */
package com.quavibex.xqzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;
import com.quavibex.xqzg.fragment.listener.OnItemClickListener;
import com.quavibex.xqzg.model.HistorySearchBean;
import com.quavibex.xqzg.model.HotWordSearchBaseResp;
import com.quavibex.xqzg.widget.SwipeMenuLayout;
import com.quavibex.xqzg.widget.SwipeMenuRecyclerView;
import com.quavibex.xqzg.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private ArrayList<HistorySearchBean> historyList;
    private ArrayList<HotWordSearchBaseResp.DataEntity> hotWordList;
    Context context;
    /**
     * A value of 1 puts the two header rows at positions 0 and 1 and shifts every history entry
     * down by two; any other value shows history only.
     */
    private final int headerMode; // 是否有头部
    /**
     * Holds the item view of the most recently bound history or title row; each bind overwrites
     * it, so it refers to one row only.
     */
    private SwipeMenuLayout openMenuLayout;
    /**
     * Optional; when set, swipeable rows copy its open and close interpolators on bind.
     */
    private SwipeMenuRecyclerView swipeRecyclerView;
    /**
     * Package-visible so the click listener classes read it at click time, so a callback set after
     * binding still takes effect.
     */
    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The lists are kept by reference, so later changes to them appear once the caller notifies
     * the adapter.
     */
    public SearchHistoryAdapter(Context context, ArrayList<HistorySearchBean> historys, ArrayList<HotWordSearchBaseResp.DataEntity> words, int mode) {
        this.context = context;
        this.historyList = historys;
        this.hotWordList = words;
        this.headerMode = mode;
    }

    public void setSwipeRecyclerView(SwipeMenuRecyclerView swipeRecyclerView) {
        this.swipeRecyclerView = swipeRecyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 1, 2 and 5 share row_search_item, whose root is cast to SwipeMenuLayout on bind;
        // type 3 uses the clean row and type 4 the tag flow row.
        switch (viewType) {
            case 1:
                holder = new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false));
                break;
            case 2:
                holder = new PlainHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false));
                break;
            case 3:
                holder = new CleanViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_clean, parent, false));
                break;
            case 4:
                holder = new TagViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_top, parent, false));
                break;
            case 5:
                holder = new HotTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_item, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int currentIndex) {
        switch (getItemViewType(currentIndex)) {
            case 1:
                // With headers, adapter position 2 is history index 0; this list index, not the
                // adapter position, is what the click listeners later report.
                final int index = headerMode == 1 ? currentIndex - 2 : currentIndex;
                bindHistoryItem(index, (HistoryViewHolder) holders);
                // Only this row kind enables swiping and takes the recycler's interpolators; plain
                // and title rows switch swiping off.
                openMenuLayout = (SwipeMenuLayout) holders.itemView;
                openMenuLayout.setSwipeEnable(true);
                if (swipeRecyclerView != null) {
                    openMenuLayout.setOpenInterpolator(swipeRecyclerView.getOpenInterpolator());
                    openMenuLayout.setCloseInterpolator(swipeRecyclerView.getCloseInterpolator());
                    swipeRecyclerView.setSwipeDirection(1);
                }
                break;
            case 2:
                final int index1 = headerMode == 1 ? currentIndex - 2 : currentIndex;
                bindPlainHistoryItem(index1, (PlainHistoryViewHolder) holders);
                openMenuLayout = (SwipeMenuLayout) holders.itemView;
                openMenuLayout.setSwipeEnable(false);
                break;
            case 3:
                final int index2 = headerMode == 1 ? currentIndex - 2 : currentIndex;
                bindCleanItem(index2, (CleanViewHolder) holders);
                break;
            case 4:
                // Header rows use the raw position and do not index historyList.
                bindTagFlow(currentIndex, (TagViewHolder) holders);
                break;
            case 5:
                bindHotTitle(currentIndex, (HotTitleViewHolder) holders);
                openMenuLayout = (SwipeMenuLayout) holders.itemView;
                openMenuLayout.setSwipeEnable(false);
                break;
        }
    }

    /**
     * Fixed grey, size-12 heading text for the hot-search header; it uses no list data.
     */
    private void bindHotTitle(int currentIndex, HotTitleViewHolder holder) {
        holder.titleView.setText("热搜");
        holder.titleView.setTextColor(Color.parseColor("#999999"));
        holder.titleView.setTextSize(12);
    }

    private void bindTagFlow(int currentIndex, TagViewHolder holders) {
        // A fresh tag adapter over the whole hot-word list is created on every bind of the tag
        // row.
        holders.tagFlowLayout.setAdapter(new HotWordFlowAdapter(this, hotWordList, holders));
    }

    private void bindCleanItem(final int index, CleanViewHolder holders) {
        holders.cleanView.setText(historyList.get(index).getName());
        // The listener reports the history index, not the adapter position.
        holders.cleanView.setOnClickListener(new CleanClickListener(this, index));
    }


    private void bindHistoryItem(final int index, HistoryViewHolder holders) {
        holders.titleView.setText(historyList.get(index).getName());
        // The swipe menu's chat button is relabelled as a red delete button, and the separate
        // delete and remarks buttons are hidden, leaving it as the only menu action.
        holders.chatView.setText("  删除  ");
        holders.chatView.setBackgroundColor(Color.parseColor("#dd1e1e"));
        holders.deleteView.setVisibility(View.GONE);
        holders.remarksView.setVisibility(View.GONE);
        // Title and delete taps reach the same callback with the same index; the callback tells
        // them apart by the view passed in.
        holders.titleView.setOnClickListener(new HistoryItemClickListener(this, index));
        holders.chatView.setOnClickListener(new HistoryDeleteClickListener(this, index));
    }

    private void bindPlainHistoryItem(int index, PlainHistoryViewHolder holders) {
        // Plain entries get grey size-12 text and no click listener.
        holders.titleView.setText(historyList.get(index).getName());
        holders.titleView.setTextColor(Color.parseColor("#999999"));
        holders.titleView.setTextSize(12);
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions are checked before historyList is read, so in header mode positions 0
        // and 1 never index the list.
        if (position == 1 && headerMode == 1)
        {
            return 4;
        } else if(position == 0 && headerMode == 1){
            return 5;
        } else if (historyList.get(headerMode == 1 ? position - 2 : position).getType() == 0)
        {
            // Entry type 0 becomes a swipeable row (1), type 1 a plain row (2) and type 2 a clean
            // row (3); the list index is the position minus 2 in header mode.
            return 1;
        } else if (historyList.get(headerMode == 1 ? position - 2 : position).getType() == 1)
        {
            return 2;
        } else if (historyList.get(headerMode == 1 ? position - 2 : position).getType() == 2)
        {
            return 3;
        }
       return 0;
    }

    @Override
    public int getItemCount() {
        // Example: header mode 1 with 3 history entries gives 5 rows; in any other mode the count
        // equals the list size, so an empty list shows nothing.
        return headerMode == 1 ? historyList.size() + 2 : historyList.size();
    }

    /**
     * Swipeable history row: the title text plus a menu container whose three buttons are looked
     * up inside it.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private LinearLayout menuView;

        private TextView chatView;

        private TextView remarksView;

        private TextView deleteView;

        public HistoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.search_tv);
            menuView = (LinearLayout) view.findViewById(R.id.smMenuView);
            chatView = (TextView) menuView.findViewById(R.id.chat);
            remarksView = (TextView) menuView.findViewById(R.id.btRemarks);
            deleteView = (TextView) menuView.findViewById(R.id.btDelete);
        }
    }


    class CleanViewHolder extends RecyclerView.ViewHolder {

        private TextView cleanView;

        public CleanViewHolder(View view) {
            super(view);
            cleanView = (TextView) view.findViewById(R.id.search_clean_tv);
        }
    }

    /**
     * Package-visible so the hot-word adapter can inflate tags into tagFlowLayout.
     */
    class TagViewHolder extends RecyclerView.ViewHolder {

        TagFlowLayout tagFlowLayout;

        public TagViewHolder(View view) {
            super(view);
            tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tab_flow);
        }
    }


    /**
     * Plain history row; menuView is found, but binding uses only the title.
     */
    class PlainHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private LinearLayout menuView;

        public PlainHistoryViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.search_tv);
            menuView = (LinearLayout) view.findViewById(R.id.smMenuView);
        }
    }

    /**
     * Reuses the search item layout to show the header title.
     */
    class HotTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public HotTitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.search_tv);
        }
    }
}
