/*
 * Wraps a subclass's list of rows with an optional header row, a footer row that shows a loading
 * or finished state, and an empty-data row. getItemCount decides from getNormalItemCount whether
 * the list is empty, and getItemViewType and onBindViewHolder map each adapter position to a fixed
 * row or, shifted past the header, to the subclass's own position. View types 17, 51 and 68 build
 * the header, footer and empty rows, so getNormalViewType must not return them or 34, which
 * binding also skips. Small helpers switch the footer and empty views and format a price.
 */
package com.quavibex.xqzg.widget.wnswiperecylerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavibex.xqzg.R;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 是否有Header
     */
    private boolean hasHeader = false;

    /**
     * 头部View
     */
    private View headerView;

    /**
     * 底部View
     */
    private View footerView;

    private LinearLayout footerDoneLayout;// 底部视图滚动布局

    private RelativeLayout loadingLayout;// 底部视图加载中布局

    private boolean loading = false; // 是否正在加载

    /**
     * Set only in getItemCount, so getItemViewType sees the state from the most recent count.
     */
    private boolean empty = false; // 是否该页面是一个Empty,item数量为0时包括有或者没有Header
    
    /**
     * 空数据图
     */
    private View emptyView;
    
    private TextView emptyTextView;
    private ImageView emptyImageView;

	public Context context;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param headerView 头部View
     */
    public BaseRecyclerAdapter(Context context, View headerView) {
        this.context = context;
        if (headerView == null) {
            hasHeader = false;
        } else {
            this.headerView = headerView;
            hasHeader = true;
        }
        // Footer and empty views are inflated without a parent so they can be handed to the list
        // later; setLoading swaps the footer's two layouts.
        footerView = LayoutInflater.from(context).inflate(R.layout.recyclerview_bottom, null);
        footerDoneLayout = (LinearLayout) footerView.findViewById(R.id.ll_done); 
        loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);
        
        //数据为空布局
        emptyView = LayoutInflater.from(context).inflate(R.layout.recyclerview_no_data, null);
        // Hidden until setEmptyVisible(true), although its row is laid out whenever the list is
        // empty.
        emptyView.setVisibility(View.INVISIBLE);
        emptyTextView = (TextView) emptyView.findViewById(R.id.no_data_tips);
        emptyImageView = (ImageView) emptyView.findViewById(R.id.iv_tips);
    }
 
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // The cast expects a StaggeredGridLayoutManager on the list; setFullSpan makes the row
            // cross every column. The same single header, footer or empty view is used for each
            // holder built.
            case 17: { // 头部
                parent.addView(headerView);
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) headerView.getLayoutParams();
                params.setFullSpan(true);
                headerView.setLayoutParams(params);
                holder = new HeaderViewHolder(headerView);
                break;
            }
            case 51: { // 底部
                parent.addView(footerView);
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) footerView.getLayoutParams();
                params.setFullSpan(true);
                footerView.setLayoutParams(params);
                holder = new FooterViewHolder(footerView);
                break;
            }
            case 68: { // 空数据
                parent.addView(emptyView);
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) emptyView.getLayoutParams();
                params.setFullSpan(true);
                emptyView.setLayoutParams(params);
                holder = new EmptyViewHolder(emptyView);
                break;
            }
        }
        if (holder != null) {
            // addView only lent the view the list's layout params; the list attaches it itself.
            parent.removeView(holder.itemView);
            return holder;
        }
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The fixed row types carry no data and are left as built; any other row is a subclass
        // row.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 17:
            case 34:
            case 51:
            case 68:
                break;
            default:
                // The header takes position 0, so with a header, adapter position 3 binds subclass
                // item 2.
                if (hasHeader) {
                    onBindNormalViewHolder(holder, position - 1);
                } else {
                    onBindNormalViewHolder(holder, position);
                }
                break;
        }
    }

    /**
     * Counts one extra row for the header and one for either the footer or, with no data, the
     * empty row: 5 items with a header give 7, none with a header give 2, none without one give 1.
     * It also refreshes empty and hides the footer view while there is no data.
     */
    @Override
    public int getItemCount() {
    	int count;
        if (hasHeader) {
            if (getNormalItemCount() == 0) {
            	empty =true;
            	if(footerView!=null){
            		footerView.setVisibility(View.GONE);
            	}
                count= 2;
            }else{
            	empty =false;
            	if(footerView!=null){
            		footerView.setVisibility(View.VISIBLE);
            	}
            	count= getNormalItemCount() + 2;
            }
        } else {
        	if (getNormalItemCount() == 0) {
        		empty =true;
            	if(footerView!=null){
            		footerView.setVisibility(View.GONE);
            	}
            	count= 1;
            }else{
            	empty =false;
            	if(footerView!=null){
            		footerView.setVisibility(View.VISIBLE);
            	}
            	count= getNormalItemCount() + 1;
            }
        }
        return count;
    }

    /**
     * With a header and 3 items, positions 1 to 3 map to subclass positions 0 to 2, and position
     * 4, where 3 >= 4 fails, is the footer. Without a header the test is strict, so positions 0 to
     * 2 are items and 3 is the footer. An empty list yields the header then the empty row, or the
     * empty row alone.
     */
    @Override
    public int getItemViewType(int position) {
        if (hasHeader) {
            if (position == 0) {
                return 17;
            }else if(position == 1 && empty){
            	return 68;
            }else if (getNormalItemCount() >= position) {
                return getNormalViewType(position - 1);
            } else {
                return 51;
            }
        } else {
        	if (position == 0 && empty) {
        		return 68;
        	}else if (getNormalItemCount() > position) {
                return getNormalViewType(position);
            } else {
                return 51;
            }
        }
    }

    /**
     * 获取正常ViewType
     *
     * @param position 位置
     * @return ViewType
     */
    public abstract int getNormalViewType(int position);

    /**
     * 创建正常ViewHolder
     *
     * @param parent
     * @param viewType
     * @return holder
     */
    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定正常ViewHolder
     *
     * @param holder   要绑定的Holder
     * @param position
     */
    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);






    /**
     * 获得正常滚动数据的数量
     *
     * @return itemsCount
     */
    public abstract int getNormalItemCount();

    /**
     * Switches the adapter's own header, which this adapter doesn't draw; a header view given to
     * the constructor always shows as the first row.
     */
    public void setHeaderEnabled(boolean enabled) {
    }

    public boolean isLoading() {
        return loading;
    }
    
    public boolean isLoadingFinished() {
        return !loading;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            // itemView is the adapter's own footerView, so these lookups find the same two layouts
            // the constructor stored.
            footerDoneLayout  = (LinearLayout) itemView.findViewById(R.id.ll_done);
            loadingLayout= (RelativeLayout) itemView.findViewById(R.id.rl_loading);
        }
    }

    /**
     * Shows the loading layout and hides the done layout while loading, and the reverse otherwise;
     * ScrollListener reads the flag through isLoading.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            loadingLayout.setVisibility(View.VISIBLE);
            footerDoneLayout.setVisibility(View.GONE);
        }else{
        	loadingLayout.setVisibility(View.GONE);
            footerDoneLayout.setVisibility(View.VISIBLE);
        }
    }

	public void setEmptyVisible(boolean visible) {
		emptyView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * INVISIBLE keeps the done layout's space in the footer, unlike the GONE used by setLoading.
	 */
	public void setFooterVisible(boolean visible) {
	    footerDoneLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

    public void setEmptyText(String str){
    	emptyTextView.setText(str);
    }

	public void setEmptyImageVisible(boolean visible) {
		if (visible) {
			emptyImageView.setVisibility(View.VISIBLE);	
		}else{
			emptyImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置带有单位的价格。例如3元/吨
	 * 
	 * @param tv 带设置相应价格的textview
	 * @param rawPrice 对应价格
	 * @param unit 待设置价格的单位
	 */
	public void setPriceText(TextView tv,double rawPrice, String unit){
		// With rawPrice 3 and unit 吨 the text is "3.0 元/吨". 元 sits at index 4, so the span from
		// index 3 (the space) to the end shows " 元/吨" at three quarters size. A null unit gives
		// "3.0 元".
		StringBuffer sb = new StringBuffer();
		sb.append(rawPrice);
		sb.append(" 元");
		if (unit!=null) {
			sb.append("/");
		    sb.append(unit);
		}
		int position = sb.indexOf("元");
		SpannableString ss = new SpannableString(sb);
		ss.setSpan(new RelativeSizeSpan(0.75f), position-1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(ss);
	}
	
}
